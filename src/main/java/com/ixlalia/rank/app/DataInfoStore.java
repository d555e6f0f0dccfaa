package com.ixlalia.rank.app;

import android.util.Log;

import com.telnelor.guessicolor.PrefStore;
import com.telnelor.guessicolor.ShareApplication;
import com.telnelor.util.CryptoUtil;
import com.ixlalia.rank.model.JsonModel;

public final class DataInfoStore {

    private static byte[] cryptKey = null;
    private static String packageNameCache = null;

    public static <T extends JsonModel> T restoreData(String key, Class<T> class1) {
        JsonModel result = null;
        try {
            String data = PrefStore.getString(key);
            if (data != null) {
                String text = data == null ? null : CryptoUtil.decrypt(data, getCryptKey());
                Log.d("EncryptHelper", "restoreDataInfo:" + text);
                JsonModel temp = JsonModel.fromJsonString(class1, text);
                if (temp.isValid()) {
                    result = temp;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            PrefStore.putString(key, (String) null);
        }
        return (T) result;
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
            String text = data == null ? null : CryptoUtil.encrypt(data, getCryptKey());
            Log.d("EncryptHelper", "saveDataInfo:" + text);
            PrefStore.putString(key, text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
