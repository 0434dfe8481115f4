/*
 * Click listener that cancels the given AlertDialog; the activity is only stored, and a null
 * dialog makes the click do nothing.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

class CancelDialogClickListener implements
        View.OnClickListener {
    final ModifyaddressActivity activity;
    final AlertDialog dialog;

    CancelDialogClickListener(ModifyaddressActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null)
            dialog.cancel();
    }
}
