/*
 * Stand-in for the GDT ad SDK (an ad service, not rebuilt): banner sizes.
 */
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
