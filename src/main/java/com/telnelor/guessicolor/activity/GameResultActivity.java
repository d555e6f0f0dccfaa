/*
 * Shows the game result; continue opens the stage-selection screen, and every handled click closes
 * this one.
 */
package com.telnelor.guessicolor.activity;

import android.os.Bundle;
import android.view.View;

import com.telnelor.common.util.ActivityHelper;
import com.telnelor.guessicolor.R;

public class GameResultActivity extends BaseActivity implements View.OnClickListener {
	
	

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.continueButton:
			GuankaActivity.start(this);
			break;
		}
		// Runs after any handled click, so the result and exit views just close this screen.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_game_result);
		ActivityHelper.bindClickListeners(this, R.id.resultText, R.id.continueButton, R.id.exitButton);
	}
}
