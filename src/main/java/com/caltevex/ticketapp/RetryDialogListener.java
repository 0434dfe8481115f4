/*
 * Closes the failure alert, sets showStatus to 1 and then reloads SignUpActivity, so the reload
 * takes the showStatus 1 path.
 */
package com.caltevex.ticketapp;

import android.view.View;

class RetryDialogListener implements View.OnClickListener {
    final SignUpRequestCallback callback;

    RetryDialogListener(SignUpRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        callback.activity.alertDialog.dismiss();
        callback.activity.showStatus = 1;
        callback.activity.refreshPage();
    }
}
