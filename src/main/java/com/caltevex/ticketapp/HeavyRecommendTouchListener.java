/*
 * Records where a touch starts and, on release, sets HeavyRecommendActivity.wasDragged when the
 * finger moved more than 50 px vertically; HeavyRecommendItemClickListener checks that flag.
 */
package com.caltevex.ticketapp;

import android.view.MotionEvent;
import android.view.View;

class HeavyRecommendTouchListener implements View.OnTouchListener
{
	private int downX;
	private int downY;
	final HeavyRecommendActivity activity;

	HeavyRecommendTouchListener(HeavyRecommendActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				this.downX = (int) event.getX();
				this.downY = (int) event.getY();
				break;

			case MotionEvent.ACTION_MOVE:
				break;

			case MotionEvent.ACTION_UP:
			{
				int moveX = (int) event.getX();
				int moveY = (int) event.getY();

				// Only vertical distance counts: down at y=100 and up at y=160 gives 60, so true;
				// up at y=140 gives 40, so false.
				activity.wasDragged = 50 < Math.abs(moveY - downY);
				break;
			}
		}

		// Returning false leaves the event unconsumed, so the view still handles scrolling and
		// clicks.
		return false;
	}
}
