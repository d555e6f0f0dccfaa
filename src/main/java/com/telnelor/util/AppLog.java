/*
 * Forwards debug messages to Android's Log.d under the given tag.
 */
package com.telnelor.util;

import android.util.Log;

public final class AppLog {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
