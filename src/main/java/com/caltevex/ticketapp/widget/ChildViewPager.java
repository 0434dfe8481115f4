package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.os.Parcel;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager placed inside another scrolling container (the banner in a list header): while the
 * finger is on it, the parent is asked not to take the gesture, so sideways swipes page the banner.
 */
public class ChildViewPager extends ViewPager {

	private int scrollState;

	public ChildViewPager(Context context) {
		super(context);
	}

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			getParent().requestDisallowInterceptTouchEvent(false);
		}
		return super.dispatchTouchEvent(ev);
	}

	void setScrollState(int newState) {
		scrollState = newState;
	}

	/** Lays the pages out again. */
	void populate() {
		requestLayout();
	}

	public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
	}

	static class ItemInfo {
		int offset;
	}

	static class SavedState extends AbsSavedState {
		SavedState(Parcel source, ClassLoader loader) {
			super(source, loader);
		}
	}
}
