package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user can pinch to zoom (1x to 3x) and drag; ZoomTouchListener feeds it the
 * touches. The image is fitted into the view and kept inside it.
 */
public class TouchImageView extends ImageView {

	Matrix matrix = new Matrix();
	// 0 none, 1 drag, 2 zoom
	int mode = 0;
	PointF lastPoint = new PointF();
	PointF startPoint = new PointF();
	float minScale = 1f;
	float maxScale = 3f;
	float[] values = new float[9];
	int viewWidth, viewHeight;
	float currentScale = 1f;
	float originalWidth, originalHeight;
	int oldMeasuredWidth, oldMeasuredHeight;
	ScaleGestureDetector gestureDetector;

	public TouchImageView(Context context) {
		super(context);
		init(context);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		super.setClickable(true);
		gestureDetector = new ScaleGestureDetector(context, new ScaleListener());
		setImageMatrix(matrix);
		setScaleType(ScaleType.MATRIX);
		setOnTouchListener(new ZoomTouchListener(this));
	}

	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		@Override
		public boolean onScaleBegin(ScaleGestureDetector detector) {
			mode = 2;
			return true;
		}

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			float scaleFactor = detector.getScaleFactor();
			float origScale = currentScale;
			currentScale *= scaleFactor;
			if (currentScale > maxScale) {
				currentScale = maxScale;
				scaleFactor = maxScale / origScale;
			} else if (currentScale < minScale) {
				currentScale = minScale;
				scaleFactor = minScale / origScale;
			}
			if (originalWidth * currentScale <= viewWidth || originalHeight * currentScale <= viewHeight) {
				matrix.postScale(scaleFactor, scaleFactor, viewWidth / 2, viewHeight / 2);
			} else {
				matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
			}
			fixTranslation();
			return true;
		}
	}

	/** Moves the image back so that it does not leave the view. */
	void fixTranslation() {
		matrix.getValues(values);
		float transX = values[Matrix.MTRANS_X];
		float transY = values[Matrix.MTRANS_Y];
		float fixTransX = getFixTranslation(transX, viewWidth, originalWidth * currentScale);
		float fixTransY = getFixTranslation(transY, viewHeight, originalHeight * currentScale);
		if (fixTransX != 0 || fixTransY != 0) {
			matrix.postTranslate(fixTransX, fixTransY);
		}
	}

	float getFixTranslation(float trans, float viewSize, float contentSize) {
		float minTrans, maxTrans;
		if (contentSize <= viewSize) {
			minTrans = 0;
			maxTrans = viewSize - contentSize;
		} else {
			minTrans = viewSize - contentSize;
			maxTrans = 0;
		}
		if (trans < minTrans) {
			return -trans + minTrans;
		}
		if (trans > maxTrans) {
			return -trans + maxTrans;
		}
		return 0;
	}

	/** No dragging along an axis where the image is not larger than the view. */
	float getFixDragTranslation(float delta, float viewSize, float contentSize) {
		if (contentSize <= viewSize) {
			return 0;
		}
		return delta;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		if ((oldMeasuredWidth == viewWidth && oldMeasuredHeight == viewHeight) || viewWidth == 0 || viewHeight == 0) {
			return;
		}
		oldMeasuredHeight = viewHeight;
		oldMeasuredWidth = viewWidth;
		if (currentScale == 1) {
			// Fit the image into the view, centred.
			Drawable drawable = getDrawable();
			if (drawable == null || drawable.getIntrinsicWidth() == 0 || drawable.getIntrinsicHeight() == 0) {
				oldMeasuredWidth = oldMeasuredHeight = 0;
				return;
			}
			int bmWidth = drawable.getIntrinsicWidth();
			int bmHeight = drawable.getIntrinsicHeight();
			float scale = Math.min((float) viewWidth / bmWidth, (float) viewHeight / bmHeight);
			matrix.setScale(scale, scale);
			float redundantYSpace = (float) viewHeight - scale * bmHeight;
			float redundantXSpace = (float) viewWidth - scale * bmWidth;
			matrix.postTranslate(redundantXSpace / 2, redundantYSpace / 2);
			originalWidth = viewWidth - redundantXSpace;
			originalHeight = viewHeight - redundantYSpace;
			setImageMatrix(matrix);
		}
		fixTranslation();
	}
}
