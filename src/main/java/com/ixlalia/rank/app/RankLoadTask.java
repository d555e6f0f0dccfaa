/*
 * First task the screen runs. compute restores the cached response for the activity's type and
 * adjusts the player's entry in it, and onResult decides whether to fetch. It starts RankFetchTask
 * when the network is up, or toasts otherwise, if there is no cache, if the cache needsRefresh, or
 * if its stored score differs from the local one. A cached response is shown right away in every
 * case.
 */
package com.ixlalia.rank.app;

import com.telnelor.util.AppLog;
import com.telnelor.util.NetworkUtil;
import com.ixlalia.rank.async.TaskCallback;
import com.ixlalia.rank.async.TaskRunner;
import com.ixlalia.rank.async.ToastUtils;
import com.ixlalia.rank.model.RankResponse;

final class RankLoadTask extends TaskCallback {
    final RankActivity activity;

    RankLoadTask(RankActivity activity) {
        this.activity = activity;
    }

    public final Object compute() {
        RankResponse cached = RankApi.loadCached(activity.rankType);
        activity.updateSelfRank(cached);
        return cached;
    }

    public final void onResult(Object result) {
        RankResponse cached = (RankResponse) result;
        if (cached != null) {
            // Stored before any fetch starts, since RankFetchTask reads rankResult to reuse the
            // cached identity.
            activity.rankResult = cached;
            AppLog.debug("restoreDataInfo", cached.needsRefresh() + ":" + activity.gameStatus.score);
            // Example: a cached score of 120 with a local score of 150 triggers a fetch even when
            // the cache is fresh.
            if (cached.needsRefresh() || activity.gameStatus.score != cached.userInfo.score) {
                if (!NetworkUtil.isNetworkAvailable(activity)) {
                    ToastUtils.showToast(activity, "当前网络不可用");
                } else {
                    activity.showLoading();
                    TaskRunner.execute(new RankFetchTask(activity));
                }
            }
            // Shown after the fetch is started, so cached rows appear while the network request
            // runs.
            activity.showResult(cached);
        } else {
            if (!NetworkUtil.isNetworkAvailable(activity)) {
                ToastUtils.showToast(activity, "当前网络不可用");
            } else {
                activity.showLoading();
                TaskRunner.execute(new RankFetchTask(activity));
            }
        }
    }
}
