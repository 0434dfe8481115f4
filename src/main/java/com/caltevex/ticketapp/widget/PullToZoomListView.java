package com.caltevex.ticketapp.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * A list whose first header is a picture (16:9 of the width): pulling down at the top stretches
 * the picture (up to twice its height), and on release it springs back.
 */
public class PullToZoomListView extends ListView {

	private final FrameLayout headerContainer;
	private final ImageView headerImage;
	private int headerHeight;
	private float lastY = -1;

	public PullToZoomListView(Context context) {
		this(context, null);
	}

	public PullToZoomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerHeight = context.getResources().getDisplayMetrics().widthPixels * 9 / 16;
		headerContainer = new FrameLayout(context);
		headerImage = new ImageView(context);
		headerContainer.addView(headerImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		headerContainer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
		addHeaderView(headerContainer);
	}

	public ImageView getHeaderView() {
		return headerImage;
	}

	private void setHeaderHeight(int height) {
		ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
		params.height = height;
		headerContainer.setLayoutParams(params);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (lastY < 0) {
				lastY = ev.getY();
			}
			float dy = ev.getY() - lastY;
			lastY = ev.getY();
			int current = headerContainer.getLayoutParams().height;
			boolean atTop = getFirstVisiblePosition() == 0 && headerContainer.getTop() >= 0;
			if (atTop && (dy > 0 || current > headerHeight)) {
				int height = (int) Math.max(headerHeight, Math.min(headerHeight * 2, current + dy / 2));
				setHeaderHeight(height);
				if (height > headerHeight) {
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			int from = headerContainer.getLayoutParams().height;
			if (from > headerHeight) {
				ValueAnimator back = ValueAnimator.ofInt(from, headerHeight);
				back.setDuration(200);
				back.setInterpolator(new DecelerateInterpolator());
				back.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						setHeaderHeight((Integer) animation.getAnimatedValue());
					}
				});
				back.start();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}
}
