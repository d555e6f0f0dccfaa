/*
 * Supplies a fresh ColorGenerator on each call, so no level or colours carry over between callers.
 */
package app.storage;

import android.app.Activity;

import com.ixlalia.crackdef.T2GameColorListener;

public final class ColorGeneratorHolder {

    public static T2GameColorListener getColorListener(Activity activity) {
        return new ColorGenerator();
    }
}
