/*
 * Closes the rank screen when the back view is clicked, by finishing the activity it holds.
 */
package com.ixlalia.rank.app;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final RankActivity activity;

    BackClickListener(RankActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        activity.finish();
    }
}
