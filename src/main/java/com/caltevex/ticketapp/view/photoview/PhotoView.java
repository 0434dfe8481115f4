/*
 * Three matrices work together: baseMatrix fits the drawable into the view, suppMatrix gathers the
 * user's zoom and pan, and drawMatrix is their product handed to the ImageView. Each touch goes
 * first to the scale detector and then to the gesture detector; every change to suppMatrix ends in
 * applyMatrix, which adds a translation that keeps the image in bounds before showing it. The
 * global layout listener refits baseMatrix and resets the user transform whenever the view size or
 * the drawable changes. getScale reads only suppMatrix, so 1 means the fitted size.
 */
package com.caltevex.ticketapp.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the image is fitted and centred, pinch zooms it (1x to 3x), a
 * double tap zooms to 2x or back, a drag moves it within bounds, and a single tap is reported to
 * the listener with the tap position as a fraction of the image's width and height.
 */
public class PhotoView implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

	private static final float MIN_SCALE = 1f;
	private static final float MID_SCALE = 2f;
	private static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	private OnViewTapListener tapListener;
	private int lastWidth, lastHeight;
	private Drawable lastDrawable;

	public PhotoView(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		imageView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		scaleDetector = new ScaleGestureDetector(imageView.getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float factor = detector.getScaleFactor();
						// The factor is clamped so the scale after it lies in 1-3; e.g. at 2.5x a
						// factor of 1.4 would give 3.5, so it becomes 3 / 2.5 = 1.2.
						float target = getScale() * factor;
						if (target > MAX_SCALE) {
							factor = MAX_SCALE / getScale();
						} else if (target < MIN_SCALE) {
							factor = MIN_SCALE / getScale();
						}
						// Scaling about the pinch focus keeps the point under the fingers in
						// place.
						suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
						applyMatrix();
						return true;
					}
				});
		gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// No panning while a pinch is in progress, so the two gestures do not both move
				// the image on the same events.
				if (!scaleDetector.isInProgress()) {
					// The scroll distances are the previous position minus the current one, hence
					// the negation.
					suppMatrix.postTranslate(-distanceX, -distanceY);
					applyMatrix();
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// E.g. at 1.5x a double tap zooms to 2x (factor 1.333); at 2x or above it returns
				// to 1x.
				float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
				float factor = target / getScale();
				suppMatrix.postScale(factor, factor, e.getX(), e.getY());
				applyMatrix();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				RectF rect = getDisplayRect();
				// E.g. a shown image with left 100 and width 800 tapped at x 500 reports 0.5; taps
				// outside the image are not reported.
				if (tapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
					tapListener.onPhotoTap(PhotoView.this.imageView, (e.getX() - rect.left) / rect.width(),
							(e.getY() - rect.top) / rect.height());
				}
				return true;
			}
		});
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		this.tapListener = listener;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Without a drawable the touch is not consumed, so it reaches other handlers.
		if (imageView.getDrawable() == null) {
			return false;
		}
		// While zoomed in, the parent is told not to intercept, so drags pan the image; at 1x the
		// parent may take them.
		v.getParent().requestDisallowInterceptTouchEvent(getScale() > MIN_SCALE);
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void onGlobalLayout() {
		// Refit when the view changes size or a new image arrives (images load asynchronously).
		if (imageView.getWidth() != lastWidth || imageView.getHeight() != lastHeight
				|| imageView.getDrawable() != lastDrawable) {
			lastWidth = imageView.getWidth();
			lastHeight = imageView.getHeight();
			lastDrawable = imageView.getDrawable();
			updateBaseMatrix();
		}
	}

	private float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		// The x scale alone is enough because only uniform scaling and translation are ever
		// applied to suppMatrix.
		return values[Matrix.MSCALE_X];
	}

	private void updateBaseMatrix() {
		Drawable d = imageView.getDrawable();
		// Until a drawable and a non-zero size are known there is nothing to fit; a later layout
		// pass calls this again.
		if (d == null || lastWidth == 0 || lastHeight == 0) {
			return;
		}
		RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		RectF dst = new RectF(0, 0, lastWidth, lastHeight);
		// CENTER keeps the aspect ratio, fits the whole image and centres it.
		baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		// Refitting discards the user's zoom and pan.
		suppMatrix.reset();
		applyMatrix();
	}

	private RectF getDisplayRect() {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		drawMatrix.mapRect(rect);
		return rect;
	}

	/** Keeps the image inside the view (centred where it is smaller) and shows it. */
	private void applyMatrix() {
		RectF rect = getDisplayRect();
		if (rect == null) {
			return;
		}
		float dx = 0, dy = 0;
		int width = imageView.getWidth(), height = imageView.getHeight();
		// E.g. a 1080 px view showing an 800 px wide image at left 0 gets dx 140, centring it; a
		// wider image whose left edge has moved past 0 is shifted back so no gap shows.
		if (rect.width() <= width) {
			dx = (width - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < width) {
			dx = width - rect.right;
		}
		if (rect.height() <= height) {
			dy = (height - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < height) {
			dy = height - rect.bottom;
		}
		suppMatrix.postTranslate(dx, dy);
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		imageView.setImageMatrix(drawMatrix);
	}

	public interface OnViewTapListener {
		/** x and y are fractions (0 to 1) of the shown image's width and height. */
		void onPhotoTap(View view, float x, float y);
	}
}
