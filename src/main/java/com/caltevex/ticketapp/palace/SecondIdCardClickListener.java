/*
 * Dialog choice on the tourist edit screen: it sets the card-type label to the second-generation
 * ID text and then closes the dialog.
 */
package com.caltevex.ticketapp.palace;

import android.app.Dialog;
import android.view.View;

import com.caltevex.ticketapp.widget.DialogUtils;

class SecondIdCardClickListener implements View.OnClickListener {
	final Dialog dialog;
	final PalaceTouristEditInfoActivity activity;

	SecondIdCardClickListener(PalaceTouristEditInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
        activity.cardTypeLabel.setText("二代身份证");
		DialogUtils.dismissDialog(dialog);
	}
}
