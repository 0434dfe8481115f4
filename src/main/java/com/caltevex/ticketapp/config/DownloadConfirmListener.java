/*
 * "Update" button of the mobile-data warning: closes that warning and opens the download progress
 * dialog, which starts the download at once.
 */
package com.caltevex.ticketapp.config;

import android.app.AlertDialog;
import android.view.View;

class DownloadConfirmListener implements View.OnClickListener {
    private final AppUpdater owner;
    private final AlertDialog dialog;

    DownloadConfirmListener(AppUpdater appUpdater, AlertDialog dialog) {
        owner = appUpdater;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        owner.showDownloadDialog();
    }

}
