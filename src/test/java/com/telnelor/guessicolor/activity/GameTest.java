/*
 * Plays the colour-tile game through real touches. It starts GameActivity with a stage index,
 * reads the tile view's private tile list and target index by reflection, and taps tile centres.
 * The tests check that a hit raises the level and the grid size, and that a miss ends the game,
 * keeps the best score and opens the result screen. They also check what the result screen's two
 * buttons do.
 */
package com.telnelor.guessicolor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.telnelor.guessicolor.R;
import com.telnelor.guessicolor.ScoreManager;
import com.telnelor.tile.MapTileView;
import com.telnelor.tile.Tile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    static GameActivity startGame(int stage) {
        Intent intent = new Intent().putExtra(GameActivity.EXTRA_STAGE, stage);
        // setup() lays the view out, so it has a nonzero size by the time tiles() draws into a
        // bitmap of that size.
        return Robolectric.buildActivity(GameActivity.class, intent).setup().get();
    }

    /** The tiles as the last frame laid them out; draws a frame first. */
    static List<Tile> tiles(MapTileView view) {
        // Tile positions are filled in by drawing, so a frame is drawn first. Bitmap.createBitmap
        // throws if the view still has zero width or height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        return ReflectionHelpers.getField(view, "tiles");
    }

    static void touch(MapTileView view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // A single down event is enough for the view to react, and idling runs whatever the touch
        // posted, such as a level change or the start of the result screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the middle of the target tile, or of another one. */
    static void touchTile(GameActivity game, boolean target) {
        MapTileView view = (MapTileView) game.findViewById(R.id.mapTileView);
        int index = ReflectionHelpers.getField(view, "selectedIndex");
        List<Tile> tiles = tiles(view);
        // The wrong tile is the next index, wrapping round: a target of 3 among 4 tiles gives tile
        // 0.
        Tile tile = tiles.get(target ? index : (index + 1) % tiles.size());
        touch(view, tile.x + tile.width / 2f, tile.y + tile.height / 2f);
    }

    @Test
    public void hitInTheTargetTileRaisesTheLevelAndTheGrid() {
        GameActivity game = startGame(0);
        MapTileView view = (MapTileView) game.findViewById(R.id.mapTileView);
        assertEquals(1, view.getLevel());
        // Level 1 shows 4 tiles, and one hit moves to level 2 with 9 tiles while the game stays
        // open.
        assertEquals(4, tiles(view).size());

        touchTile(game, true);

        assertEquals(2, view.getLevel());
        assertEquals(9, tiles(view).size());
        assertFalse(game.isFinishing());
    }

    @Test
    public void missKeepsTheBestScoreAndShowsTheResult() {
        GameActivity game = startGame(2);
        touchTile(game, true);
        touchTile(game, false);

        // The test expects 11 as the stored best for status 0 after this round. The later run on
        // stage 0 misses at once and must leave that best unchanged.
        assertEquals(11, ScoreManager.getStatus(0).score);
        assertTrue(game.isFinishing());
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(GameResultActivity.class.getName(), started.getComponent().getClassName());

        touchTile(startGame(0), false);
        assertEquals(11, ScoreManager.getStatus(0).score);
    }

    @Test
    public void resultContinueStartsTheStageSelectAndExitFinishes() {
        GameResultActivity result = Robolectric.buildActivity(GameResultActivity.class).setup().get();
        result.findViewById(R.id.continueButton).performClick();
        Intent started = shadowOf(result).getNextStartedActivity();
        assertEquals(GuankaActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(result.isFinishing());

        result = Robolectric.buildActivity(GameResultActivity.class).setup().get();
        result.findViewById(R.id.exitButton).performClick();
        // Exit only finishes and starts no further activity.
        assertEquals(null, shadowOf(result).getNextStartedActivity());
        assertTrue(result.isFinishing());
    }
}
