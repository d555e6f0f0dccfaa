/*
 * Receives the Baidu banner's two load callbacks and writes each one as a warning-level log line
 * with an empty tag, taking no other action.
 */
package com.telnelor.b;

import android.util.Log;

import com.baidu.appx.BDBannerAd;

/**
 * Only logs banner events, like MobBannerListener.
 */
final class BaiduBannerListener implements BDBannerAd.BannerAdListener {

    @Override
    public void onAdvertisementDataDidLoadSuccess() {
        Log.w("", "onAdvertisementDataDidLoadSuccess");
    }

    @Override
    public void onAdvertisementDataDidLoadFailure() {
        Log.w("", "onAdvertisementDataDidLoadFailure");
    }
}
