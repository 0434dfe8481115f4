/*
 * A TextView that always reports itself as focused, so TextView behaviour gated on focus, such as
 * marquee scrolling of single-line text, runs as though it had focus.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueesTextView extends TextView{
	public MarqueesTextView(Context context) {
		super(context);
	}
	
	 public MarqueesTextView(Context context, AttributeSet attrs) {
	        super(context, attrs);
	 }
	 
	 public MarqueesTextView(Context context, AttributeSet attrs, int defStyle) {
	        super(context, attrs, defStyle);
	 }
	    
	    
	 @Override
	  public boolean isFocused() {
	        return true;
	  }
}
