/*
 * Shows the stages in a swipeable pager with a row of indicator dots, both sized from
 * StageProvider's stage count. onCreate sets up the indicator first and then the pager, and passes
 * this activity to each listener object.
 */
package com.telnelor.guessicolor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.telnelor.common.util.ActivityHelper;
import com.telnelor.guessicolor.R;
import com.telnelor.guessicolor.StageProvider;
import com.telnelor.guessicolor.adapter.GuankaPagerAdapter;
import com.telnelor.view.IndicatorImageView;
import com.telnelor.view.IndicatorListener;

public class GuankaActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Built when the activity object is created, before onCreate runs, so it is ready when the
	 * indicator is wired up.
	 */
	IndicatorListener indicatorListener = new IndicatorListenerImpl(this);
	ViewPager viewPager;
	IndicatorImageView indicator;
	GuankaPagerAdapter adapter;
	/**
	 * Read once in onCreate and given to both the indicator and the adapter, so there is one dot
	 * per page.
	 */
	int stageCount;
	
	/**
	 * Works from any Context and passes no extras.
	 */
	public static void start(Context context){
		context.startActivity(new Intent(context, GuankaActivity.class));
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.backBtn:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_guanka);
		ActivityHelper.bindClickListeners(this, R.id.backBtn);
		indicator = (IndicatorImageView)this.findViewById(R.id.indicator);
		stageCount = StageProvider.getStageCount();
		indicator.setIndicatorBitmaps(BitmapFactory.decodeResource(getResources(), R.drawable.indicator_button_blue), BitmapFactory.decodeResource(getResources(), R.drawable.indicator_button_yellow));
		indicator.setCount(stageCount);
		indicator.setSpacing(ActivityHelper.dipToPx(10, this));
		indicator.setIndicatorListener(indicatorListener);
		// Starts on the first dot, matching the pager's default first page at index 0.
		indicator.setCurrent(0);
		
		viewPager = (ViewPager)this.findViewById(R.id.viewPager);
		adapter = new GuankaPagerAdapter(this, stageCount);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}
}
