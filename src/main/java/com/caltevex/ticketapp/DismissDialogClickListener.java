/*
 * Click listener that cancels its AlertDialog if one was given; the activity reference is held but
 * not used by the click.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final ModifyaddressActivity activity;
    final AlertDialog dialog;

    DismissDialogClickListener(ModifyaddressActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null)
            dialog.cancel();
    }
}
