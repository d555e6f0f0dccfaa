/*
 * Gives the screen width in pixels from the application's resources, so ShareApplication must
 * already exist.
 */
package com.telnelor.util;

import com.telnelor.guessicolor.ShareApplication;

public final class ScreenUtil {

    public static int getScreenWidth() {
        return ShareApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }
}
