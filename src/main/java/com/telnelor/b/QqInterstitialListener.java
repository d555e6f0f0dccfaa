/*
 * Shows a received QQ interstitial as a popup and lengthens AdManager's gap, or logs the error
 * code when no ad is available.
 */
package com.telnelor.b;

import android.util.Log;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;

final class QqInterstitialListener extends AbstractInterstitialADListener {

    final InterstitialAD iad;
    final AdGate gate;

    QqInterstitialListener(InterstitialAD iad) {
        this.gate = null;
        this.iad = iad;
    }

    @Override
    public void onADReceive() {
        // The constructor leaves gate null, so isAllowed is never reached and every received ad is
        // shown.
        if (gate == null || gate.isAllowed()) {
            iad.showAsPopupWindow();
            AdManager.increaseInterval();
        }
    }

    @Override
    public void onNoAD(int errorCode) {
        Log.i("AD_DEMO", "LoadInterstitialAd Fail:" + errorCode);
    }

}
