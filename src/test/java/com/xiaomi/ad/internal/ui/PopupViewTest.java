/*
 * Checks PopupView, which is itself the content view of the PopupWindow it shows in. Showing and
 * cancelling must report to the listener in that order, and setDismissible must switch whether the
 * window takes focus and outside touches.
 */
package com.xiaomi.ad.internal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.telnelor.guessicolor.activity.GuankaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupViewTest {
    Activity activity = Robolectric.buildActivity(GuankaActivity.class).setup().get();
    /**
     * Listener calls append here, so their order and count can be checked as one string.
     */
    StringBuilder events = new StringBuilder();

    @Test
    public void showsItsContentInItsWindowAndTellsTheListener() {
        PopupView popup = new PopupView(activity);
        TextView content = new TextView(activity);
        popup.setContent(content);
        popup.setListener(new PopupListener() {
            @Override
            public void onShow(PopupView view) {
                events.append("show ");
            }

            @Override
            public void onDismiss(PopupView view) {
                events.append("dismiss");
            }
        });

        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Idling lets the show callback and the window attachment run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isShowing());
        // The content sits directly inside the popup, and the popup is the window's content view.
        assertSame(popup, content.getParent());
        assertSame(popup, popup.popupWindow.getContentView());

        popup.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals("show dismiss", events.toString());
    }

    @Test
    public void dismissibleOrNot() {
        PopupView popup = new PopupView(activity);
        // A new popup is dismissible, with a focusable and outside-touchable window, and
        // setDismissible(false) clears both.
        assertTrue(popup.popupWindow.isFocusable() && popup.popupWindow.isOutsideTouchable());
        popup.setDismissible(false);
        assertFalse(popup.popupWindow.isFocusable() || popup.popupWindow.isOutsideTouchable());
    }
}
