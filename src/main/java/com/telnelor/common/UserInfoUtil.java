/*
 * Builds a one-line device description from manufacturer, model and Android release, joined by
 * spaces.
 */
package com.telnelor.common;

import android.os.Build;

public final class UserInfoUtil {

    public static String getPhoneInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }
}
