/*
 * Rank screen for one game type. launch starts it with a title and type, and onCreate builds the
 * list, its header rows and the nickname panel, then runs RankLoadTask. The tasks share this
 * activity's rankType, gameStatus, rankResult and nicknameDialog fields. Each task calls
 * updateSelfRank on its response in compute and showResult or the loading methods in onResult.
 * showResult copies the response's entries into items, which RankAdapter reads, and fills the
 * header with the local score and the server's rank and name.
 */
package com.ixlalia.rank.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telnelor.guessicolor.GameStatus;
import com.telnelor.guessicolor.R;
import com.telnelor.guessicolor.ScoreManager;
import com.telnelor.guessicolor.activity.AdBaseActivity;
import com.ixlalia.rank.RankLoadingView;
import com.ixlalia.rank.async.TaskRunner;
import com.ixlalia.rank.model.RankEntry;
import com.ixlalia.rank.model.RankResponse;
import com.ixlalia.rank.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;

public final class RankActivity extends AdBaseActivity {
    /**
     * Types 0, 2, 3 and 4 get a title; any other type passes a null title, and onCreate then keeps
     * the layout's own title text.
     */
    public static void launch(Context c, int rankType) {
        Intent intent = new Intent(c, RankActivity.class);
        String title = null;
        switch (rankType) {
            case 0:
                title = c.getString(R.string.rank_game00);
                break;
            case 2:
                title = c.getString(R.string.rank_game02);
                break;
            case 3:
                title = c.getString(R.string.rank_game03);
                break;
            case 4:
                title = c.getString(R.string.rank_game04);
                break;
        }
        intent.putExtra("title", title);
        intent.putExtra("type", rankType);
        c.startActivity(intent);
    }

    String rankFormat;
    String scoreFormat;
    String nameFormat;
    TextView nameText;
    TextView scoreText;
    TextView rankText;
    int rankType;
    ListView listView;
    RankAdapter adapter;
    NicknameDialog nicknameDialog;
    RankLoadingView loadingView;
    View selfHeaderView;

    /**
     * Local score status for rankType; its score is what the header shows and what fetches send.
     */
    GameStatus gameStatus;
    /**
     * Last response loaded or shown; RankFetchTask passes it to RankApi so a known user is sent
     * instead of a new registration.
     */
    RankResponse rankResult;
    /**
     * Backing list shared with the adapter; showResult replaces its contents in place, so the
     * adapter keeps the same reference.
     */
    ArrayList<RankEntry> items = new ArrayList<RankEntry>();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);

        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            title = String.format(getString(R.string.rank_title), title);
            TextView titleView = (TextView) findViewById(R.id.title_txt);
            titleView.setText(title);
        }

        // Defaults to 0 when no type extra is present, matching the first case in launch.
        rankType = intent.getIntExtra("type", 0);

        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));

        gameStatus = ScoreManager.getStatus(rankType);

        // The panel is bound and hidden up front; RankFetchTask shows it when the server answers
        // with code 404.
        nicknameDialog = new NicknameDialog(this, rankType);
        nicknameDialog.bindViews();
        nicknameDialog.hideInput();

        Resources resources = getResources();
        rankFormat = resources.getString(R.string.rank_rank);
        scoreFormat = resources.getString(R.string.rank_score);
        nameFormat = resources.getString(R.string.rank_nickname);

        loadingView = (RankLoadingView) findViewById(R.id.rank_loading);
        // Hidden until a fetch starts.
        hideLoading();

        listView = (ListView) findViewById(R.id.listview);
        LayoutInflater inflater = getLayoutInflater();
        View headerView = inflater.inflate(R.layout.item_header, listView, false);
        selfHeaderView = inflater.inflate(R.layout.item_header2, listView, false);
        View footerView = inflater.inflate(R.layout.item_footer, listView, false);
        listView.addHeaderView(headerView);
        // Headers are added before setAdapter, which older ListView versions require.
        listView.addHeaderView(selfHeaderView);
        listView.addFooterView(footerView);
        listView.setHeaderDividersEnabled(false);
        // The stats views come from the first header only.
        scoreText = (TextView) headerView.findViewById(R.id.txt_jifen);
        rankText = (TextView) headerView.findViewById(R.id.txt_paiming);
        nameText = (TextView) headerView.findViewById(R.id.txt_nicheng);

        adapter = new RankAdapter(this, items);
        listView.setAdapter(adapter);

        // Placeholders until a cached or fetched response arrives.
        updateStats("--", "--", "--");

        TaskRunner.execute(new RankLoadTask(this));

        adManager.showBanner();
    }

    /**
     * Each format string takes one argument, so score, rank and name are formatted separately.
     */
    private void updateStats(String score, String rank, String name) {
        scoreText.setText(String.format(scoreFormat, score));
        rankText.setText(String.format(rankFormat, rank));
        nameText.setText(String.format(nameFormat, name));
    }

    final void showResult(RankResponse result) {
        // A null result leaves the current list and header unchanged.
        if (result == null)
            return;
        rankResult = result;
        ArrayList<RankEntry> userList = result.userList;
        // A response without a list keeps the previous rows but still updates the header.
        if (userList != null) {
            items.clear();
            items.addAll(userList);
            adapter.notifyDataSetChanged();
        }
        UserInfo userInfo = RankResponse.getUserInfo(result);
        if (userInfo != null) {
            // A negative rank is shown as --, and in both branches the score shown is the local
            // one, not the server's.
            if (userInfo.rank < 0) {
                updateStats(String.valueOf(gameStatus.score), "--", String.valueOf(userInfo.name));
            } else {
                updateStats(String.valueOf(gameStatus.score), String.valueOf(userInfo.rank), String.valueOf(userInfo.name));
            }

        }
    }

    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
    }

    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Runs inside each task's compute and changes the response before it is shown. It finds the
     * entry whose name matches the user's and overwrites its score with the local score. If none
     * matches, the local score is positive and the reported rank is 1 to 99, it appends a new
     * entry. The list is then sorted highest first, and a matched entry's new position becomes
     * userInfo.rank. Example: local score 50, list 80, 40, 30 with the user at 40; the entry
     * becomes 50, sorts second, and rank becomes 2.
     */
    public final void updateSelfRank(RankResponse result) {
        if ((result != null) && (result.userList != null)
                && (result.userInfo != null)) {
            String name = result.userInfo.name;
            if (name == null)
                return;
            int gameScore = ScoreManager.getStatus(rankType).score;
            ArrayList<RankEntry> userList = result.userList;
            RankEntry selfSource = null;
            for (RankEntry item : userList) {
                if (name.equals(item.name)) {
                    selfSource = item;
                    if (item.score != gameScore)
                        item.score = gameScore;
                    break;
                }
            }
            int rank = result.userInfo.rank;
            // An appended entry leaves userInfo.rank as the server sent it; only a matched entry
            // has its rank recomputed below.
            if (selfSource == null && gameScore > 0 && rank > 0 && rank < 100) {
                RankEntry entry = new RankEntry();
                entry.name = result.userInfo.name;
                entry.score = gameScore;
                userList.add(entry);
            }
            // Collections.sort is stable, so entries with equal scores keep their server order.
            Collections.sort(result.userList, new ScoreComparator(this));
            if (selfSource != null) {
                int index = userList.indexOf(selfSource);
                if (index >= 0) {
                    result.userInfo.rank = (index + 1);
                }
            }
        }
    }
}
