/*
 * Moves a highlight image under date tabs when a tab is pressed. On each ACTION_DOWN it returns
 * the previously selected tab to the normal text colour (on the first press, the fixed tab
 * flim_date01 instead) and colours the pressed tab white. It then slides the image from its last
 * position to the pressed tab with a 300 ms TranslateAnimation. When the animation ends, the
 * image's left margin is set to the new position and the optional listener is told which tab is
 * selected. lastPosition keeps the image's position in scroll-content coordinates from one press
 * to the next.
 */
package com.caltevex.ticketapp.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.ScreenUtil;

public class DateTabTouchListener implements View.OnTouchListener {

	ImageView imageView;
	private Activity activity;
	private HorizontalScrollView scrollView;
	private int normalColor;
	/**
	 * Signed offset of the most recent slide: positive for a move to the right, negative for a
	 * move to the left.
	 */
	public float currentAnimPosition; // 滑动当前的位置
	/**
	 * Image position in scroll-content pixels (screen offset plus scrollX), starting at 0; each
	 * slide is computed relative to it.
	 */
	private int lastPosition = 0; // 上次滤动的位置
	public interface OnTabSelectedListener {
		void onTabSelected(TextView view);
	}
	OnTabSelectedListener tabSelectedListener;
	TextView selectedView;

	public DateTabTouchListener(ImageView imageView, Activity activity, HorizontalScrollView scrollView) {
		this.imageView = imageView;
		this.activity = activity;
		this.scrollView = scrollView;
		this.normalColor = activity.getResources().getColor(R.color.new_text_color03);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// No tab has been pressed yet, so the layout's first date tab is treated as the one
			// currently highlighted.
			if (selectedView != null) {
				selectedView.setTextColor(normalColor);
			} else {
				((TextView) activity.findViewById(R.id.flim_date01)).setTextColor(normalColor); // 初始状态
			}
			// The slide is started before selectedView is reassigned below; this still works
			// because onAnimationEnd reads selectedView only after this method has returned.
			slideToTouch(event);
			((TextView) v).setTextColor(Color.WHITE);
			selectedView = (TextView) v;
		}
		// Every action is consumed, so the view keeps receiving the rest of the gesture even
		// though only ACTION_DOWN is acted on.
		return true;
	}

	/**
	 * 滑动选中背景
	 * slideToTouch
	 * @param ev
	 */
	private void slideToTouch(MotionEvent ev) {

		float x = ev.getX();
		float rawX = ev.getRawX();
		int currentScrollX = scrollView.getScrollX(); // 当前scrollView滚动的距离
		// rawX minus x gives the pressed view's left edge on screen, shifted left by 10 dp.
		// Example: a view starting at screen x 200, pressed at local x 30, at density 2 gives 230
		// - 30 - 20 = 180.
		float currentPosition = rawX - x - ScreenUtil.dpToPx(activity, 10.0F); // 当前点击位置
		// Adding scrollX converts the position to content coordinates; e.g. 180 + scrollX 100 =
		// 280. If this equals lastPosition, neither branch runs, so there is no animation and no
		// listener call.
		if(currentPosition + currentScrollX > lastPosition) { // 向右移动
			// Distance to travel from the committed position; e.g. lastPosition 280 to a new 400
			// gives +120.
			currentAnimPosition = currentPosition - lastPosition + currentScrollX;
			TranslateAnimation animation = new TranslateAnimation(0, currentPosition - lastPosition + currentScrollX, 0, 0);
			System.out.println("currentAnimPosition" + currentAnimPosition);

			animation.setDuration(300);// 动画持续时间
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
					// The animation only moves the drawing, so the final position is written into
					// the margin to make it stay after the animation ends.
					params.leftMargin = (int) currentPosition + currentScrollX;
					imageView.setLayoutParams(params);
					if(tabSelectedListener != null) {
						tabSelectedListener.onTabSelected(selectedView);
					}
				}

			});
			animation.setFillEnabled(true);
			imageView.startAnimation(animation);
			// Updated as soon as the animation starts, so a press made during the slide measures
			// its distance from this target rather than from where the image appears.
			lastPosition = (int) currentPosition + currentScrollX;
		} else if(currentPosition + currentScrollX < lastPosition) { // 向左移动
			// Negative distance for a slide to the left; e.g. lastPosition 400 to a new 280 gives
			// -120.
			currentAnimPosition = - (lastPosition - currentPosition - currentScrollX);
			TranslateAnimation animation = new TranslateAnimation(0, - (lastPosition - currentPosition - currentScrollX), 0, 0);
			System.out.println("currentAnimPosition" + currentAnimPosition);
			animation.setDuration(300);// 动画持续时间
			animation.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
					// Same final placement and callback as the rightward branch.
					params.leftMargin = (int) currentPosition + currentScrollX;
					imageView.setLayoutParams(params);
					if(tabSelectedListener != null) {
						tabSelectedListener.onTabSelected(selectedView);
					}
				}

			});
			animation.setFillEnabled(true);
			imageView.startAnimation(animation);
			lastPosition = (int) currentPosition + currentScrollX;
		}
	}

	/**
	 * Optional; when it is null, slides still run but nobody is notified.
	 */
	public void setOnTabSelectedListener(OnTabSelectedListener l) {
		this.tabSelectedListener = l;
	}

}
