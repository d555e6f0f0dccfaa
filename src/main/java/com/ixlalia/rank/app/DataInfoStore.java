/*
 * Persists JsonModel objects in preferences as encrypted JSON strings and restores them, keyed by
 * caller-chosen strings. saveData serializes the model, encrypts it with the app package name as
 * key and stores the result. restoreData reads the string back, decrypts it with the same key and
 * parses it into the requested class. It returns the model only if the model reports itself valid.
 */
package com.ixlalia.rank.app;

import android.util.Log;

import com.telnelor.guessicolor.PrefStore;
import com.telnelor.guessicolor.ShareApplication;
import com.telnelor.util.CryptoUtil;
import com.ixlalia.rank.model.JsonModel;

public final class DataInfoStore {

    private static byte[] cryptKey = null;
    /**
     * Package name, looked up once from the application and then reused as the encryption key by
     * both directions.
     */
    private static String packageNameCache = null;

    public static <T extends JsonModel> T restoreData(String key, Class<T> modelClass) {
        T result = null;
        try {
            String data = PrefStore.getString(key);
            if (data != null) {
                String text = CryptoUtil.decrypt(data, getCryptKey());
                Log.d("EncryptHelper", "restoreDataInfo:" + text);
                T restored = JsonModel.fromJsonString(modelClass, text);
                // A model that fails isValid is discarded, so the caller gets null just as for a
                // missing key.
                if (restored.isValid()) {
                    result = restored;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to decrypt or parse overwrites the stored value with null, so a corrupt
            // entry is not retried on every later read.
            PrefStore.putString(key, null);
        }
        return result;
    }

    private static String getCryptKey() {
        if (packageNameCache == null)
            packageNameCache = ShareApplication.getInstance().getPackageName();
        return packageNameCache;
    }

    public static void saveData(String key, JsonModel info) {
        if (info == null || key == null) {
            return;
        }
        try {
            String data = info.toJson().toString();
            String text = CryptoUtil.encrypt(data, getCryptKey());
            Log.d("EncryptHelper", "saveDataInfo:" + text);
            PrefStore.putString(key, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
