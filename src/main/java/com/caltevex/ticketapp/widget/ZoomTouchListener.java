/*
 * Drags the image of a TouchImageView with one finger. Each event first goes to the view's gesture
 * detector. ACTION_DOWN records the start point and sets mode 1. ACTION_MOVE then shifts the
 * view's matrix by the finger delta, adjusted by getFixDragTranslation and fixTranslation.
 * ACTION_UP resets mode and counts a small movement as a click. After every event the matrix is
 * applied and the view is redrawn.
 */
package com.caltevex.ticketapp.widget;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener {
	final TouchImageView touchImageView;

	ZoomTouchListener(TouchImageView touchimageview) {
		touchImageView = touchimageview;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		// The gesture detector sees every event, including ones the drag logic ignores.
		touchImageView.gestureDetector.onTouchEvent(motionevent);
		android.graphics.PointF pointf = new PointF(motionevent.getX(),motionevent.getY());
		switch (motionevent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchImageView.lastPoint.set(pointf);
				touchImageView.startPoint.set(touchImageView.lastPoint);
				touchImageView.mode = 1;
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchImageView.mode == 1) {
					float deltaX = pointf.x - touchImageView.lastPoint.x;
					float deltaY = pointf.y - touchImageView.lastPoint.y;
					// Each delta is passed with the view size and the current scaled content size
					// on that axis.
					float fixTransX = touchImageView.getFixDragTranslation(deltaX, touchImageView.viewWidth,
							touchImageView.originalWidth * touchImageView.currentScale);
					float fixTransY = touchImageView.getFixDragTranslation(deltaY, touchImageView.viewHeight,
							touchImageView.originalHeight * touchImageView.currentScale);
					touchImageView.matrix.postTranslate(fixTransX, fixTransY);
					touchImageView.fixTranslation();
					// Updating lastPoint makes the next move's delta incremental rather than
					// measured from the start.
					touchImageView.lastPoint.set(pointf.x, pointf.y);
				}
				break;
			case MotionEvent.ACTION_UP:
				touchImageView.mode = 0;
				// Movement is measured from the press point; e.g. a press at (100,100) and a
				// release at (102,101) gives differences 2 and 1, both under 3, so it counts as a
				// click.
				int xDiff = (int)Math.abs(pointf.x - touchImageView.startPoint.x);
				int yDiff = (int)Math.abs(pointf.y - touchImageView.startPoint.y);
				if (xDiff < 3 && yDiff < 3)
					touchImageView.performClick();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Lifting a second finger ends the drag, so later moves do nothing until the next
				// ACTION_DOWN.
				touchImageView.mode = 0;
				break;
			default:
				break;
		}
		touchImageView.setImageMatrix(touchImageView.matrix);
		touchImageView.invalidate();
		// Every event is consumed so the listener keeps receiving the whole gesture.
		return true;
	}
}
