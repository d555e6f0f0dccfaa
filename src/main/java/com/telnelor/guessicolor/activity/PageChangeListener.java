/*
 * Keeps GuankaActivity's indicator in step with its pager: each newly selected page marks the dot
 * at that position as current, while scroll progress and scroll state changes are ignored.
 */
package com.telnelor.guessicolor.activity;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final GuankaActivity activity;

    PageChangeListener(GuankaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicator.setCurrent(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
