/*
 * Drives an inline nickname panel on the rank screen. bindViews wires the panel's views and click
 * handling, showInput resets and shows the panel for a given score, and a submit click validates
 * the entered name before sending it. Empty input, trimmed names over 10 characters and names
 * containing any of a fixed set of characters are rejected, each with a toast. A valid name with
 * network hides the submit button, shows the activity's loading view and runs NicknameSubmitTask,
 * which reads the package-visible rankType, score, submitButton and errorView fields. Cancel
 * finishes the whole activity.
 */
package com.ixlalia.rank.app;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.telnelor.guessicolor.R;
import com.telnelor.util.NetworkUtil;
import com.ixlalia.rank.async.TaskRunner;
import com.ixlalia.rank.async.ToastUtils;

public final class NicknameDialog implements View.OnClickListener {
    RankActivity activity;
    int rankType;
    /**
     * Score to submit; set by showInput and read by NicknameSubmitTask when it posts the nickname.
     */
    int score;
    private String forbiddenFormat;
    private View panelView;
    private TextView titleView;
    private TextView hintView;
    private EditText nicknameInput;
    Button submitButton;
    private Button cancelButton;
    TextView errorView;

    public NicknameDialog(RankActivity activity, int rankType) {
        this.activity = activity;
        this.rankType = rankType;
    }

    private void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    private void showToastResource(int messageId) {
        String text = activity.getString(messageId);
        showToast(text);
    }

    /**
     * Must run after the activity's layout is set and before showInput or hideInput, which use the
     * views found here.
     */
    public final void bindViews() {
        // Format string with one placeholder, filled with the offending character when a name is
        // rejected.
        forbiddenFormat = activity.getResources().getString(R.string.all_forbidden);
        panelView = activity.findViewById(R.id.name_detail);
        titleView = (TextView) panelView.findViewById(R.id.name_txt_tag);
        hintView = (TextView) panelView.findViewById(R.id.name_txt_detail);
        errorView = (TextView) panelView.findViewById(R.id.error_txt);
        nicknameInput = (EditText) panelView.findViewById(R.id.et_name);
        submitButton = (Button) panelView.findViewById(R.id.text_submit);
        cancelButton = (Button) panelView.findViewById(R.id.text_cancle);
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public final void showInput(int score) {
        this.score = score;
        panelView.setVisibility(View.VISIBLE);
        nicknameInput.setText("");
        titleView.setText(activity.getString(R.string.rank_set_name));
        hintView.setText("请输入您的昵称");
        errorView.setVisibility(View.GONE);
    }

    public final void hideInput() {
        panelView.setVisibility(View.GONE);
    }

    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_submit:
                String text = nicknameInput.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    showToastResource(R.string.rank_need_name);
                    return;
                }
                String nickname = text.trim();
                // Length is counted after trimming: a name of 11 letters with surrounding spaces
                // is rejected, while 10 CJK characters pass.
                if (nickname.length() > 10) {
                    showToastResource(R.string.rank_name_too_long);
                    return;
                }
                String forbiddenChars = "日功爱性妈爹爸操逼";
                boolean forbidden = false;
                // Stops at the first listed character found, so only that one is named in the
                // toast.
                for (int i = 0; i < forbiddenChars.length(); i++) {
                    String c = String.valueOf(forbiddenChars.charAt(i));
                    if (nickname.contains(c)) {
                        String message = String.format(forbiddenFormat, c);
                        showToast(message);
                        forbidden = true;
                        break;
                    }
                }
                if (forbidden) {
                    return;
                }

                // Without network nothing is sent and the panel stays open for another try.
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    ToastUtils.showToast(activity, "当前网络不可用");
                } else {
                    // Hiding the submit button while the task runs blocks a second submit;
                    // NicknameSubmitTask shows it again in onResult.
                    submitButton.setVisibility(View.INVISIBLE);
                    activity.showLoading();
                    TaskRunner.execute(new NicknameSubmitTask(this, nickname));
                }
                break;
            case R.id.text_cancle:
                activity.finish();
                break;
        }
    }
}
