/*
 * Translates gestures on HorizontalListView into scrolling and item callbacks. Down and fling
 * events go back to the list view. Drags add their distance to nextX and request a layout, which
 * is where the children move. Taps and long presses are hit-tested against each visible child in
 * screen coordinates and reported with the adapter position of the first child hit.
 */
package com.caltevex.ticketapp.widget;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class HorizontalGestureListener extends GestureDetector.SimpleOnGestureListener {
	final HorizontalListView listView;

	HorizontalGestureListener(HorizontalListView listView){
		this.listView = listView;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		return listView.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {
		return listView.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, final float distanceX, final float distanceY) {
		synchronized (listView) {
			// distanceX is the previous x minus the current x, so dragging left raises nextX. The
			// update holds the list view's lock, which the data observer also takes.
			listView.nextX += (int) distanceX;
		}
		listView.requestLayout();
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(final MotionEvent e) {
		int count = listView.getChildCount();
		for(int i = 0; i < count; i++){
			final View child = listView.getChildAt(i);
			if(isTouchInside(e, child)){
				if(listView.onItemClickListener != null){
					// Child i sits at adapter position leftViewIndex + 1 + i. For example,
					// leftViewIndex 4 and the second child (i = 1) give position 6. Only the first
					// child hit is reported.
					listView.onItemClickListener.onItemClick(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
				}
				if(listView.onItemSelectedListener != null){
					listView.onItemSelectedListener.onItemSelected(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(listView.leftViewIndex + 1 + i));
				}
				break;
			}
		}
		return true;
	}

	@Override
	public void onLongPress(final MotionEvent e) {
		int count = listView.getChildCount();
		for(int i = 0; i < count; i++){
			final View child = listView.getChildAt(i);
			if(isTouchInside(e, child)){
				if(listView.onItemLongClickListener != null){
					listView.onItemLongClickListener.onItemLongClick(listView, child, listView.leftViewIndex + 1 + i, listView.adapter.getItemId(i + (listView.leftViewIndex + 1)));
				}
				break;
			}
		}
	}
	
	private boolean isTouchInside(final MotionEvent e, final View touchedView){
		Rect rect = new Rect();
		final int[] locations = new int[2];
		touchedView.getLocationOnScreen(locations);
		final int left = locations[0];
		final int right = left + touchedView.getWidth();
		final int top = locations[1];
		final int bottom = top + touchedView.getHeight();
		rect.set(left, top, right, bottom);
		final int rawX = (int)e.getRawX();
		final int rawY = (int)e.getRawY();
		return rect.contains(rawX, rawY);
	}
}
