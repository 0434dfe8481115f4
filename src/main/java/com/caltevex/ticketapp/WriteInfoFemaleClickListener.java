/*
 * Sets the form's sex field to female ("女") and closes the sex choice dialog through DialogUtils.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.widget.DialogUtils;

class WriteInfoFemaleClickListener implements View.OnClickListener {
    final WritteInformationActivity activity;

    WriteInfoFemaleClickListener(WritteInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sexText.setText("女");
        DialogUtils.dismissDialog(activity.sexDialog);
    }
}
