/*
 * Stand-in for the Baidu appx ad SDK (an ad service, not rebuilt): a plain view that shows where
 * the banner sits. Setting a listener reports a blank ad to it on the main thread.
 */
package com.baidu.appx;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class BDBannerAd extends TextView {

    public interface BannerAdListener {
        void onAdvertisementDataDidLoadSuccess();

        void onAdvertisementDataDidLoadFailure();
    }

    public BDBannerAd(Activity activity, String appKey, String adId) {
        super(activity);
        setText("Baidu banner");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setMinHeight(100);
    }

    public void setAdSize(int size) {
    }

    public void setAdListener(final BannerAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdvertisementDataDidLoadSuccess();
            }
        });
    }
}
