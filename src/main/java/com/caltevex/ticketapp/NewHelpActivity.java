/*
 * Shows a five-page swipeable image guide with a row of dot indicators, and closes with RESULT_OK
 * when the user drags past the last page or presses back. HelpPagerAdapter builds one full-size
 * ImageView per entry in imageIds on demand, onPageSelected moves the highlighted dot, and
 * onPageScrolled uses atLastPage to detect a further drag on the final page.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;

public class NewHelpActivity extends Activity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private ViewGroup indicatorContainer;
	/**
	 * Page order and count; the indicators and the adapter both size themselves from this array.
	 */
	private int[] imageIds = new int[] { R.drawable.img_about_icon01,
			R.drawable.img_about_icon02, R.drawable.img_about_icon03,
			R.drawable.img_about_icon04, R.drawable.img_about_icon05 };
	private ImageView[] indicators;
	/**
	 * Set once a scroll callback reports the last page, so a later drag there can close the guide.
	 */
	private boolean atLastPage = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_help);
		
		initViews();
	}
	
	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.help_viewpager);
		indicatorContainer = (ViewGroup) findViewById(R.id.help_viewGroup);
		viewPager.setOnPageChangeListener(this);
		
		indicators = new ImageView[imageIds.length];
		for (int i = 0; i < indicators.length; i++) {
			ImageView image = new ImageView(this);
			// Each dot is 25 by 25 pixels with 30 to its right and 60 below; dot 0 starts
			// highlighted to match the first page.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(25, 25);
			params.setMargins(0, 0, 30, 60);
			image.setLayoutParams(params);

			indicators[i] = image;
			if (i == 0) {
				indicators[i].setBackgroundResource(R.drawable.img_round_pressed);
			} else {
				indicators[i].setBackgroundResource(R.drawable.img_round_selecter);
			}
			indicatorContainer.addView(image);
		}
		viewPager.setAdapter(new HelpPagerAdapter());
	}

	class HelpPagerAdapter extends PagerAdapter {
		/**
		 * Holds the most recently built page; pages are matched by the views returned from
		 * instantiateItem.
		 */
		private ImageView currentImage = null;

		@Override
		public int getCount() {
			return imageIds.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the ImageView itself, so identity matches a page view to its
			// key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			currentImage = new ImageView(NewHelpActivity.this);
			currentImage.setBackgroundResource(imageIds[position]);
			currentImage.setScaleType(ImageView.ScaleType.FIT_XY);
			container.addView(currentImage);
			return currentImage;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	private void updateIndicators(int position) {
		for (int i = 0; i < indicators.length; i++) {
			if (i == position) {
				indicators[i].setBackgroundResource(R.drawable.img_round_pressed);
			} else {
				indicators[i].setBackgroundResource(R.drawable.img_round_selecter);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.NewHelpActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.NewHelpActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// 在最后一页继续滑动时关闭引导页
		if (atLastPage && (position == (imageIds.length - 1))) {
			setResult(RESULT_OK);
			finish();
			overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
		}
		// With five images the last position is 4: reaching page 4 sets the flag, and the next
		// onPageScrolled still reporting 4, as during a further drag past the end, finishes the
		// activity above.
		if (position == (imageIds.length - 1)) {
			atLastPage = true;
		} else {
			atLastPage = false;
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The count equals imageIds.length, so the modulo leaves position unchanged, e.g. 3 stays
		// 3.
		int index = position % imageIds.length;
		updateIndicators(index);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back ends the guide the same way as dragging past the last page, returning RESULT_OK;
		// other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_OK);
			finish();
			overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
