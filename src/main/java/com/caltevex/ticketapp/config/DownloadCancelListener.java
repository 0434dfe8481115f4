/*
 * Cancel button of the download progress dialog: closes it and sets cancelled, so UpdateHandler
 * skips installing when the download ends.
 */
package com.caltevex.ticketapp.config;

import android.view.View;

class DownloadCancelListener implements View.OnClickListener {
    private final AppUpdater owner;

    DownloadCancelListener(AppUpdater appUpdater) {
        owner = appUpdater;
    }

    @Override
    public void onClick(View v) {
        owner.progressDialog.cancel();
        owner.cancelled = true;
    }

}
