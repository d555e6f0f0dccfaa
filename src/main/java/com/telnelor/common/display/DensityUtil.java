/*
 * Converts dip to pixels by screen density, adding 0.5 so the cast rounds: 3 dip at 1.5 gives 4.5
 * + 0.5, so 5.
 */
package com.telnelor.common.display;

import android.content.Context;

public final class DensityUtil {

    public static int dipToPx(int dip, Context context) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
