/*
 * Closes the given settings dialog through DialogUtils.dismissDialog on click, with no other
 * change to the activity or preferences.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;
import com.caltevex.ticketapp.widget.DialogUtils;

class SettingCancelListener implements View.OnClickListener {
    final SettingActivity activity;
    final AlertDialog dialog;

    SettingCancelListener(SettingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog(dialog);
    }
}
