/*
 * A RadioButton subclass that only forwards the three standard constructors and adds no behaviour
 * of its own.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class MyRadioButton extends RadioButton {

	public MyRadioButton(Context context) {
		super(context);
	}
	
	public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public MyRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
