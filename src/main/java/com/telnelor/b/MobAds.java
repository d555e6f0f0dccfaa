/*
 * Creates Baidu mobads banners and interstitials, setting the app credentials once per ad type
 * behind that type's own init flag. showMobInterstitial shows a new interstitial at once if it is
 * ready and lengthens AdManager's gap. Otherwise it sets interstitialPending, so that
 * MobInterstitialListener.onAdReady shows the ad later.
 */
package com.telnelor.b;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.InterstitialAd;

/**
 * 百度联盟广告
 */
public final class MobAds {

    private static boolean bannerInitDone = false;
    private static boolean interstitialInitDone = false;
    private static boolean sdkReady = false;
    // 广告位ID
    private static String bannerPlacementId = "YOUR_MOBADS_BANNER_ID";
    private static String interstitialPlacementId = "YOUR_MOBADS_INTERSTITIAL_ID";

    static boolean interstitialPending = false;

    public static InterstitialAd showMobInterstitial(AdManager adManager) {
        if (!interstitialInitDone) {
            interstitialInitDone = true;
            InterstitialAd.setAppSid(adManager.activity, "YOUR_MOBADS_APP_ID");
            InterstitialAd.setAppSec(adManager.activity, "YOUR_MOBADS_APP_ID");
        }
        InterstitialAd interAd = new InterstitialAd(adManager.activity, interstitialPlacementId);
        interAd.setListener(new MobInterstitialListener(interAd, adManager));
        interAd.loadAd();
        if (interAd.isAdReady()) {
            interAd.showAd(adManager.activity);
            AdManager.increaseInterval();
        } else {
            interAd.loadAd();
            // The static pending flag lets onAdReady tell an awaited ad apart from the reload
            // started after a dismissal.
            MobAds.interstitialPending = true;
        }
        return interAd;
    }

    public static void showMobBanner(RelativeLayout bannerContainer, Activity activity) {
        if (!bannerInitDone) {
            bannerInitDone = true;
            AdView.setAppSid(activity, "YOUR_MOBADS_APP_ID");
            AdView.setAppSec(activity, "YOUR_MOBADS_APP_ID");
        }

        AdView bannerAd = new AdView(activity, bannerPlacementId);
        bannerAd.setListener(new MobBannerListener());
        // Nothing clears the container here; AdManager.loadBanner empties it before calling this
        // method.
        bannerContainer.addView(bannerAd);
    }
}
