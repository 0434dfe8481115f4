/*
 * On click, cancels the dialog it was built with, which also runs any cancel listener set on that
 * dialog.
 */
package com.caltevex.ticketapp;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener2 implements View.OnClickListener {
    final SubmitOrderNewActivity activity;
    final Dialog dialog;

    CancelDialogClickListener2(SubmitOrderNewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
