/*
 * Background fetch of the ranking for the activity's type and local score, without registering.
 * compute sends the last known response so its stored identity is reused, then adjusts the
 * player's entry. onResult hides loading and shows whatever came back. On failure it either opens
 * the nickname panel or toasts the server message.
 */
package com.ixlalia.rank.app;

import com.ixlalia.rank.async.TaskCallback;
import com.ixlalia.rank.async.ToastUtils;
import com.ixlalia.rank.model.RankResponse;

final class RankFetchTask extends TaskCallback {
    final RankActivity activity;

    RankFetchTask(RankActivity activity) {
        this.activity = activity;
    }

    public final Object compute() {
        RankResponse result = RankApi.fetchRank(activity.rankResult, activity.rankType, activity.gameStatus.score, false,
                null);
        activity.updateSelfRank(result);
        return result;
    }

    public final void onResult(Object result) {
        RankResponse rankResponse = (RankResponse) result;
        activity.hideLoading();
        if (rankResponse != null) {
            // Called even on failure; a failed response carries no list, so the screen keeps its
            // current rows.
            activity.showResult(rankResponse);
            if (!rankResponse.isOk) {
                // A 404 code opens the nickname panel with the current score; any other failure
                // only shows the message.
                switch (rankResponse.code) {
                    case 404:
                        activity.nicknameDialog.showInput(activity.gameStatus.score);
                        break;
                    default:
                        ToastUtils.showToast(activity, rankResponse.message);
                        break;
                }
            }
        } else {
            ToastUtils.showToast(activity, "网络异常");
        }
    }
}
