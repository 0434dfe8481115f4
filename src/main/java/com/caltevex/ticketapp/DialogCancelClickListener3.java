/*
 * Cancels the alert dialog on click. A null dialog reference is checked first, so clicking with no
 * dialog does nothing instead of throwing.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelClickListener3 implements View.OnClickListener {
    final SubmitOrderNewActivity activity;
    final AlertDialog dialog;

    DialogCancelClickListener3(SubmitOrderNewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
