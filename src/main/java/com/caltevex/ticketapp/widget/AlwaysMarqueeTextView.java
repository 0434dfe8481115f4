package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A marquee TextView that scrolls without having the focus. */
public class AlwaysMarqueeTextView extends TextView {

	public AlwaysMarqueeTextView(Context context) {
		super(context);
	}

	public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
