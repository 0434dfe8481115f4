/*
 * A TextView subclass that only forwards the three standard constructors and adds no behaviour;
 * MySearchView builds its keyword chips from it.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyFontTextView extends TextView {

	public MyFontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyFontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyFontTextView(Context context) {
		super(context);
	}

}
