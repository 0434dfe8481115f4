/*
 * After each layout pass, reports the view's checkOverSize result to its overflow listener if one
 * is set, so the same value may be reported repeatedly.
 */
package com.caltevex.ticketapp.widget;

import android.view.ViewTreeObserver;

class TextOverflowListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CheckOverSizeTextView textView;
	
	TextOverflowListener(CheckOverSizeTextView textView){
		this.textView = textView;
	}
	
	@Override
	public void onGlobalLayout() {
		if(textView.overSizeListener!=null)
			textView.overSizeListener.onOverflowChanged(textView.checkOverSize());
	}
}
