/*
 * Orders rank entries by score, highest first, with equal scores comparing as 0. Example: scores
 * 10 and 30 compare as 1, which puts 30 before 10.
 */
package com.ixlalia.rank.app;

import com.ixlalia.rank.model.RankEntry;

import java.util.Comparator;

final class ScoreComparator implements Comparator {
    final RankActivity activity;

    ScoreComparator(RankActivity activity) {
        this.activity = activity;
    }

    public final int compare(Object lhs, Object rhs) {
        RankEntry left = (RankEntry) lhs;
        RankEntry right = (RankEntry) rhs;
        return left.score > right.score ? -1 : (left.score == right.score ? 0 : 1);
    }
}
