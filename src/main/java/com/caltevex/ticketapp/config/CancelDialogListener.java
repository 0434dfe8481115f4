/*
 * Closes the manager's update dialog when clicked.
 */
package com.caltevex.ticketapp.config;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final UpdateManager manager;
    
    CancelDialogListener(UpdateManager manager) {
        this.manager = manager;
    }
    
    public void onClick(View view) {
        this.manager.updateDialog.cancel();
    }
}
