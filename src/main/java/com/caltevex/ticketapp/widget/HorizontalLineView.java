package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A thin grey divider line across the middle of the view. */
public class HorizontalLineView extends View {

	private final Paint paint = new Paint();

	public HorizontalLineView(Context context) {
		this(context, null);
	}

	public HorizontalLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.parseColor("#dddddd"));
		paint.setStrokeWidth(1);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float y = getHeight() / 2f;
		canvas.drawLine(0, y, getWidth(), y, paint);
	}
}
