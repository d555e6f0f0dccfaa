/*
 * Drives the rank screen under Robolectric to check ad behaviour: banners rotating in the ad
 * container, the mask of enabled ad types, and the gap and alternation between interstitials.
 * AdManager, MobAds and BaiduAds keep their counters and flags in static fields. Each test
 * therefore starts from reset values. Time moves only when a test idles the paused main looper, so
 * delayed banner swaps and interstitial callbacks run exactly at those points.
 */
package com.telnelor.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixlalia.rank.app.RankActivity;
import com.qq.e.ads.banner.BannerView;
import com.baidu.mobads.AdView;
import com.telnelor.guessicolor.R;
import com.telnelor.guessicolor.ShareApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.TimeUnit;

/**
 * Ads as RankActivity shows them through AdBaseActivity; the leaderboard's own tasks are held back.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * Read once when the class loads, so the after-hook can restore the mask the application
     * started with.
     */
    static final int ALL_TYPES = ShareApplication.enabledAdTypes;

    @Before
    public void holdBackTasks() {
        // Queued AsyncTask work stays in the paused executor and never runs, so the rank screen's
        // background work cannot post into the looper the tests advance.
        ShadowPausedAsyncTask.overrideExecutor(new PausedExecutorService());
        // The interval, the last-shown time and both network flags are static, so each is reset
        // before every test.
        AdManager.resetInterval();
        AdManager.lastInterstitialTime = -1;
        MobAds.interstitialPending = false;
        BaiduAds.interstitialLoading = false;
    }

    @After
    public void restoreAdTypes() {
        // Some tests overwrite this static mask, and restoring it keeps their value from reaching
        // later tests.
        ShareApplication.enabledAdTypes = ALL_TYPES;
    }

    static ActivityController<RankActivity> rankScreen() {
        return Robolectric.buildActivity(RankActivity.class).setup();
    }

    /**
     * Fails unless the container holds exactly one child, which also checks that a rotation
     * replaces the old banner instead of adding a second one.
     */
    static View banner(RankActivity activity) {
        RelativeLayout container = (RelativeLayout) activity.findViewById(R.id.ad_container);
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    /**
     * Advances the main looper's clock and runs every message that falls due within that span.
     */
    static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void bannerAlternatesEveryFortySecondsWhileTheScreenIsResumed() {
        ActivityController<RankActivity> controller = rankScreen();
        RankActivity activity = controller.get();
        View first = banner(activity);
        assertTrue(first instanceof BannerView || first instanceof AdView);

        wait(40);
        View second = banner(activity);
        // One 40-second step must switch to the other view class and a second step must return to
        // the first, so the two types take turns.
        assertNotEquals(first.getClass(), second.getClass());
        wait(40);
        assertEquals(first.getClass(), banner(activity).getClass());

        // After pause, three whole periods pass and the same view instance must still be shown, so
        // rotation stops while the screen is not resumed.
        controller.pause();
        View shown = banner(activity);
        wait(120);
        assertSame(shown, banner(activity));
    }

    @Test
    public void disabledTypeIsSkippedAndNoAdsHidesTheContainer() {
        // The test expects this mask to leave AdView as the only banner type, so every rotation
        // lands on it again.
        ShareApplication.enabledAdTypes = 4 | 4096 | 8192;
        RankActivity activity = rankScreen().get();
        assertTrue(banner(activity) instanceof AdView);
        wait(40);
        assertTrue(banner(activity) instanceof AdView);

        ShareApplication.enabledAdTypes = 0;
        activity = rankScreen().get();
        assertEquals(View.GONE, activity.findViewById(R.id.ad_container).getVisibility());
    }

    @Test
    public void interstitialsKeepTheirGapAlternateAndTheGapGrowsToItsCap() {
        AdManager manager = new AdManager(rankScreen().get());
        manager.refreshing = true;
        // 45 seconds since the last interstitial is still inside the gap, so nothing is requested
        // and the interval keeps its starting 50000 ms.
        AdManager.lastInterstitialTime = System.currentTimeMillis() - 45000;
        manager.showInterstitial();
        assertFalse(MobAds.interstitialPending);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50000, AdManager.interval);

        boolean mob = false;
        for (int shown = 1; shown <= 13; shown++) {
            AdManager.lastInterstitialTime = System.currentTimeMillis() - AdManager.interval - 1;
            manager.showInterstitial();
            if (shown > 1) {
                assertNotEquals(mob, MobAds.interstitialPending);
            }
            mob = MobAds.interstitialPending;
            shadowOf(Looper.getMainLooper()).idle();
            // Each shown interstitial adds 20000 ms up to 300000. Round 1 gives 70000 and round 12
            // gives 290000. Round 13 would give 310000 but is held at the cap.
            assertEquals(Math.min(300000, 50000 + 20000 * shown), AdManager.interval);
        }
    }

    @Test
    public void readyInterstitialShowsOnceAndOnlyWhileRefreshing() {
        AdManager manager = new AdManager(rankScreen().get());
        // With refreshing off, a ready Mob interstitial is dropped and the Baidu one stays
        // loading, leaving the interval untouched.
        manager.refreshing = false;
        MobAds.showMobInterstitial(manager);
        BaiduAds.showBaiduInterstitial(manager);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50000, AdManager.interval);
        assertFalse(MobAds.interstitialPending);
        assertTrue(BaiduAds.interstitialLoading);

        manager.refreshing = true;
        MobAds.showMobInterstitial(manager);
        BaiduAds.showBaiduInterstitial(manager);
        assertTrue(MobAds.interstitialPending);
        shadowOf(Looper.getMainLooper()).idle();
        // Showing while refreshing lengthens the interval by one 20000 ms step, from 50000 to
        // 70000, and clears both flags.
        assertEquals(70000, AdManager.interval);
        assertFalse(MobAds.interstitialPending);
        assertFalse(BaiduAds.interstitialLoading);
    }
}
