package com.ixlalia.rank.async;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils {

    /**
     * Shows a short toast unless the text is empty.
     */
    public static void showToast(Context context, String text) {
        // Null or empty text shows nothing, so callers need not check it first.
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
