/*
 * Click handler that cancels the alert dialog it was built with; when that dialog is null the
 * click does nothing.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener implements android.view.View.OnClickListener {

			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.cancel();
				}
			}
			
			final CreditActivity activity;
			
			final AlertDialog dialog;
			
			DialogCancelListener(CreditActivity activity, AlertDialog dialog){
				this.activity = activity;
				this.dialog = dialog;
			}
		}
