/*
 * Background task that registers a nickname. compute posts the dialog's score and name with the
 * register flag set, then adjusts the player's own entry in the returned list. onResult receives
 * that response, restores the submit button and loading view, and either shows the error inside
 * the panel or closes the panel and shows the new ranking.
 */
package com.ixlalia.rank.app;

import android.view.View;

import com.ixlalia.rank.async.TaskCallback;
import com.ixlalia.rank.async.ToastUtils;
import com.ixlalia.rank.model.RankResponse;

final class NicknameSubmitTask extends TaskCallback {

    final NicknameDialog dialog;
    final String nickname;

    NicknameSubmitTask(NicknameDialog dialog, String nickname) {
        this.dialog = dialog;
        this.nickname = nickname;
    }

    public final Object compute() {
        // No cached response is passed, so RankApi sends this nickname and the phone info rather
        // than a stored identity.
        RankResponse result = RankApi.fetchRank(null, dialog.rankType, dialog.score, true, nickname);
        // Done in compute so the sort and rank correction are finished before onResult draws the
        // list.
        dialog.activity.updateSelfRank(result);
        return result;
    }

    public final void onResult(Object result) {
        RankResponse rankResponse = (RankResponse) result;
        dialog.submitButton.setVisibility(View.VISIBLE);
        dialog.activity.hideLoading();
        // A null response means RankApi hit an exception, so only a generic toast is shown and the
        // panel stays open.
        if (rankResponse != null) {
            if (!rankResponse.isOk) {
                ToastUtils.showToast(dialog.activity, rankResponse.message);
                dialog.errorView.setVisibility(View.VISIBLE);
                dialog.errorView.setText("错误:" + rankResponse.message);
            } else {
                dialog.hideInput();
                dialog.activity.showResult(rankResponse);
            }
        } else {
            ToastUtils.showToast(dialog.activity, "网络异常");
        }
    }
}
