/*
 * Each click builds a fresh PhoneDialog on the held activity and shows it; no dialog is kept
 * between clicks.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.view.View;

import com.caltevex.ticketapp.widget.PhoneDialog;

/**
 * Opens the customer-service call dialog.
 */
class PhoneClickListener implements View.OnClickListener {
    final Activity activity;

    PhoneClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new PhoneDialog(activity).show();
    }
}
