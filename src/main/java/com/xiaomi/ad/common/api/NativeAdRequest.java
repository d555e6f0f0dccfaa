/*
 * Builds a native ad request on top of AdRequest and adds an ad count and a prepare-assets flag
 * that round-trip through JSON. The setters return this for chaining. toJson adds both keys to the
 * parent's JSON, and the JSON constructor reads them back, falling back to 1 and false when a key
 * is absent.
 */
package com.xiaomi.ad.common.api;

import com.xiaomi.ad.common.pojo.AdType;

import org.json.JSONObject;

/**
 * Native Ad Request.
 */

public class NativeAdRequest extends AdRequest {

    private static final String KEY_AD_COUNT = "adCount";
    private static final String KEY_PREPARE_ASSETS = "prepareAssets";

    // supported ad count, default is 1.
    public int mAdCount = 1;
    public boolean mPrepareAssets = false;

    public NativeAdRequest(String appKey, String adSpace) {
        // Passes empty strings as the second and third parent arguments, with the native ad type
        // value as the last.
        super(appKey, "", "", adSpace, AdType.AD_NATIVE.value());
    }

    public NativeAdRequest(JSONObject json) {
        super(json);
        mAdCount = json.optInt(KEY_AD_COUNT, 1);
        mPrepareAssets = json.optBoolean(KEY_PREPARE_ASSETS, false);
    }

    public NativeAdRequest setAdCount(int adCount) {
        mAdCount = adCount;
        return this;
    }

    public NativeAdRequest setPrepareAssets(boolean prepareAssets) {
        mPrepareAssets = prepareAssets;
        return this;
    }

    @Override
    public JSONObject toJson() {
        JSONObject data = super.toJson();
        try {
            data.put(KEY_AD_COUNT, mAdCount);
            data.put(KEY_PREPARE_ASSETS, mPrepareAssets);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
