/*
 * Acts on an alert button by action code. Code 1 dismisses the dialog, and code 2 calls
 * cancelPreferential first and then dismisses it. Any other code does nothing, so the dialog stays
 * open.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

import com.caltevex.ticketapp.widget.DialogUtils;

class DialogButtonClickListener implements View.OnClickListener {
    final SubmitOrderNewActivity activity;
    final int action;
    final AlertDialog dialog;

    DialogButtonClickListener(SubmitOrderNewActivity activity, int action, AlertDialog dialog) {
        this.activity = activity;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (action == 1) {
            DialogUtils.dismissDialog(dialog);
        } else if (action == 2) {
            activity.cancelPreferential();
            DialogUtils.dismissDialog(dialog);
        }
    }
}
