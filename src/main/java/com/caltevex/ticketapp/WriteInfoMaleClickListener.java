/*
 * Sets the form's sex field to male ("男") and closes the sex choice dialog through DialogUtils.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.widget.DialogUtils;

class WriteInfoMaleClickListener implements View.OnClickListener {
    final WritteInformationActivity activity;

    WriteInfoMaleClickListener(WritteInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sexText.setText("男");
        DialogUtils.dismissDialog(activity.sexDialog);
    }
}
