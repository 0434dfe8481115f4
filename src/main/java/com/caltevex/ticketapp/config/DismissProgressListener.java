/*
 * Closes the progress dialog and sets the manager's suppressInstall flag to true.
 */
package com.caltevex.ticketapp.config;

import android.view.View;

class DismissProgressListener implements View.OnClickListener {
    final UpdateManager manager;
    
    DismissProgressListener(UpdateManager manager) {
        this.manager = manager;
    }
    
    public void onClick(View view) {
        this.manager.progressDialog.cancel();
        this.manager.suppressInstall = true;
    }
}
