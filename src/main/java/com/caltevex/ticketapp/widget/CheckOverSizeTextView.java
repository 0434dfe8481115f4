package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/** A TextView that tells its listener, after each layout, whether its text is cut by maxLines. */
public class CheckOverSizeTextView extends TextView {

	OnOverflowChangedListener overSizeListener;

	public CheckOverSizeTextView(Context context) {
		super(context);
		getViewTreeObserver().addOnGlobalLayoutListener(new TextOverflowListener(this));
	}

	public CheckOverSizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getViewTreeObserver().addOnGlobalLayoutListener(new TextOverflowListener(this));
	}

	public void setOnOverLineChangedListener(OnOverflowChangedListener listener) {
		this.overSizeListener = listener;
	}

	/** True when the last shown line ends before the text does (it is ellipsized or cut). */
	public boolean checkOverSize() {
		Layout layout = getLayout();
		if (layout == null) {
			return false;
		}
		int lines = layout.getLineCount();
		int shown = Math.min(lines, getMaxLines());
		if (shown <= 0) {
			return false;
		}
		return lines > shown || layout.getEllipsisCount(shown - 1) > 0;
	}

	public interface OnOverflowChangedListener {
		void onOverflowChanged(boolean isOverFlow);
	}
}
