package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.widget.DialogHelper;

class WriteInfoPickerDismissClickListener implements View.OnClickListener {
    final WritteInformationActivity activity;

    WriteInfoPickerDismissClickListener(WritteInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cancelling closes the sex dialog and leaves sexText unchanged.
        DialogHelper.dismissDialog(activity.sexDialog);
    }
}
