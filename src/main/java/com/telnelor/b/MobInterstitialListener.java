/*
 * Handles one mobads interstitial: it logs each event and reloads the same ad after dismissal.
 * When the ad becomes ready, it shows the ad only if MobAds marked a request as pending and the
 * AdManager is still refreshing.
 */
package com.telnelor.b;

import android.util.Log;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

final class MobInterstitialListener implements InterstitialAdListener {

    final InterstitialAd ad;
    final AdManager adManager;

    MobInterstitialListener(InterstitialAd ad, AdManager adManager) {
        this.ad = ad;
        this.adManager = adManager;
    }

    @Override
    public void onAdClick(InterstitialAd clickedAd) {
        Log.i("InterstitialAd", "onAdClick");
    }
    @Override
    public void onAdDismissed() {
      Log.i("InterstitialAd", "onAdDismissed");
        // Reloading here prepares the next ad, but onAdReady will not show it unless a new request
        // sets interstitialPending.
        ad.loadAd();
    }
    @Override
    public void onAdFailed(String reason) {
        Log.i("InterstitialAd", "onAdFailed");
    }
    @Override
    public void onAdPresent() {
        Log.i("InterstitialAd", "onAdPresent");
    }
    @Override
    public void onAdReady() {

        Log.i("InterstitialAd", "onAdReady");
        if (MobAds.interstitialPending) {
            // The flag is cleared whether or not the ad is shown, so a ready event after
            // stopRefresh drops that request instead of holding it.
            MobAds.interstitialPending = false;
            if (adManager.refreshing) {
                ad.showAd(adManager.activity);
                AdManager.increaseInterval();
            }
        }
    }

}
