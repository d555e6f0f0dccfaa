/*
 * Reacts to one Baidu interstitial. Once the ad has been shown, it immediately starts loading
 * again. When a load succeeds, it shows the ad only if BaiduAds still marks a request as pending
 * and the AdManager is refreshing.
 */
package com.telnelor.b;

import com.baidu.appx.BDInterstitialAd;

final class BaiduInterstitialListener implements BDInterstitialAd.InterstitialAdListener {

    final AdManager adManager;
    final BDInterstitialAd baiduAd;

    BaiduInterstitialListener(AdManager adManager, BDInterstitialAd baiduAd) {
        this.adManager = adManager;
        this.baiduAd = baiduAd;
    }

    @Override
    public final void onAdvertisementViewDidShow() {
        baiduAd.loadAd();
    }

    @Override
    public final void onAdvertisementViewDidHide() {
        
    }

    @Override
    public final void onAdvertisementViewWillStartNewIntent() {
        
    }

    @Override
    public final void onAdvertisementDataDidLoadSuccess() {
        if (adManager.refreshing && BaiduAds.interstitialLoading && baiduAd.isLoaded()) {
            baiduAd.showAd();
            // Clearing the flag stops the reload started after display from showing the ad again
            // by itself.
            BaiduAds.interstitialLoading = false;
        }
    }

    @Override
    public final void onAdvertisementDataDidLoadFailure() {
        
    }

    @Override
    public final void onAdvertisementViewDidClick() {
        
    }
}
