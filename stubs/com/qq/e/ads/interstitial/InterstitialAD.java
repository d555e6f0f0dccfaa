/*
 * Stand-in for the GDT ad SDK (an ad service, not rebuilt): a load reports a blank ad to the
 * listener on the main thread; showing it only logs.
 */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAD {
    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onADReceive();
                }
            }
        });
    }

    public void showAsPopupWindow() {
        Log.i("InterstitialAD", "blank interstitial shown");
    }
}
