/*
 * Gives subclasses an AdManager built in onCreate and pointed at the ad container on each
 * setContentView, with refresh running between onResume and onPause.
 */
package com.telnelor.guessicolor.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.telnelor.b.AdManager;
import com.telnelor.guessicolor.R;

/**
 * A screen with a banner at R.id.ad_container, refreshed while the screen is resumed.
 */
public class AdBaseActivity extends BaseActivity {
    protected AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager = new AdManager(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Needs adManager from onCreate, so subclasses must call setContentView only after
        // super.onCreate, and each layout must hold R.id.ad_container as a RelativeLayout.
        adManager.setContainer((RelativeLayout) findViewById(R.id.ad_container));
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.startRefresh();
    }

    @Override
    protected void onPause() {
        adManager.stopRefresh();
        super.onPause();
    }
}
