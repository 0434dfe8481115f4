/*
 * Takes a date chosen in a DateDialog and shows only its date string in the birthday field,
 * switching the text to black.
 */
package com.caltevex.ticketapp;

import android.graphics.Color;

import com.caltevex.ticketapp.widget.DateDialog;

class CityPickListener implements DateDialog.OnDateSelectedListener {

    final UserCenterActivity activity;

    CityPickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    public void onDateSelected(String date, int year, int month, int day) {
        activity.birthdayText.setText(date);
        activity.birthdayText.setTextColor(Color.BLACK);
    }
}
