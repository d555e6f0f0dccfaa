/*
 * Each update writes one animated value into values[index], scaling the interpolator's output by
 * range and adding offset. Once elapsed reaches duration, it writes endValue instead and clears
 * running.
 */
package com.telnelor.c;

import android.view.animation.Interpolator;

/**
 * 插值动画器
 */
public final class InterpolatedAnimator extends BaseAnimator {

    private float[] values;
    private int index;
    private float endValue;
    private float offset;
    private float range;
    Interpolator interpolator = null;

    @Override
    public final void update() {
        if (elapsed >= duration) {
            running = false;
            values[index] = endValue;
        } else {
            // The 1.0f factor ensures float division; for example, elapsed 250 of duration 1000
            // gives 0.25.
            float i = 1.0f * elapsed / duration;
            float y = interpolator.getInterpolation(i);
            values[index] = y * range + offset;
        }
    }
}
