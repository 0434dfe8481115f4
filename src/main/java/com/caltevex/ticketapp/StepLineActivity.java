/*
 * Base screen for the wallet setup steps: each instance registers with ActivityCollector when
 * created, and subclasses can size a progress line to match their step.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import com.caltevex.ticketapp.util.ActivityCollector;

public class StepLineActivity extends BaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCollector.register(this);
	}

	@Override
	public void onClick(View v) {
	}

	protected void setStepLineWidth(View stepLineView, int stepLineStep){
		if(stepLineView == null){
			throw new IllegalArgumentException(
					"stepLineView Hasn't been initialized Exception");
		}
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// The view's parent must use LinearLayout params, or this cast throws.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) stepLineView.getLayoutParams();
		// The width is divided by 5 before multiplying, so the remainder is dropped first: a
		// 1082-pixel screen at step 3 gives 216 * 3 = 648 pixels.
		layoutParams.width = screenWidth / 5 * stepLineStep;
		stepLineView.setLayoutParams(layoutParams);
	}
}
