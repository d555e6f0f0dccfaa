/*
 * Stand-in for the GDT ad SDK (an ad service, not rebuilt): told how an interstitial load ended.
 */
package com.qq.e.ads.interstitial;

public abstract class AbstractInterstitialADListener {
    public abstract void onADReceive();

    public abstract void onNoAD(int errorCode);
}
