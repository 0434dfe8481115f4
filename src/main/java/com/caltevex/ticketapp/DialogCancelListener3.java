/*
 * Click handler that cancels the alert dialog given to it on ThirdBindPhoneActivity; the null
 * check makes a click harmless when no dialog was passed.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelListener3 implements View.OnClickListener {
    final AlertDialog dialog;
    final ThirdBindPhoneActivity activity;
    DialogCancelListener3(ThirdBindPhoneActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        if (dialog != null) {
            dialog.cancel();
        }

    }
}
