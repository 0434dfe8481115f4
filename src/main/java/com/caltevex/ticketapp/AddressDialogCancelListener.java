/*
 * Cancels the given alert dialog when its button is clicked. A null dialog makes the click do
 * nothing, and the activity reference is only stored.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

class AddressDialogCancelListener implements View.OnClickListener {

    final AddressListActivity activity;
    final AlertDialog dialog;

    AddressDialogCancelListener(AddressListActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
