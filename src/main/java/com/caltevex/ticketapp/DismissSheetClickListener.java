/*
 * Closes the activity's sex-choice dialog without changing the shown value; it reads
 * activity.sexDialog at click time, so it acts on the current dialog.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.widget.DialogUtils;

class DismissSheetClickListener implements View.OnClickListener {

    final UserCenterActivity activity;

    DismissSheetClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        DialogUtils.dismissDialog(activity.sexDialog);
    }
}
