/*
 * Divides its height into equal slots, one per entry, and uses the same division both to draw the
 * labels and to map a touch's y to an entry. dispatchTouchEvent takes every touch event itself:
 * down and move report an entry only when it differs from the highlighted one, so sliding within a
 * slot fires once, while up or cancel clear the highlight and hide the overlay. choose holds the
 * highlighted index, -1 when none.
 */
package com.caltevex.ticketapp.view.sortlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The index bar beside a city list: the entries top to bottom; touching or sliding over one
 * reports it to the listener and shows it in the overlay text view while the finger is down.
 */
public class SideBar extends View {

	private static final String[] ENTRIES = { "当前", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	private SideBarListener listener;
	private TextView overlayText;
	private int choose = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView overlayText) {
		this.overlayText = overlayText;
	}

	public void setOnTouchingLetterChangedListener(SideBarListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		float singleHeight = (float) getHeight() / ENTRIES.length;
		// Text size is the smaller of 70% of a slot's height and 45% of the bar's width, so labels
		// stay within both.
		paint.setTextSize(Math.min(singleHeight * 0.7f, width * 0.45f));
		paint.setTypeface(Typeface.DEFAULT_BOLD);
		for (int i = 0; i < ENTRIES.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#ee4e5c") : Color.parseColor("#666666"));
			float x = width / 2f - paint.measureText(ENTRIES[i]) / 2f;
			// The baseline sits 80% of the way down each slot.
			float y = singleHeight * i + singleHeight * 0.8f;
			canvas.drawText(ENTRIES[i], x, y, paint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// E.g. a bar 870 px high has 30 px slots for its 29 entries, so y 95 gives index 3, entry
		// "B".
		int index = (int) (event.getY() / getHeight() * ENTRIES.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			choose = -1;
			if (overlayText != null) {
				overlayText.setVisibility(View.INVISIBLE);
			}
			invalidate();
			break;
		default:
			// A finger slid above or below the bar gives an index out of range, which is ignored.
			if (index != choose && index >= 0 && index < ENTRIES.length) {
				if (listener != null) {
					listener.onLetterChanged(ENTRIES[index]);
				}
				if (overlayText != null) {
					overlayText.setText(ENTRIES[index]);
					overlayText.setVisibility(View.VISIBLE);
				}
				choose = index;
				invalidate();
			}
			break;
		}
		// Consuming every event keeps the whole gesture, including the final up, coming to the
		// bar.
		return true;
	}

	public interface SideBarListener {
		void onLetterChanged(String letter);
	}
}
