/*
 * A yes/no check that QqInterstitialListener consults before showing a received interstitial.
 */
package com.telnelor.b;

public interface AdGate {
    boolean isAllowed();
}
