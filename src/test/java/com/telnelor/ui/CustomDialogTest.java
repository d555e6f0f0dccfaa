/*
 * Builds a CustomDialog over a stage-select activity and checks what its header, subtitle and two
 * buttons show. It covers values set before show() and values set afterwards. A shared listener
 * records the last clicked view, so each click can be matched to the button that sent it.
 */
package com.telnelor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telnelor.guessicolor.R;
import com.telnelor.guessicolor.activity.GuankaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {
    /**
     * JUnit creates a new test instance for each test method, so these initialisers give every
     * test its own activity.
     */
    Activity activity = Robolectric.buildActivity(GuankaActivity.class).setup().get();
    View clicked;
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            clicked = v;
        }
    };

    static String text(CustomDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void showsMessageSubtitleAndBothButtonsWithTheirListeners() {
        CustomDialog dialog = new CustomDialog(activity, 'n');
        dialog.setMessage("Title");
        dialog.setSubtitle("Subtitle");
        // A null label falls back to the dialog's default positive text, which is checked below.
        dialog.setPositiveButton(null, listener);
        dialog.setNegativeButton("Later", listener);
        dialog.show();

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_custom_header).getVisibility());
        assertEquals("Title", text(dialog, R.id.title_text));
        assertEquals("Subtitle", text(dialog, R.id.subtitle_text));
        assertEquals("确定", text(dialog, R.id.ok_button));
        assertEquals("Later", text(dialog, R.id.cancel_button));
        // With both buttons set, the divider between them is visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_button_divider).getVisibility());

        Button ok = (Button) dialog.findViewById(R.id.ok_button);
        ok.performClick();
        assertSame(ok, clicked);
        dialog.findViewById(R.id.cancel_button).performClick();
        assertSame(dialog.findViewById(R.id.cancel_button), clicked);
    }

    @Test
    public void emptyMessageHidesTheHeaderAndButtonsSetAfterShowKeepTheirLook() {
        CustomDialog dialog = new CustomDialog(activity, 'n');
        // An empty message hides the header, and with no negative button set the cancel button
        // stays gone.
        dialog.setMessage("");
        dialog.show();
        Button ok = (Button) dialog.findViewById(R.id.ok_button);
        Button cancel = (Button) dialog.findViewById(R.id.cancel_button);
        // Colour and size are read from the shown buttons, so the later setters can be checked
        // against the look that show() gave them.
        int okColor = ok.getCurrentTextColor();
        int cancelColor = cancel.getCurrentTextColor();
        float okSize = ok.getTextSize();
        float cancelSize = cancel.getTextSize();
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_custom_header).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_button).getVisibility());

        dialog.setMessage("Now");
        dialog.setSubtitle("Shown");
        // After show(), the setters update the live views: the header reappears with its new text,
        // and an empty negative label takes the default cancel text.
        dialog.setNegativeButton("", listener);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_custom_header).getVisibility());
        assertEquals("Now", text(dialog, R.id.title_text));
        assertEquals("Shown", text(dialog, R.id.subtitle_text));
        assertEquals("取消", text(dialog, R.id.cancel_button));
        // Changing the text after show() must not reset the button's text colour or size.
        assertEquals(cancelColor, cancel.getCurrentTextColor());
        assertEquals(cancelSize, cancel.getTextSize(), 0f);

        dialog.setPositiveButton("Go", listener);
        assertEquals("Go", text(dialog, R.id.ok_button));
        assertEquals(okColor, ok.getCurrentTextColor());
        assertEquals(okSize, ok.getTextSize(), 0f);
    }
}
