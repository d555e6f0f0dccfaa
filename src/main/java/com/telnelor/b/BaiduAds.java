/*
 * Creates Baidu appx ads on demand. The banner view is added straight into the given container. An
 * interstitial is shown at once when it is already loaded; otherwise it starts loading with
 * interstitialLoading set, so BaiduInterstitialListener can show it once the load succeeds.
 */
package com.telnelor.b;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.baidu.appx.BDBannerAd;
import com.baidu.appx.BDInterstitialAd;

/**
 * 百度广告
 */
public final class BaiduAds {

    static boolean interstitialLoading = false;

    public static BDInterstitialAd showBaiduInterstitial(AdManager adManager) {
        BDInterstitialAd interstitialAd = new BDInterstitialAd(adManager.activity, 
                "YOUR_BAIDU_APPX_KEY", "YOUR_BAIDU_INTERSTITIAL_ID");
        interstitialAd.setAdListener(new BaiduInterstitialListener(adManager, interstitialAd));
        if (interstitialAd.isLoaded()) {
            interstitialLoading = false;
            interstitialAd.showAd();
        } else {
            // The flag is static, so it marks a single pending request, and the first listener
            // whose load succeeds while refreshing shows its ad and clears the flag.
            interstitialLoading = true;
            interstitialAd.loadAd();
        }
        return interstitialAd;
    }

    public static void showBaiduBanner(Activity activity, RelativeLayout bannerContainer) {
        // 创建BDBannerAd实例
        BDBannerAd bannerAd = new BDBannerAd(activity, "YOUR_BAIDU_APPX_KEY", "YOUR_BAIDU_BANNER_ID");
        // 设置您要创建的广告类型
        bannerAd.setAdSize(1);
        bannerAd.setAdListener(new BaiduBannerListener());
        // 将BDBannerAd添加到布局中
        bannerContainer.addView(bannerAd);
    }
}
