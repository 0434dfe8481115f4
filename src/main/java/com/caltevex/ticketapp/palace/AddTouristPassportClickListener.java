package com.caltevex.ticketapp.palace;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.widget.DialogUtils;

class AddTouristPassportClickListener implements View.OnClickListener {
	final Dialog dialog;
	final PalaceAddTouristInfoActivity activity;

	AddTouristPassportClickListener(PalaceAddTouristInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
        // Same as the second-generation ID choice but with the passport text. selectPosition must
        // still point at a row in touristViews.
        TextView textView = (TextView) activity.touristViews.get(activity.selectPosition)
				.getView().findViewById(R.id.tv_card_type);
		textView.setText("护照/港澳台身份证");
		DialogUtils.dismissDialog(dialog);
	}
}
