/*
 * Stand-in for the Baidu Mob ad SDK (an ad service, not rebuilt): a plain view that shows where
 * the banner sits. Setting a listener reports a blank ad to it on the main thread.
 */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public static void setAppSid(Context context, String appSid) {
    }

    public static void setAppSec(Context context, String appSec) {
    }

    public AdView(Context context, String placementId) {
        super(context);
        setText("Mob banner");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight(100);
    }

    public void setListener(final AdViewListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdReady(AdView.this);
            }
        });
    }
}
