/*
 * Shows a confirmation dialog when the unbind control is clicked. The left button dismisses the
 * dialog; the right button dismisses it and calls the activity's unbindCard.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.widget.CommonDialog;

class UnbindClickListener implements View.OnClickListener {

	final ZhaoShangPayActivity activity;

	UnbindClickListener(ZhaoShangPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A new dialog is created on each click, and both button listeners get this same instance
		// so they can dismiss it.
		CommonDialog dialog = new CommonDialog(activity);
		dialog.setLeftButton(new UnbindCancelClickListener(this, dialog), "\u53d6\u6d88",
				0);
		dialog.setRightButton(new UnbindConfirmClickListener(this, dialog),
				"\u89e3\u7ed1", 0);
		dialog.setContent("\u60a8\u662f\u5426\u8981\u89e3\u7ed1\u5f53\u524d\u94f6\u884c\u5361\uff1f\n\u89e3\u7ed1\u540e\u5c06\u4e0d\u80fd\u7ee7\u7eed\u652f\u4ed8\u3002");
		dialog.show();

	}

}
