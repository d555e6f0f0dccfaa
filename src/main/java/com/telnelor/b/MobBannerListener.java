/*
 * Logs every mobads banner event at warning level, including the click and show info and the
 * failure reason; none of these callbacks change any ad state.
 */
package com.telnelor.b;

import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

final class MobBannerListener implements AdViewListener {

    @Override
    public void onAdClick(JSONObject info) {
        Log.w("",  "onAdClick " + info.toString());
    }

    @Override
    public void onAdFailed(String reason) {
        Log.w("", "onAdFailed " + reason);
    }

    @Override
    public void onAdReady(AdView adView) {
        Log.w("", "onAdReady " + adView);
    }

    @Override
    public void onAdShow(JSONObject info) {
        Log.w("", "onAdShow " + info.toString());
    }

    @Override
    public void onAdSwitch() {
        Log.w("", "onAdSwitch");
    }

}
