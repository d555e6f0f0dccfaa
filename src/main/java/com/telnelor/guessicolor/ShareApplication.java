package com.telnelor.guessicolor;

import android.app.Application;
import android.os.Handler;

public class ShareApplication extends Application {

    /**
     * Ad types turned on, as bits: 8 GDT banner, 4 Mob banner, 4096 GDT interstitial, 8192 Mob
     * interstitial. 0 turns ads off.
     */
    public static int enabledAdTypes = 8 | 4 | 4096 | 8192;

    /** Runs posted work on the main thread. */
    public static Handler handler;

    private static ShareApplication instance;

    public static ShareApplication getInstance() {
        return instance;
    }

    public static boolean isAdEnabled() {
        return enabledAdTypes != 0;
    }

    public static boolean isAdTypeEnabled(int type) {
        return (enabledAdTypes & type) != 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler();
    }
}
