/*
 * Shows a seat map image whose url and title come from intent extras, with image placeholders and
 * memory and disk caching. The title's left button, the back key and taps on the image, handled by
 * SeatMapSwipeBackListener, leave the screen. A "type" extra of 1 adds an exit animation on the
 * back key.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.caltevex.ticketapp.view.photoview.PhotoView;

public class SeatMapActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.imgSeatMap)
	ImageView seatMapView;
	
	/**
	 * Read from the "type" extra, defaulting to 0. Only 1 changes behaviour, by selecting the exit
	 * animation in onKeyDown.
	 */
	int displayType = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seat_map);
		ViewUtils.inject(this);
		
		findViewById(R.id.titleLeft).setOnClickListener(this);
		
		TextView titleView = (TextView)findViewById(R.id.titleText);
		
		titleView.setText(getIntent().getStringExtra("title"));
		
		String seatUrl = getIntent().getStringExtra("seat_map_url");
		
		displayType = getIntent().getIntExtra("type", 0);
		
		// One placeholder is used while loading, for an empty url and on failure.
		homeImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.img_home_default_bg)
		.showImageForEmptyUri(R.drawable.img_home_default_bg)
		.showImageOnFail(R.drawable.img_home_default_bg)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();

		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(seatUrl, seatMapView, homeImageOptions);
		
		new PhotoView(seatMapView).setOnViewTapListener(new SeatMapSwipeBackListener(this));
	}
	
	@Override
	public void onClick(View v) {		
		switch (v.getId()) {
		case R.id.titleLeft:
			// This path calls onBackPressed rather than onKeyDown, so it does not apply the type 1
			// exit animation.
			onBackPressed();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			// The transition override comes right after finish.
			if(displayType == 1)
				overridePendingTransition(0, R.anim.activity_center_out);
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
