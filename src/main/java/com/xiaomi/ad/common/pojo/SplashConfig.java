/*
 * Holds splash configuration parsed from JSON: an ad timeout, three intervals, and a list of
 * per-package entries. Each entry has slogan and default image URLs, their local paths, a system
 * flag and a default image duration. valueOf builds the object, missing numbers fall back to the
 * DEFAULT constants (timeout 1500), and toJson writes the same keys back. Lookups scan the list
 * for the first entry with a matching package name and return null or a default for an empty name
 * or no match. The enabled flag lives only in memory and is neither parsed nor written.
 */
package com.xiaomi.ad.common.pojo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashConfig {
    /**
     * Ad timeout.
     */
    public static final String KEY_TIMEOUT = "timeout";
    public static final String KEY_SHOW_INTERVAL = "showinter";
    public static final String KEY_CHECK_CONFIG_INTERVAL = "configinter";
    public static final String KEY_PRECACHE_INTERVAL = "precacheinter";
    /**
     * Slogan, string.
     */
    public static final String KEY_SLOGAN = "slogan";
    public static final String KEY_IS_SYSTEM = "issystem";
    public static final String KEY_PACKAGE_LIST = "packInfoList";
    public static final String KEY_DEFAULT_IMG = "defimg";
    public static final String KEY_DEFAULT_IMG_LOCAL = "defimgPath";
    public static final String KEY_SLOGAN_PATH = "sloganPath";
    public static final String KEY_DEFAULT_IMG_SHOW_DURATION = "defimgDur";
    public static final String KEY_PACKAGE_NAME = "packName";

    /**
     * Intervals are in milliseconds: 4 * 60 * 60 * 1000 is 14,400,000.
     */
    public static final long DEFAULT_CHECK_CONFIG_INTERVAL = 4L * 60 * 60 * 1000; // 4h
    /**
     * 12 hours, which is 43,200,000 milliseconds.
     */
    public static final long DEFAULT_PRECACHE_INTERVAL = 12L * 60 * 60 * 1000;
    /**
     * 10 * 60 * 1000 is 600,000 milliseconds.
     */
    public static final long DEFAULT_SHOW_INTERVAL = 10L * 60 * 1000; // 10 min.
    public static final int DEFAULT_IMG_SHOW_DURATION = 1000;

    /**
     * Entries are kept in JSON order. Lookups return the first match, so a later duplicate package
     * name is shadowed, except in setEnabled, which updates every match.
     */
    private List<SplashConfig.PackageInfo> mPackageList;

    private int mAdTimeout;
    private long mCheckConfigInterval;
    private long mPrecacheInterval;
    private long mShowInterval;

    /**
     * Any exception is swallowed. With a null data object, for example, the first read throws,
     * leaving the timeout and intervals at 0 and the list empty.
     */
    private SplashConfig(JSONObject data) {
        mPackageList = new ArrayList<PackageInfo>();

        try {
            mAdTimeout = data.optInt(KEY_TIMEOUT, 1500);
            mCheckConfigInterval = data.optLong(KEY_CHECK_CONFIG_INTERVAL, DEFAULT_CHECK_CONFIG_INTERVAL);
            mPrecacheInterval = data.optLong(KEY_PRECACHE_INTERVAL, DEFAULT_PRECACHE_INTERVAL);
            mShowInterval = data.optLong(KEY_SHOW_INTERVAL, DEFAULT_SHOW_INTERVAL);
            parsePackageList(data);
        } catch (Exception e) {
            // IGNORE
        }
    }

    /**
     * Writes each non-null entry as an object under packInfoList. Local paths are written only
     * when non-empty, the other values are always put, and mEnabled is left out.
     */
    private void packageListToJson(JSONObject data) {
        try {
            JSONArray all = new JSONArray();
            PackageInfo info;
            JSONObject pi;
            int count = mPackageList.size();
            for (int i = 0; i < count; i++) {
                pi = new JSONObject();
                info = mPackageList.get(i);
                if (info != null) {
                    pi.put(KEY_PACKAGE_NAME, info.mPackageName);
                    pi.put(KEY_SLOGAN, info.mSlogan);
                    pi.put(KEY_IS_SYSTEM, info.mIsSystem);
                    pi.put(KEY_DEFAULT_IMG, info.mDefaultSplashImg);

                    if (!TextUtils.isEmpty(info.mSloganLocalPath)) {
                        pi.put(KEY_SLOGAN_PATH, info.mSloganLocalPath);
                    }
                    if (!TextUtils.isEmpty(info.mDefaultSplashImgLocalPath)) {
                        pi.put(KEY_DEFAULT_IMG_LOCAL, info.mDefaultSplashImgLocalPath);
                    }
                    pi.put(KEY_DEFAULT_IMG_SHOW_DURATION, info.mDefaultImageDuration);
                    all.put(pi);
                }
            }
            // The array is put even when it is empty.
            data.put(KEY_PACKAGE_LIST, all);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the list and rebuilds it from packInfoList, skipping entries that are not objects.
     * Absent strings become empty, isSystem defaults to false and the duration defaults to
     * DEFAULT_IMG_SHOW_DURATION.
     */
    private void parsePackageList(JSONObject data) {
        mPackageList.clear();

        JSONArray array = data.optJSONArray(KEY_PACKAGE_LIST);
        if (array != null) {
            JSONObject pi;
            PackageInfo info;
            int count = array.length();
            for (int i = 0; i < count; i++) {
                pi = array.optJSONObject(i);
                if (pi != null) {
                    info = new PackageInfo();
                    info.mPackageName = pi.optString(KEY_PACKAGE_NAME);
                    info.mSlogan = pi.optString(KEY_SLOGAN);
                    info.mSloganLocalPath = pi.optString(KEY_SLOGAN_PATH);
                    info.mDefaultSplashImg = pi.optString(KEY_DEFAULT_IMG);
                    info.mDefaultSplashImgLocalPath = pi.optString(KEY_DEFAULT_IMG_LOCAL);
                    info.mIsSystem = pi.optBoolean(KEY_IS_SYSTEM, false);
                    info.mDefaultImageDuration = pi.optInt(KEY_DEFAULT_IMG_SHOW_DURATION, DEFAULT_IMG_SHOW_DURATION);
                    mPackageList.add(info);
                }
            }
        }
    }

    public static SplashConfig valueOf(JSONObject data) {
        return new SplashConfig(data);
    }

    public int getAdTimeout() {
        return mAdTimeout;
    }

    public long getCheckConfigInterval() {
        return mCheckConfigInterval;
    }

    /**
     * Returns the matching entry's duration, or 1000 from DEFAULT_IMG_SHOW_DURATION for an empty
     * name or no match.
     */
    public int getDefaultImageDuration(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            int count = mPackageList.size();
            PackageInfo info;
            for (int i = 0; i < count; i++) {
                info = mPackageList.get(i);
                if (info != null && packageName.equals(info.mPackageName)) {
                    return info.mDefaultImageDuration;
                }
            }
        }
        return DEFAULT_IMG_SHOW_DURATION;
    }

    /**
     * Returns null when nothing matches, but an empty string for a matched entry whose JSON lacked
     * the local path, because parsing uses optString.
     */
    public String getDefaultImgPath(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            int count = mPackageList.size();
            PackageInfo info;
            for (int i = 0; i < count; i++) {
                info = mPackageList.get(i);
                if (info != null && packageName.equals(info.mPackageName)) {
                    return info.mDefaultSplashImgLocalPath;
                }
            }
        }
        return null;
    }

    public String getDefaultImgUrl(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            int count = mPackageList.size();
            PackageInfo info;
            for (int i = 0; i < count; i++) {
                info = mPackageList.get(i);
                if (info != null && packageName.equals(info.mPackageName)) {
                    return info.mDefaultSplashImg;
                }
            }
        }
        return null;
    }

    /**
     * Returns the list field itself, so changes a caller makes affect the lookups and toJson.
     */
    public List<PackageInfo> getPackageInfoList() {
        return mPackageList;
    }

    public long getPrecacheInterval() {
        return mPrecacheInterval;
    }

    public long getShowInterval() {
        return mShowInterval;
    }

    public PackageInfo getSplashPackageInfo(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            int count = mPackageList.size();
            PackageInfo info;
            for (int i = 0; i < count; i++) {
                info = mPackageList.get(i);
                if (info != null && packageName.equals(info.mPackageName)) {
                    return info;
                }
            }
        }
        return null;
    }

    public String getSplashSloganPath(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            int count = mPackageList.size();
            PackageInfo info;
            for (int i = 0; i < count; i++) {
                info = mPackageList.get(i);
                if (info != null && packageName.equals(info.mPackageName)) {
                    return info.mSloganLocalPath;
                }
            }
        }
        return null;
    }

    public String getSplashSloganUrl(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            int count = mPackageList.size();
            PackageInfo info;
            for (int i = 0; i < count; i++) {
                info = mPackageList.get(i);
                if (info != null && packageName.equals(info.mPackageName)) {
                    return info.mSlogan;
                }
            }
        }
        return null;
    }

    public boolean hasPackage(String packageName) {
        return getSplashPackageInfo(packageName) != null;
    }

    /**
     * Unknown or empty package names count as enabled. Because mEnabled is not written to JSON, a
     * config rebuilt through valueOf starts with every entry enabled.
     */
    public boolean isEnabled(String packageName) {
        if (!TextUtils.isEmpty(packageName)) {
            int count = mPackageList.size();
            PackageInfo info;
            for (int i = 0; i < count; i++) {
                info = mPackageList.get(i);
                if (info != null && packageName.equals(info.mPackageName)) {
                    return info.mEnabled;
                }
            }
        }
        return true;
    }

    public boolean isSystemSplash(String packageName) {
        PackageInfo info = getSplashPackageInfo(packageName);
        // A missing entry counts as not a system splash.
        return info != null ? info.mIsSystem : false;
    }

    /**
     * Changes only the in-memory value; it reaches JSON only through a later toJson.
     */
    public void setCheckConfigInterval(long interval) {
        mCheckConfigInterval = interval;
    }

    /**
     * Unlike the lookups, this updates every entry with the name, not just the first; a missing or
     * empty name changes nothing.
     */
    public void setEnabled(String packageName, boolean enabled) {
        if (!TextUtils.isEmpty(packageName)) {
            int count = mPackageList.size();
            PackageInfo info;
            for (int i = 0; i < count; i++) {
                info = mPackageList.get(i);
                if (info != null && packageName.equals(info.mPackageName)) {
                    info.mEnabled = enabled;
                }
            }
        }
    }

    /**
     * Uses the same keys the constructor reads, so valueOf(toJson()) restores the timeout,
     * intervals and entries but not the enabled flags.
     */
    public JSONObject toJson() {
        JSONObject data = new JSONObject();

        try {
            data.put(KEY_TIMEOUT, mAdTimeout);
            data.put(KEY_CHECK_CONFIG_INTERVAL, mCheckConfigInterval);
            data.put(KEY_PRECACHE_INTERVAL, mPrecacheInterval);
            data.put(KEY_SHOW_INTERVAL, mShowInterval);
            packageListToJson(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    public String toJsonString() {
        return toJson().toString();
    }

    /**
     * Public mutable entry. mEnabled starts true, and mDefaultImageDuration stays 0 unless
     * parsePackageList or a caller sets it.
     */
    public static class PackageInfo {
        public boolean mIsSystem;
        public boolean mEnabled = true;
        public int mDefaultImageDuration;

        public String mSlogan;
        public String mPackageName;
        public String mDefaultSplashImg;
        public String mDefaultSplashImgLocalPath;
        public String mSloganLocalPath;
    }
}
