/*
 * An EditText subclass that only forwards the three standard constructors and adds no behaviour of
 * its own, so it acts exactly like EditText.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyFontEditText extends EditText {

	public MyFontEditText(Context context) {
		super(context);
	}

	public MyFontEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyFontEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
