/*
 * Handles a tap on a screening session in BDSelectFilmNumberActivity. When the app's user custom
 * id is 0 it opens the login screen for a result; otherwise it logs an analytics event and opens
 * the seat selection screen. The extras come from activity state filled elsewhere: showInfo and
 * currentDate by SelectFilmNumberRequestCallback, filmIndex by SelectFilmNumberSpinnerHandler, and
 * initialDateIndex by SelectFilmNumberItemClickListener.
 */
package com.caltevex.ticketapp.film;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.LoginActivity;
import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.model.ScreeningSession;

/**
 * 场次Click事件
 */
class SelectFilmNumberCinemaClickListener implements AdapterView.OnItemClickListener {

    final BDSelectFilmNumberActivity activity;

    SelectFilmNumberCinemaClickListener(BDSelectFilmNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        int id = YongLeApplication.getAppInstance().getUserCustomId();
        if (id == 0) {
            Intent intent = new Intent(activity, LoginActivity.class);
            // The activity receives the login result under request code 7.
            activity.startActivityForResult(intent, 7);
        } else {
            MobclickAgent.onEvent(activity, "movie-cinema-when");
            // The session is read from sessionListView, so position must index that list.
            ScreeningSession info = (ScreeningSession) activity.sessionListView.getItemAtPosition(position);
            Intent intent = new Intent(activity.getApplicationContext(), BDFilmSelectSeatActivity.class);
            Bundle bundle = new Bundle();
            Bundle bundle2 = new Bundle();
            bundle.putSerializable("TFilmNumberSelectDataWrapper", activity.showInfo);
            bundle.putSerializable("TicketInfoList", info);
            intent.putExtras(bundle);
            intent.putExtras(bundle2);
            // The session travels twice, as the serialized object and as its sequence number, and
            // the tapped position is passed as well.
            intent.putExtra("seqNo", info.getSeqNo());
            intent.putExtra("cineamaName", activity.cinemaName);
            intent.putExtra("currentFilmPosition", activity.filmIndex);
            intent.putExtra("currentPosition", activity.initialDateIndex);
            intent.putExtra("position", position);
            intent.putExtra("nowTime", activity.currentDate);
            activity.startActivity(intent);
        }
    }
}
