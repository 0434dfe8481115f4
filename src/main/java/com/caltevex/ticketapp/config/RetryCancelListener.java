/*
 * Closes its own dialog. When strongUpdate is 0 the app keeps running; any other value calls
 * killApp().
 */
package com.caltevex.ticketapp.config;

import android.app.AlertDialog;
import android.view.View;

class RetryCancelListener implements View.OnClickListener {
    final UpdateManager manager;
    final AlertDialog dialog;
    
    RetryCancelListener(UpdateManager manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }
    
    public void onClick(View view) {
        this.dialog.cancel();
        if(this.manager.strongUpdate == 0) {
            return;
        }
        
        this.manager.killApp();
    }
}
