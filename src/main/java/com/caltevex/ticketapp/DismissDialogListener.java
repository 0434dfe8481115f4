/*
 * Closes the alert shown after a successful sign-up and reloads SignUpActivity through
 * refreshPage, reaching the activity via the callback that made it.
 */
package com.caltevex.ticketapp;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final SignUpRequestCallback callback;

    DismissDialogListener(SignUpRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.alertDialog.dismiss();
        callback.activity.refreshPage();
    }
}
