/*
 * Closes its own dialog first, then opens the manager's download dialog, so the user moves on to
 * downloading.
 */
package com.caltevex.ticketapp.config;

import android.app.AlertDialog;
import android.view.View;

class ConfirmCancelListener implements View.OnClickListener {
    final UpdateManager manager;
    final AlertDialog dialog;
    
    ConfirmCancelListener(UpdateManager manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        this.dialog.cancel();
        this.manager.showDownloadDialog();
    }
}
