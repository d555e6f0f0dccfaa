/*
 * Hosts the tile board: onCreate makes this activity the MapTileView's selection listener, then
 * resets the view with it. Each correct pick moves the view to the next level. A wrong pick stores
 * the score, hands the best score to a background rank refresh, and opens the result screen in
 * place of this one.
 */
package com.telnelor.guessicolor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixlalia.rank.app.RankRefreshTask;
import com.ixlalia.rank.async.TaskRunner;
import com.telnelor.guessicolor.R;
import com.telnelor.guessicolor.ScoreManager;
import com.telnelor.tile.MapTileView;
import com.telnelor.tile.OnTileSelectListener;

/**
 * The colour game: a hit goes to the next level, a miss ends the game.
 */
public class GameActivity extends BaseActivity implements OnTileSelectListener {
    public static final String EXTRA_STAGE = "stage";

    MapTileView tileView;

    public static void start(Context context, int stage) {
        context.startActivity(new Intent(context, GameActivity.class).putExtra(EXTRA_STAGE, stage));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_game);
        tileView = (MapTileView) findViewById(R.id.mapTileView);
        tileView.setSelectionListener(this);
        tileView.reset(this);
    }

    @Override
    public void onSelectionChanged(boolean success) {
        if (success) {
            tileView.nextLevel(this);
            return;
        }
        // The score is the level reached minus one, so a miss at level 5 scores 4; keepBest under
        // type 0 returns the stored best when that is higher.
        int best = ScoreManager.keepBest(0, tileView.getLevel() - 1);
        TaskRunner.execute(new RankRefreshTask(0, best));
        startActivity(new Intent(this, GameResultActivity.class));
        // finish takes the lost game off the back stack, so going back from the result screen
        // skips it.
        finish();
    }
}
