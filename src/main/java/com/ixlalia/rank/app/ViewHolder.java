/*
 * Holds one rank row's three text views for RankAdapter.getView to fill.
 */
package com.ixlalia.rank.app;

import android.widget.TextView;

final class ViewHolder {
    final RankAdapter adapter;
    TextView rankView;
    TextView scoreView;
    TextView nameView;

    ViewHolder(RankAdapter adapter) {
        this.adapter = adapter;
    }
}
