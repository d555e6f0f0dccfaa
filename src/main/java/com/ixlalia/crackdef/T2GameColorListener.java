/*
 * Contract exposing source and target colors, grid, target and level values, plus advancing or
 * resetting the level against an Activity.
 */
package com.ixlalia.crackdef;

import android.app.Activity;

public interface T2GameColorListener {
	int sourceColor();

	int targetColor();

	int grid();

	int target();

	int level();

	void nextLevel(Activity activity);

	void reset(Activity activity);

}
