/*
 * Moves GuankaActivity's pager to the page whose indicator dot was tapped, reading the activity's
 * viewPager field on each click.
 */
package com.telnelor.guessicolor.activity;

import com.telnelor.view.IndicatorListener;

final class IndicatorListenerImpl implements IndicatorListener {
    final GuankaActivity activity;

    IndicatorListenerImpl(GuankaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndicatorClick(int index) {
        activity.viewPager.setCurrentItem(index);
    }
}
