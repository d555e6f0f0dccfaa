/*
 * Decides from its state and age whether a cached rank response must be reloaded.
 */
package com.ixlalia.rank;

import com.ixlalia.rank.model.RankResponse;

public final class RankCacheChecker {
	/**
	 * 1000 * 60 * 40 = 2,400,000 ms, i.e. 40 minutes; the field is public and mutable.
	 */
	public static long expireMillis = 1000 * 60 * 40;

	public static boolean isExpired(RankResponse rankResponse) {
		// Math.abs treats a timestamp in the future the same as one equally far in the past.
		return rankResponse == null || !rankResponse.isOk
				|| Math.abs(System.currentTimeMillis() - rankResponse.time) > expireMillis;
	}
}
