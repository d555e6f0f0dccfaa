package com.telnelor.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.telnelor.common.display.DensityUtil;

public final class ActivityHelper {

    /**
     * Makes the activity, which must be a View.OnClickListener, the click listener of each view.
     */
    public static void bindClickListeners(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).setOnClickListener((View.OnClickListener) activity);
        }
    }

    public static int dipToPx(int dip, Context context) {
        return DensityUtil.dipToPx(dip, context);
    }
}
