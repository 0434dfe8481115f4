/*
 * Cancel button of the mobile-data warning: closes the warning and, for a forced update only,
 * quits the app through exitApp.
 */
package com.caltevex.ticketapp.config;

import android.app.AlertDialog;
import android.view.View;

class ExitOnCancelListener implements View.OnClickListener {
    private final AppUpdater owner;
    private final AlertDialog dialog;

    ExitOnCancelListener(AppUpdater appUpdater, AlertDialog dialog) {
        owner = appUpdater;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
        if (owner.forceUpdate != 0) owner.exitApp();
    }

}
