package com.caltevex.ticketapp.palace;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.widget.DialogUtils;

class AddTouristSecondIdClickListener implements View.OnClickListener {
	final Dialog dialog;
	final PalaceAddTouristInfoActivity activity;

	AddTouristSecondIdClickListener(PalaceAddTouristInfoActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
        // Writes to the card-type text of the tourist row at selectPosition, which
        // GugongInfoTypeClickListener sets before opening this dialog.
        TextView textView = (TextView) activity.touristViews.get(activity.selectPosition)
                .getView().findViewById(R.id.tv_card_type);
		textView.setText("二代身份证");
		DialogUtils.dismissDialog(dialog);
	}
}
