/*
 * Stacks two full-size children: an ImageView that a PhotoView makes zoomable, and a BorderView
 * drawn over it. The overlay and clip() both get the square from frame(), which is derived from
 * the layout's current size, so the area left undimmed is exactly what gets cut out. clip()
 * renders the ImageView, with its current zoom and pan, into a bitmap the size of the layout and
 * crops the frame area from it; it needs a laid-out view, since Bitmap.createBitmap throws at zero
 * width or height.
 */
package com.caltevex.ticketapp.view.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caltevex.ticketapp.view.photoview.PhotoView;

/**
 * The picture cropper: the picture can be zoomed and moved under a square frame (20 dp from the
 * sides, centred, the outside dimmed); clip() returns what lies inside the frame.
 */
public class ClipImageLayout extends RelativeLayout {

	private final ImageView imageView;
	private final int horizontalPadding;

	public ClipImageLayout(Context context) {
		this(context, null);
	}

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		horizontalPadding = (int) (20 * getResources().getDisplayMetrics().density);
		imageView = new ImageView(context);
		// The PhotoView registers itself on the ImageView as touch and layout listener in its
		// constructor, so the view keeps it alive without a field here.
		new PhotoView(imageView);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(new BorderView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setImageBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

	private Rect frame() {
		// E.g. a 1080 x 1920 layout at density 3 has 60 px padding, so the square is 960 px wide
		// and starts 480 px from the top.
		int size = getWidth() - 2 * horizontalPadding;
		int top = (getHeight() - size) / 2;
		return new Rect(horizontalPadding, top, horizontalPadding + size, top + size);
	}

	/** The part of the picture inside the frame, at screen resolution. */
	public Bitmap clip() {
		Bitmap whole = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		imageView.draw(new Canvas(whole));
		Rect frame = frame();
		Bitmap clipped = Bitmap.createBitmap(whole, frame.left, frame.top, frame.width(), frame.height());
		// createBitmap can return the source itself when the crop covers it all, so the full
		// bitmap is recycled only when a separate copy was made.
		if (clipped != whole) {
			whole.recycle();
		}
		return clipped;
	}

	/** The dimmed surround and the white square frame. */
	private class BorderView extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		BorderView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			Rect frame = frame();
			Path outside = new Path();
			// With EVEN_ODD the inner rectangle cancels the outer one, so the fill covers only the
			// area outside the frame.
			outside.setFillType(Path.FillType.EVEN_ODD);
			outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
			outside.addRect(new RectF(frame), Path.Direction.CW);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.parseColor("#aa000000"));
			canvas.drawPath(outside, paint);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(2);
			paint.setColor(Color.WHITE);
			canvas.drawRect(frame, paint);
		}
	}
}
