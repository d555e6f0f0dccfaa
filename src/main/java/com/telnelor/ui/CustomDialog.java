/*
 * A notice dialog stretched to the screen, whose message, subtitle, button labels and listeners
 * can be set before or after it is shown. Each setter stores its value in a field and applies it
 * at once if onCreate has already found the matching view. onCreate inflates the layout, looks up
 * each view and applies the stored values, so settings made before show are not lost. Colors and
 * sizes have "not set" markers, and the layout's own values remain while they are unset.
 */
package com.telnelor.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telnelor.guessicolor.R;
import com.telnelor.util.ScreenUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CustomDialog extends Dialog {

    private Context context;

    /** 布局文件编号 */
    int layoutResId;

    private int stateIndex = -1;

    private String title = "";

    private String message = "";

    private String subtitle = "";
    private String footer = "";

    /** 确定按钮上的字 */
    private String positiveText = "";
    /** 取消按钮上的字 */
    private String negativeText = "";

    /**
     * -99999999 for colors and -1E08F for sizes mean "not set". Each apply step compares against
     * them and skips the call, leaving the layout's value in place.
     */
    private int titleColor = -99999999;
    private int subtitleColor = -99999999;
    private int positiveColor = -99999999;
    private int negativeColor = -99999999;
    private float titleSize = -1E08F;
    private float subtitleSize = -1E08F;
    private float positiveSize = -1E08F;
    private float negativeSize = -1E08F;
    private boolean positiveEnabled = true;
    /**
     * The negative button and its divider appear only after setNegativeButton; the positive button
     * is enabled from the start.
     */
    private boolean negativeEnabled = false;

    /** 是否显示头部 **/
    private boolean headerVisible = false;
    /** 是否显示subTitle **/
    private boolean subtitleVisible = true;
    /** 是否显示关闭按钮 **/
    private boolean closeVisible = false;

    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private TextView subtitleText;
    private Button positiveButton;
    private Button negativeButton;
    private View headerView;
    private TextView titleText;
    private TextView footerText;

    /** 关闭按钮 **/
    private ImageButton closeButton;
    /**
     * Keyed by view id. onCreate attaches each listener to the view with that id and skips ids
     * missing from the layout or with null listeners.
     */
    private HashMap<Integer, View.OnClickListener> extraClickListeners =
            new HashMap<Integer, View.OnClickListener>();
    private View buttonDivider;

    /**
     * 创建一个默认对话框
     *
     * @param context 上下文
     */
    private CustomDialog(Context context) {
        // The window is stretched to match the parent in both directions; the style supplies the
        // dialog's theme.
        super(context, R.style.Dialog_NoTitle_Translucent);

        this.context = context;
        WindowManager.LayoutParams attr = this.getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(attr);
    }

    /**
     * Chooses the notice layout that onCreate inflates; the mode byte only selects this overload.
     */
    private CustomDialog(Context context, byte mode) {
        this(context);
        layoutResId = R.layout.dialog_custom_notice_layout;
    }


    /**
     *
     * @param context  上下文
     * @param mode     未使用
     */
    public CustomDialog(Context context, char mode) {
        // The public entry point; the cast routes the call to the private byte constructor.
        this(context, (byte) 0);
        layoutResId = R.layout.dialog_custom_notice_layout;
    }

    /**
     * Stores the flag even before the header view exists, so onCreate can apply it later.
     */
    private void setHeaderVisible(boolean visible) {
        headerVisible = visible;
        if (headerView != null) {
            headerView.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setMessage(String text) {
        // The header shows only for non-empty text. Null hides it and keeps the previous message;
        // an empty string hides it and clears the shown message.
        headerVisible = !TextUtils.isEmpty(text);
        setHeaderVisible(headerVisible);
        if (text != null) {
            message = text;
            if (titleText != null) {
                // The message is shown in titleText, not in subtitleText.
                titleText.setText(text);
            }
        }
    }

    public final void setPositiveButton(String str, View.OnClickListener onClickListener) {
        positiveEnabled = true;
        // A null or empty label falls back to the localized ok_text string.
        if (TextUtils.isEmpty(str)) {
            positiveText = context.getString(R.string.ok_text);
        } else {
            positiveText = str;
        }

        // Color and size go back to the unset markers, so the button keeps the layout's own values.
        positiveColor = -99999999;
        positiveSize = -1E08F;
        // Stored so onCreate can attach it if the button has not been inflated yet.
        positiveListener = onClickListener;
        if (positiveButton != null) {

            positiveButton.setText(positiveText);
            if (-99999999 != positiveColor) {
                positiveButton.setTextColor(positiveColor);
            }
            if (-1E08F != positiveSize) {
                positiveButton.setTextSize(positiveSize);
            }
            positiveButton.setOnClickListener(onClickListener);
        }
    }

    public final void setSubtitle(String text) {
        // Null keeps the current subtitle. The view shows the subtitle only while subtitleVisible
        // is true, which is its starting value.
        if (text != null) {
            subtitle = text;
            if (subtitleText != null) {
                subtitleText.setText(text);
            }
        }
    }

    public final void setNegativeButton(String str, View.OnClickListener onClickListener) {
        // Marks the button to be shown; onCreate then makes both it and the divider visible.
        negativeEnabled = true;

        if (TextUtils.isEmpty(str)) {
            // A null or empty label falls back to the localized cancel string.
            negativeText = context.getString(R.string.cancel);
        } else {
            negativeText = str;
        }

        negativeColor = -99999999;
        negativeSize = -1E08F;
        negativeListener = onClickListener;
        if (negativeButton != null) {
            negativeButton.setText(negativeText);
            if (-99999999 != negativeColor) {
                negativeButton.setTextColor(negativeColor);
            }
            if (-1E08F != negativeSize) {
                negativeButton.setTextSize(negativeSize);
            }
            negativeButton.setOnClickListener(onClickListener);
        }
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The public constructor sets layoutResId to the notice layout before the dialog is shown.
        setContentView(layoutResId);

        // Each lookup is null-checked, so a layout without a given view still works. An exception
        // ends the rest of this setup without a report, and the later views keep their layout
        // defaults.
        try {
            ViewGroup root = (ViewGroup) findViewById(R.id.dialog_root_view);
            if (root != null) {
                ViewGroup.LayoutParams rootLayout = root.getLayoutParams();
                // Forces the root view to the full screen width, whatever width the layout
                // declares.
                rootLayout.width = ScreenUtil.getScreenWidth();
                root.setLayoutParams(rootLayout);
            }

            headerView = findViewById(R.id.dialog_custom_header);
            if (headerView != null) {
                // Applies the visibility chosen by setMessage before the dialog was shown.
                setHeaderVisible(headerVisible);
            }

            closeButton = (ImageButton) findViewById(R.id.close_button);
            if (closeButton != null) {
                closeButton.setVisibility(closeVisible ? View.VISIBLE : View.GONE);
            }

            titleText = (TextView) findViewById(R.id.title_text);
            if (titleText != null) {
                // title_text shows the message field; the title field is not used here.
                titleText.setText(message);

                if (-99999999 != titleColor) {
                    titleText.setTextColor(titleColor);
                }

                if (-1E08F != titleSize) {
                    titleText.setTextSize(titleSize);
                }
            }

            subtitleText = (TextView) findViewById(R.id.subtitle_text);
            if (subtitleText != null) {
                subtitleText.setText(subtitle);
                subtitleText.setVisibility(subtitleVisible ? View.VISIBLE : View.GONE);
                if (-99999999 != subtitleColor) {
                    subtitleText.setTextColor(subtitleColor);
                }
                if (-1E08F != subtitleSize) {
                    subtitleText.setTextSize(subtitleSize);
                }
            }

            footerText = (TextView) findViewById(R.id.footer_text);
            // The footer is made visible only when footer text exists; otherwise the layout's own
            // visibility stays.
            if (footerText != null && !TextUtils.isEmpty(footer)) {
                footerText.setVisibility(View.VISIBLE);
                footerText.setText(footer);
            }

            positiveButton = (Button) findViewById(R.id.ok_button);
            // positiveEnabled starts true, so this button is made visible with positiveText even
            // if setPositiveButton was never called.
            if (positiveEnabled && positiveButton != null) {
                positiveButton.setVisibility(View.VISIBLE);
                if (-99999999 != positiveColor) {
                    positiveButton.setTextColor(positiveColor);
                }

                if (-1E08F != positiveSize) {
                    positiveButton.setTextSize(positiveSize);
                }

                positiveButton.setText(positiveText);
                positiveButton.setOnClickListener(positiveListener);
            }

            negativeButton = (Button) findViewById(R.id.cancel_button);
            buttonDivider = findViewById(R.id.dialog_button_divider);
            // Entered only after setNegativeButton; the divider is shown together with the
            // negative button.
            if (negativeEnabled) {
                negativeButton.setVisibility(View.VISIBLE);
                buttonDivider.setVisibility(View.VISIBLE);
                if (-99999999 != negativeColor) {
                    negativeButton.setTextColor(negativeColor);
                }

                if (-1E08F != negativeSize) {
                    negativeButton.setTextSize(negativeSize);
                }

                negativeButton.setText(negativeText);
                negativeButton.setOnClickListener(negativeListener);
            }

            // Attaches the extra listeners after the standard views are set up, so an extra entry
            // for the same id replaces a listener set above.
            if (extraClickListeners != null && extraClickListeners.size() != 0) {
                Iterator<Map.Entry<Integer, View.OnClickListener>> it =
                        extraClickListeners.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, View.OnClickListener> entry = it.next();
                    View view = findViewById(entry.getKey());
                    if(view != null && entry.getValue() != null) {
                        view.setOnClickListener(entry.getValue());
                    }
                }
            }
        } catch (Exception e) {
            // do nothing.
        }
    }

}
