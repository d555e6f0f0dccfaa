/*
 * Logs the QQ banner's no-ad error code and its receive event; no other state reacts to either
 * callback.
 */
package com.telnelor.b;

import android.util.Log;

import com.qq.e.ads.banner.AbstractBannerADListener;

final class QqBannerListener extends AbstractBannerADListener {

    @Override
    public void onNoAD(int errorCode) {
        Log.i("AD_DEMO", "BannerNoAD，eCode=" + errorCode);
    }

    @Override
    public void onADReceiv() {
        Log.i("AD_DEMO", "ONBannerReceive");
    }

}
