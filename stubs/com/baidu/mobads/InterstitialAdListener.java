/*
 * Stand-in for the Baidu Mob ad SDK (an ad service, not rebuilt): interstitial events.
 */
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdClick(InterstitialAd ad);

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdReady();
}
