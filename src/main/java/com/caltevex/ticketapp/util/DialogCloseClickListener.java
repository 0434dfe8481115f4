/*
 * Click handler for a dialog's close control; it cancels the dialog if there is one and otherwise
 * does nothing.
 */
package com.caltevex.ticketapp.util;

import android.app.AlertDialog;
import android.view.View;

final class DialogCloseClickListener implements View.OnClickListener {

    final AlertDialog dialog;

    DialogCloseClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
