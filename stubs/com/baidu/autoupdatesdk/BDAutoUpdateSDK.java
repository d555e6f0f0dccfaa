/*
 * Stand-in for the Baidu update SDK (a service, not rebuilt): there is no update server here, so a
 * check reports that no update is available.
 */
package com.baidu.autoupdatesdk;

import android.content.Context;

public class BDAutoUpdateSDK {

    public static void cpUpdateCheck(Context context, CPCheckUpdateCallback callback) {
        callback.onCheckUpdateCallback(null, null);
    }
}
