/*
 * Static page explaining cash coupons: it sets the title text and closes when the title's left
 * view is tapped. The title views are cast to MyFontTextView, so titleLeft and titleText in the
 * layout must be that type or the casts fail.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.caltevex.ticketapp.widget.MyFontTextView;

public class CouponInfoActivity extends Activity implements OnClickListener  {

	private MyFontTextView titleLeftView;
	private MyFontTextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_info);
		titleLeftView = (MyFontTextView) findViewById(R.id.titleLeft);
		titleView = (MyFontTextView) findViewById(R.id.titleText);
		
		titleLeftView.setOnClickListener(this);
		
		titleView.setText("现金券说明");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			break;
		
		default:
			break;
		}
	}
}
