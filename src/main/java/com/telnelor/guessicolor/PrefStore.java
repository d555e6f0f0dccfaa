/*
 * Stores strings in one private SharedPreferences file, fetched through ShareApplication's
 * instance on every call, so that instance must exist first.
 */
package com.telnelor.guessicolor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings store; a null value removes the key.
 */
public final class PrefStore {

    private static SharedPreferences preferences() {
        return ShareApplication.getInstance().getSharedPreferences("guessicolor", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        // apply saves in the background, and later reads already see the new value.
        preferences().edit().putString(key, value).apply();
    }
}
