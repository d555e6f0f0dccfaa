/*
 * Runs RankActivity end to end against a RankServer started for each test on a free port, with
 * HttpClientUtil's host setting pointed at it so every post reaches that local server. Background
 * tasks go to a paused executor, so each test decides when they run: settle alternates main-looper
 * idling and executor draining until neither has work left. Helpers register other players with
 * direct encrypted posts, open the screen through GuankaActivity's launch intent, and read names
 * from the list adapter. The tests cover signup, nickname checks, cache expiry, a server error and
 * closing the screen.
 */
package com.ixlalia.rank.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixlalia.rank.RankCacheChecker;
import com.ixlalia.rank.model.UserInfo;
import com.telnelor.guessicolor.PrefStore;
import com.telnelor.guessicolor.R;
import com.telnelor.guessicolor.ScoreManager;
import com.telnelor.guessicolor.activity.GuankaActivity;
import com.telnelor.util.CryptoUtil;
import com.telnelor.util.HttpClientUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rankserver.RankServer;

/**
 * The leaderboard against the rank server stand-in, which each test starts on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {
    RankServer server;
    PausedExecutorService executor = new PausedExecutorService();
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which port() then reports.
        server = RankServer.start(0);
        System.setProperty(HttpClientUtil.HOST_SETTING, "127.0.0.1:" + server.port());
        // AsyncTasks queue on this executor and wait there until runAll.
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    @After
    public void stopServer() {
        server.stop();
        System.setProperty(HttpClientUtil.HOST_SETTING, "127.0.0.1:8599");
        RankCacheChecker.expireMillis = 1000 * 60 * 40;
    }

    /** Another device registers a name and score with the server. */
    void otherPlayer(String name, int score) throws Exception {
        UserInfo user = new UserInfo();
        user.name = name;
        user.score = score;
        user.gameUserId = "device-" + name;
        user.isRegister = true;
        // Registers the player straight with the server, outside the app, sending the user JSON
        // encrypted by CryptoUtil under the key string the tests share.
        HttpClientUtil.post("http://127.0.0.1:" + server.port() + "/actg2/",
                CryptoUtil.encrypt(user.toJson().toString(), "com.ixlalia"));
    }

    /** Runs the background tasks and their results until none is left. */
    void settle() {
        // Each pass lets finished tasks deliver their results on the main thread, which may queue
        // more work; the loop stops once runAll finds nothing to run.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (executor.runAll() > 0);
    }

    RankActivity open() {
        // RankActivity is started the way the app does it, through launch from a GuankaActivity,
        // and is then built from the intent that launch recorded.
        GuankaActivity caller = Robolectric.buildActivity(GuankaActivity.class).setup().get();
        RankActivity.launch(caller, 0);
        return Robolectric.buildActivity(RankActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    void submit(RankActivity activity, String name) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        activity.findViewById(R.id.text_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<String> names(RankActivity activity) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            // Each row is rendered fresh with no convertView, and its nickname text is read.
            names.add(text(activity.adapter.getView(i, null, activity.listView), R.id.txt_nicheng));
        }
        return names;
    }

    @Test
    public void newPlayerSignsUpFromTheNicknamePanelToTheList() throws Exception {
        otherPlayer("Ann", 40);
        otherPlayer("Bob", 20);
        otherPlayer("Cy", 10);
        // The local best, 30, is the score the list later shows for this player.
        ScoreManager.keepBest(0, 30);
        RankActivity activity = open();
        assertEquals("猜颜色排行榜", text(activity.getWindow().getDecorView(), R.id.title_txt));

        // One round of idle, runAll, idle does not finish the load, so the loading view is still
        // shown; settle then runs the rest.
        shadowOf(Looper.getMainLooper()).idle();
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        settle();
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        // Once loading ends, the nickname panel is shown, since this player has no name yet.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.name_detail).getVisibility());

        // The spaces around the name are trimmed, so the list and the name label both show Me.
        submit(activity, " Me ");
        settle();

        assertEquals(View.GONE, activity.findViewById(R.id.name_detail).getVisibility());
        // Me with 30 falls between Ann at 40 and Bob at 20, so Me ranks second.
        assertEquals("[Ann, Me, Bob, Cy]", names(activity).toString());
        int top = context.getResources().getColor(R.color.rank_txt_color_top);
        TextView first = (TextView) activity.adapter.getView(0, null, activity.listView).findViewById(R.id.txt_paiming);
        TextView fourth = (TextView) activity.adapter.getView(3, null, activity.listView).findViewById(R.id.txt_paiming);
        // The first row reads No.1 in the top colour, while the fourth shows a bare 4 in the
        // normal colour.
        assertEquals("No.1", first.getText().toString());
        assertEquals(top, first.getCurrentTextColor());
        assertEquals("4", fourth.getText().toString());
        assertEquals(context.getResources().getColor(R.color.rank_txt_color), fourth.getCurrentTextColor());
        assertEquals("积分：30", activity.scoreText.getText().toString());
        assertEquals("排名：2", activity.rankText.getText().toString());
        assertEquals("昵称：Me", activity.nameText.getText().toString());
    }

    @Test
    public void refusedNicknamesShowTheirMessageAndSendNothing() {
        RankActivity activity = open();
        settle();

        // An empty name, eleven letters, and a name containing the refused character are each
        // turned down locally with a toast, and none of them queues a task.
        String[] names = {"", "ABCDEFGHIJK", "我爱猜色"};
        String[] messages = {"请输入昵称", "昵称不能超过10个字", "昵称不能包含“爱”"};
        for (int i = 0; i < names.length; i++) {
            submit(activity, names[i]);
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            assertFalse(executor.hasQueuedTasks());
        }
        // With no active network, even a valid name stops at the connectivity check, and the
        // submit button stays visible.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        submit(activity, "Me");
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(executor.hasQueuedTasks());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_submit).getVisibility());
    }

    @Test
    public void cachedAnswerShowsAtOnceAndIsFetchedAgainOnlyWhenExpired() throws Exception {
        ScoreManager.keepBest(0, 30);
        // Fills the wtrank_0 cache before this player is registered, so the stored text holds no
        // quoted Me.
        RankApi.fetchRank(null, 0, 30, true, "Me");
        assertFalse(PrefStore.getString("wtrank_0").contains("\"Me\""));
        // Late registers only after the cache was filled.
        otherPlayer("Late", 99);

        RankActivity activity = open();
        settle();
        // The unexpired cache is shown without a fresh list from the server, so Late is missing
        // and the loading view is gone.
        assertEquals("[Me]", names(activity).toString());
        assertEquals(View.GONE, activity.loadingView.getVisibility());

        // A negative lifetime makes every cached answer stale, which forces a fetch that now
        // includes Late at 99, ranking Me second.
        RankCacheChecker.expireMillis = -1;
        activity = open();
        settle();
        assertEquals("[Late, Me]", names(activity).toString());
        assertEquals("排名：2", activity.rankText.getText().toString());
    }

    @Test
    public void serverErrorShowsItsMessage() throws Exception {
        // The server already holds Taken, so submitting the same name must fail.
        otherPlayer("Taken", 5);
        RankActivity activity = open();
        settle();

        submit(activity, "Taken");
        settle();

        // The server's refusal appears both as a toast and as the error line, and the panel stays
        // open for another try.
        assertEquals("昵称已被使用", ShadowToast.getTextOfLatestToast());
        assertEquals("错误:昵称已被使用", text(activity.getWindow().getDecorView(), R.id.error_txt));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.name_detail).getVisibility());
    }

    @Test
    public void backAndCancelCloseTheScreen() {
        RankActivity activity = open();
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());

        activity = open();
        activity.findViewById(R.id.text_cancle).performClick();
        assertTrue(activity.isFinishing());
    }
}
