/*
 * Turns off Baidu mobstat debug output. Only while updateEnabled is true does it start a Baidu
 * update check whose result goes to UpdateCallback; updateEnabled starts false.
 */
package com.telnelor.b;

import android.app.Activity;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.mobstat.StatService;

public final class SdkUpdater {

    static boolean updateEnabled = false;
    public static void disableStatDebug() {
        StatService.setDebugOn(false);
    }

    public static void checkUpdate(Activity activity) {
        if (updateEnabled) {
            BDAutoUpdateSDK.cpUpdateCheck(activity, new UpdateCallback());
        }
    }
}
