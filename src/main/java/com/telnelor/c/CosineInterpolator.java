/*
 * Maps progress t to cos(2π·cycles·t): with cycles at 1, t values of 0, 0.5 and 1 give 1, -1 and
 * 1.
 */
package com.telnelor.c;

import android.view.animation.Interpolator;

/**
 * 余弦变化器
 */
public final class CosineInterpolator implements Interpolator {

    private float cycles = 1.0f;

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.cos(2.0 * cycles * Math.PI * input));
    }
}
