package com.caltevex.ticketapp.widget;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the number shown in the dialog body, then closes the dialog.
 */
class DialClickListener implements View.OnClickListener {
	final PhoneDialog dialog;

	DialClickListener(PhoneDialog phoneDialog) {
		this.dialog = phoneDialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + dialog.bodyView.getText().toString()));
		dialog.context.startActivity(intent);
		dialog.dismiss();
	}
}
