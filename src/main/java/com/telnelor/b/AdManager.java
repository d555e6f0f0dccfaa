/*
 * Chooses which ad network fills the banner container or shows an interstitial. Each call
 * alternates which network is tried first, and it falls back to the other network when
 * ShareApplication has that network's type flag off. The rotation counters, the gap interval and
 * lastInterstitialTime are static, so every AdManager shares them. setContainer must come before
 * showBanner or startRefresh, because loadBanner does nothing without a container. startRefresh
 * then reloads the banner every 40 seconds through RefreshTask until stopRefresh is called.
 */
package com.telnelor.b;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.telnelor.guessicolor.ShareApplication;
import com.telnelor.util.AppLog;

/**
 * 轮播各家广告SDK
 */
public final class AdManager {
    /**
     * Minimum milliseconds between interstitial requests, compared against
     * System.currentTimeMillis in showInterstitial.
     */
    public static long interval = 50000L;

    public static void resetInterval() {
        interval = 50000;
    }

    /**
     * Called after an interstitial is shown: starting from 50000, the thirteenth call would give
     * 310000, which is clamped to 300000.
     */
    public static void increaseInterval() {
        interval += 20000;
        if (interval >= 300000) {
            interval = 300000;
        }
    }

    public static void prepareAds() {
    }

    public static void releaseAds() {
    }
    
    private RelativeLayout bannerContainer;
    public Activity activity;
    
    private static int bannerTurn = 0;
    private static int interstitialTurn = 0;
    /**
     * Starts at -1 so the first interstitial is never held back by the gap.
     */
    static long lastInterstitialTime = -1;
    static long lastBannerTime = -1;
    static long lastRefreshTime = -1;
    static long lastLoadTime = -1;
    static long lastShowTime = -1;
    static long lastClickTime = -1;
    static long lastFailTime = -1;
    static long lastResetTime = -1;

    public AdManager(Activity activity) {
        this.activity = activity;
    }
    
    void loadBanner() {
        if (bannerContainer != null) {
            if (bannerContainer.getVisibility() != View.VISIBLE) {
                bannerContainer.setVisibility(View.VISIBLE);
            }
            // Removing the previous banner keeps a single ad view in the container across
            // refreshes.
            bannerContainer.removeAllViews();
        }
        else {
            return;
        }
        if (!ShareApplication.isAdEnabled()) {
            bannerContainer.setVisibility(View.GONE);
            return;
        }

        int count = ++bannerTurn % 2;
        // Java's % keeps the dividend's sign, so once the counter wraps negative a remainder of -1
        // is shifted to 1.
        if (count < 0) {
            count += 2;
        }

        for (int i = 0; i < 2; i++) {
            // Tries the slot chosen by count first and the other slot on the second pass; a slot
            // whose type flag is on adds its banner and returns.
            switch ((i + count) % 2) {
                case 0: {
                    if (ShareApplication.isAdTypeEnabled(8)) {
                        BannerView bv = new BannerView(activity, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_BANNER_POS_ID");
                        bv.setRefresh(30);
                        bv.setADListener(new QqBannerListener());
                        bannerContainer.addView(bv);
                        bv.loadAD();
                        return;
                    }
                }
                break;

                case 1: {
                    if (ShareApplication.isAdTypeEnabled(4)) {
                        MobAds.showMobBanner(bannerContainer, activity);
                        return;
                    }
                }
                break;

                case 2: {
                    BaiduAds.showBaiduBanner(activity, bannerContainer);
                }
                break;
            }
            // A slot that did not serve also advances bannerTurn: with both flags off, one call
            // moves it from 0 to 3, so the next call pre-increments to 4 and starts at slot 0.
            bannerTurn++;
        }
    }

    public final void setContainer(RelativeLayout bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public final void showBanner() {
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.VISIBLE);
            loadBanner();
        }
    }

    /**
     * Also checked by the Baidu and MobAds interstitial listeners before they show an ad that
     * finished loading late.
     */
    public boolean refreshing = false;
    /**
     * One Runnable per manager lets removeCallbacks drop every pending post of it, even after
     * repeated startRefresh calls.
     */
    Runnable refreshTask = new RefreshTask(this);

    public final void startRefresh() {
        refreshing = true;
        ShareApplication.handler.postDelayed(refreshTask, 40000);
    }

    public final void stopRefresh() {
        refreshing = false;
        ShareApplication.handler.removeCallbacks(refreshTask);
    }

    public final void showInterstitial() {
        if (!ShareApplication.isAdEnabled()) {
            return;
        }

        // Advanced only once per call: the first call gets count 1 and tries MobAds before QQ, and
        // the next call starts at QQ.
        int count = ++interstitialTurn % 2;
        if (count < 0) {
            count += 2;
        }

        AppLog.debug("showInterstitial", "interstitialCount:" + interstitialTurn + ":-index:" + count);
        for (int i = 0; i < 2; i++) {

            switch (count) {
                case 0: {
                    if (ShareApplication.isAdTypeEnabled(4096)) {
                        long current = System.currentTimeMillis();
                        // The shared timestamp holds the gap across both networks, and Math.abs
                        // counts a clock set backwards as elapsed time.
                        if (Math.abs(current - lastInterstitialTime) > interval) {
                            // The time is stamped before the request, so a load that later fails
                            // still blocks interstitials for interval milliseconds.
                            lastInterstitialTime = current;
                            InterstitialAD iad = new InterstitialAD(activity,
                                    "YOUR_GDT_APP_ID", "YOUR_GDT_INTERSTITIAL_POS_ID");
                            iad.setADListener(new QqInterstitialListener(iad));
                            iad.loadAD();
                            return;
                        }
                    }
                }
                break;

                case 1: {
                    if (ShareApplication.isAdTypeEnabled(8192)) {
                        long current = System.currentTimeMillis();
                        if (Math.abs(current - lastInterstitialTime) > interval) {
                            lastInterstitialTime = current;
                            MobAds.showMobInterstitial(this);
                            return;
                        }
                    }
                }
                break;

                case 2: {
                    BaiduAds.showBaiduInterstitial(this);
                }
                break;
            }

            count++;
            count %= 2;
        }
    }
}
