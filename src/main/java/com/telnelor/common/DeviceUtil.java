package com.telnelor.common;

import com.telnelor.guessicolor.PrefStore;

import java.util.UUID;

public final class DeviceUtil {
    private static final String KEY = "device_id";

    /**
     * An id made on first use and kept for this installation.
     */
    public static String getDeviceId() {
        String id = PrefStore.getString(KEY);
        if (id == null) {
            id = UUID.randomUUID().toString();
            PrefStore.putString(KEY, id);
        }
        return id;
    }
}
