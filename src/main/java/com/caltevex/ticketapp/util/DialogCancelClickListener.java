/*
 * Click handler that cancels the given dialog; when the dialog is null, the click does nothing.
 */
package com.caltevex.ticketapp.util;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {

    final AlertDialog dialog;

    DialogCancelClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
