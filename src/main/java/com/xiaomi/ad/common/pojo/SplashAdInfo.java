/*
 * Parses one splash ad from JSON through valueOf, choosing a path by displayType. Type 1 fills
 * image, landing, action and monitor URLs, click areas, limits and template; type 2 keeps only the
 * image URL; any other value throws. The getters expose the parsed fields. toJson and serialize
 * write the parent's JSON plus the local image path only when that file exists, and deserialize
 * reads that path back into an existing instance.
 */
package com.xiaomi.ad.common.pojo;

import android.graphics.Rect;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Splash ad meta data.
 */

public class SplashAdInfo extends Ad {
    private static final String KEY_ID = "id";
    private static final String KEY_IMG_LOCAL_PATH = "imgPath";
    private static final String KEY_IMG_URL = "imgUrl";
    private static final String KEY_IMG_CONFIG = "imgConfig";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_MAX = "max";
    private static final String KEY_LANDINGPAGE = "landingpageUrl";
    private static final String KEY_CUSTOM_ACTION_URL = "cuslandingpageUrl";
    private static final String KEY_SLOGAN_ACTION_URL = "sloganacturl";
    private static final String KEY_VIEW_MONITOR_URLS = "viewMonitorUrls";
    private static final String KEY_CLICK_MONITOR_URLS = "clickMonitorUrls";
    private static final String KEY_CUSTOM_MONITOR_URLS = "cusMoniUrls";
    private static final String KEY_TEMPLATE_TYPE = "template";
    private static final String KEY_SKIP_AREA = "skipcontrl";
    private static final String KEY_CUSTOM_AREA = "cuscontrl";
    private static final String KEY_EXPIRED_TIME = "expiredTime";
    private static final String KEY_IMG_ANIM = "anim";
    private static final String KEY_EX = "ex";
    private static final String KEY_IMG_RGB = "rgb";
    public static final String KEY_TYPE = "displayType";
    public static final String RGB_8888 = "8888";
    public static final String RGB_565 = "565";
    /**
     * Picture template type.
     */
    public static final String TEMPLATE_TYPE_PICTURE = "5.1";
    /**
     * Gif template type.
     */
    public static final String TEMPLATE_TYPE_GIF = "5.4";
    public static final int AD_TYPE_ONLINE = 1;
    public static final int AD_TYPE_PRECACHE = 2;
    private String mAdEx;
    private String mImgUrl;
    private String mImgRgb;
    private String mImgPath;
    private String mLandingPageUrl;
    private String mCustomActionUrl;
    private String mSloganActionUrl;
    private String mTemplateType;
    private List<String> mViewMonitorUrls;
    private List<String> mClickMonitorUrls;
    private List<String> mCustomMonitorUrls;
    private int mAdType;
    private int mDuration;
    private int mMaxFreq;
    private long mExpiredTime;
    private Rect mSkipArea;
    private Rect mCustomArea;
    /**
     * Default of 500 is kept when imgConfig is absent, cannot be parsed, or lacks the anim key.
     */
    private int mImgAnimDuration = 500;

    private SplashAdInfo(JSONObject jsonObject) throws Exception {
        super(jsonObject);
        // The lists are created before parsing, so the getters return empty lists rather than null
        // for precache ads or missing keys; parseMonitors only refills them.
        mViewMonitorUrls = new ArrayList<String>();
        mClickMonitorUrls = new ArrayList<String>();
        mCustomMonitorUrls = new ArrayList<String>();

        // A missing displayType yields 0 from optInt, which reaches the exception below.
        mAdType = jsonObject.optInt(KEY_TYPE);

        if (mAdType == AD_TYPE_ONLINE) {
            parseOnlineAd(jsonObject);
        } else if (mAdType == AD_TYPE_PRECACHE) {
            parsePrecache(jsonObject);
        } else {
            // ERROR
            throw new Exception("unexpected ad type.");
        }
    }

