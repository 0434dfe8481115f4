/*
 * Confirm button of the update prompt: closes the prompt, then without Wi-Fi asks about mobile
 * data first; otherwise it opens the download progress dialog directly.
 */
package com.caltevex.ticketapp.config;

import android.view.View;

import com.caltevex.ticketapp.util.NetworkUtil;

class UpdateConfirmListener implements View.OnClickListener {
    private final AppUpdater owner;

    UpdateConfirmListener(AppUpdater appUpdater) {
        owner = appUpdater;
    }

    @Override
    public void onClick(View v) {
        if (owner.updateDialog.isShowing()) owner.updateDialog.dismiss();
        if (!NetworkUtil.isWifiConnected(owner.activity)) {
            owner.showMobileDataDialog();
        } else {
            owner.showDownloadDialog();
        }
    }
}
