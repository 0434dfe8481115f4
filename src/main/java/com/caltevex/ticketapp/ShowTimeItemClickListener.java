/*
 * Opens seat selection for a tapped screening row, or the login screen when the application
 * reports a user id of 0. A logged-in tap reads the ScreeningSession at that position from
 * showTimeList and passes its sequence number and the activity's cinemaName. Login starts for a
 * result with request code 7, and the tap is not repeated here after login.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.ScreeningSession;

class ShowTimeItemClickListener implements AdapterView.OnItemClickListener {
    final SelectFilmNumberActivity activity;

    ShowTimeItemClickListener(SelectFilmNumberActivity selectfilmnumberactivity) {
        super();
        activity = selectfilmnumberactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent;
        if(YongLeApplication.getAppInstance().getUserCustomId() == 0) {
            intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 7);
        } else {
            ScreeningSession show = (ScreeningSession)activity.showTimeList.getItemAtPosition(i);
            intent = new Intent(activity.getApplicationContext(), SeatSelectActivity.class);
            intent.putExtra("seqNo", show.getSeqNo());
            intent.putExtra("cineamaName", activity.cinemaName);
            activity.startActivity(intent);
        }
    }
}
