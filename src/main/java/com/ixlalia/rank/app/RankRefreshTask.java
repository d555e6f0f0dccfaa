/*
 * Background refresh that posts a score for a game type using the cached identity. It sends
 * nothing when no named user is cached, and its result is ignored apart from the cache update
 * inside RankApi.
 */
package com.ixlalia.rank.app;

import com.ixlalia.rank.async.TaskCallback;

public final class RankRefreshTask extends TaskCallback {
    final int gameType;
    final int score;

    public RankRefreshTask(int gameType, int score) {
        this.gameType = gameType;
        this.score = score;
    }

    public final Object compute() {
        return RankApi.requestRank(null, gameType, score, false, true, null);
    }

    @Override
    public final void onResult(Object result) {
    }
}
