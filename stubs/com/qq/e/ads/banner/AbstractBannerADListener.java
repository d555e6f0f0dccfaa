/*
 * Stand-in for the GDT ad SDK (an ad service, not rebuilt): told how a banner load ended.
 */
package com.qq.e.ads.banner;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(int errorCode);

    public abstract void onADReceiv();
}
