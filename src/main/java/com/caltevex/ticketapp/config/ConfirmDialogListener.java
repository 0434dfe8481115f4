package com.caltevex.ticketapp.config;

import android.view.View;

import com.caltevex.ticketapp.util.NetworkUtil;

class ConfirmDialogListener implements View.OnClickListener {
    final UpdateManager manager;
    
    ConfirmDialogListener(UpdateManager manager) {
        this.manager = manager;
    }
    
    /**
     * The update dialog is dismissed only when showing. Without Wi-Fi the user gets a traffic
     * warning first; with Wi-Fi the download dialog opens directly.
     */
    public void onClick(View view) {
        if(this.manager.updateDialog.isShowing()) {
            this.manager.updateDialog.dismiss();
        }
        
        if(!NetworkUtil.isWifiConnected(this.manager.activity)) {
            this.manager.showTrafficWarningDialog();
        }
        else {
            this.manager.showDownloadDialog();
        }
    }
}
