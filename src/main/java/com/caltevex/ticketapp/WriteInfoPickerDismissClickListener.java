/*
 * Closes the sex choice dialog through DialogUtils without changing the sex text already shown on
 * the form.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.widget.DialogUtils;

class WriteInfoPickerDismissClickListener implements View.OnClickListener {
    final WritteInformationActivity activity;

    WriteInfoPickerDismissClickListener(WritteInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog(activity.sexDialog);
    }
}