    /**
     * Builds a Rect from a JSON string with x, y, width and height, where right and bottom are
     * origin plus size; for example {x:10,y:20,width:100,height:50} gives left 10, top 20, right
     * 110, bottom 70. Empty input returns null.
     */
    private Rect parseClickArea(String rectString) {
        Rect rect = null;
        try {
            if (!TextUtils.isEmpty(rectString)) {
                JSONObject object = new JSONObject(rectString);
                rect = new Rect();
                rect.left = object.getInt("x");
                rect.top = object.getInt("y");
                rect.right = rect.left + object.getInt("width");
                rect.bottom = rect.top + object.getInt("height");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Resets to null so that a Rect left half-filled by a missing key or bad JSON is not
            // returned.
            rect = null;
        }
        return rect;
    }

    /**
     * Reads the nested imgConfig JSON string for the color format and the animation duration. A
     * parse failure is swallowed, leaving mImgRgb null and the duration at 500.
     */
    private void parseImgConfig(String jsonString) {
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject object = new JSONObject(jsonString);
                mImgRgb = object.optString(KEY_IMG_RGB);
                mImgAnimDuration = object.optInt(KEY_IMG_ANIM, 500);
            }
        } catch (Exception e) {
            // IGNORE
        }
    }

    /**
     * Replaces the list's contents with the array entries that start with "http". A null array
     * leaves the list unchanged, so a missing key means an empty list.
     */
    private void parseMonitors(List<String> monitors, JSONArray array) {
        if (monitors != null && array != null) {
            monitors.clear();
            int count = array.length();
            for (int i = 0; i < count; i++) {
                String url = array.optString(i);
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    monitors.add(url);
                }
            }
        }
    }

    /**
     * Missing string keys become empty strings through optString and missing numbers become 0,
     * except the template, which defaults to the picture type.
     */
    private void parseOnlineAd(JSONObject jsonObject) {
        mAdEx = jsonObject.optString(KEY_EX);
        mImgUrl = jsonObject.optString(KEY_IMG_URL);
        parseImgConfig(jsonObject.optString(KEY_IMG_CONFIG));
        // Sets the mId field inherited from Ad from the id key, using 0 when that key is absent.
        mId = jsonObject.optLong(KEY_ID);
        mImgPath = jsonObject.optString(KEY_IMG_LOCAL_PATH);
        mLandingPageUrl = jsonObject.optString(KEY_LANDINGPAGE);
        mCustomActionUrl = jsonObject.optString(KEY_CUSTOM_ACTION_URL);
        mSloganActionUrl = jsonObject.optString(KEY_SLOGAN_ACTION_URL);
        mDuration = jsonObject.optInt(KEY_DURATION);
        mMaxFreq = jsonObject.optInt(KEY_MAX);
        mExpiredTime = jsonObject.optLong(KEY_EXPIRED_TIME, 0);

        parseMonitors(mViewMonitorUrls, jsonObject.optJSONArray(KEY_VIEW_MONITOR_URLS));
        parseMonitors(mClickMonitorUrls, jsonObject.optJSONArray(KEY_CLICK_MONITOR_URLS));
        parseMonitors(mCustomMonitorUrls, jsonObject.optJSONArray(KEY_CUSTOM_MONITOR_URLS));
        mSkipArea = parseClickArea(jsonObject.optString(KEY_SKIP_AREA));
        mCustomArea = parseClickArea(jsonObject.optString(KEY_CUSTOM_AREA));
        mTemplateType = jsonObject.optString(KEY_TEMPLATE_TYPE, TEMPLATE_TYPE_PICTURE);
    }

    /**
     * Precache ads carry only an image URL. The template stays null, so isGif and isPicture both
     * return false, and the animation duration stays 500.
     */
    private void parsePrecache(JSONObject jsonObject) {
        mImgUrl = jsonObject.optString(KEY_IMG_URL);
    }

    public static SplashAdInfo valueOf(JSONObject jsonObject) throws Exception {
        return new SplashAdInfo(jsonObject);
    }

    @Override
    public SplashAdInfo deserialize(JSONObject data) {
        try {
            mImgPath = data.optString(KEY_IMG_LOCAL_PATH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getAdEx() {
        return mAdEx;
    }

    public List<String> getClickMonitorUrls() {
        return mClickMonitorUrls;
    }

    public String getCustomActionUrl() {
        return mCustomActionUrl;
    }

    public Rect getCustomArea() {
        return mCustomArea;
    }

    public List<String> getCustomMonitorUrls() {
        return mCustomMonitorUrls;
    }

    public int getDuration() {
        return mDuration;
    }

    public long getExpiredTime() {
        return mExpiredTime;
    }

    public String getLandingPageUrl() {
        return mLandingPageUrl;
    }

    public int getMaxFreq() {
        return mMaxFreq;
    }

    public Rect getSkipArea() {
        return mSkipArea;
    }

    public String getSloganActionUrl() {
        return mSloganActionUrl;
    }

    public int getSplashAnimationDuration() {
        return mImgAnimDuration;
    }

    public String getSplashImagePath() {
        return mImgPath;
    }

    public String getSplashImageRgb() {
        return mImgRgb;
    }

    public String getSplashImageUrl() {
        return mImgUrl;
    }

    public List<String> getViewMonitorUrls() {
        return mViewMonitorUrls;
    }

    /**
     * Compares the stored template string against the GIF constant, so a null or unknown template
     * gives false.
     */
    public boolean isGif() {
        return TEMPLATE_TYPE_GIF.equals(mTemplateType);
    }

    public boolean isOnlineAd() {
        return mAdType == AD_TYPE_ONLINE;
    }

    public boolean isPicture() {
        return TEMPLATE_TYPE_PICTURE.equals(mTemplateType);
    }

    public boolean isPrecache() {
        return mAdType == AD_TYPE_PRECACHE;
    }

    /**
     * Text form of toJson, so imgPath appears only under the same file-existence check.
     */
    @Override
    public String serialize() {
        return toJson().toString();
    }

    public void setSplashImagePath(String imgPath) {
        mImgPath = imgPath;
    }

    @Override
    public JSONObject toJson() {
        JSONObject data = super.toJson();
        try {
            // Writes imgPath only when it names a file that exists at call time. If the cached
            // image has been deleted, the key is dropped, and a later deserialize restores an
            // empty path.
            if (!TextUtils.isEmpty(mImgPath) && new File(mImgPath).exists()) {
                data.put(KEY_IMG_LOCAL_PATH, mImgPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }
}
