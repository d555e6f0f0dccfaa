/*
 * Stand-in for the Baidu appx ad SDK (an ad service, not rebuilt): a load makes a blank ad ready
 * and tells the listener on the main thread; showing it uses the ad up and tells the listener.
 */
package com.baidu.appx;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class BDInterstitialAd {

    public interface InterstitialAdListener {
        void onAdvertisementViewDidShow();

        void onAdvertisementViewDidHide();

        void onAdvertisementViewWillStartNewIntent();

        void onAdvertisementDataDidLoadSuccess();

        void onAdvertisementDataDidLoadFailure();

        void onAdvertisementViewDidClick();
    }

    private InterstitialAdListener listener;
    private boolean loaded;

    public BDInterstitialAd(Activity activity, String appKey, String adId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onAdvertisementDataDidLoadSuccess();
            }
        });
    }

    public void showAd() {
        loaded = false;
        listener.onAdvertisementViewDidShow();
    }
}
