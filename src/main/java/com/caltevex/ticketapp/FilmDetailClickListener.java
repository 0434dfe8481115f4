/*
 * On a click, hands control to the activity's zoomOutToView; the listener holds no state of its
 * own.
 */
package com.caltevex.ticketapp;

import android.view.View;

class FilmDetailClickListener implements View.OnClickListener {
    final FilmDetailsActivity activity;

    FilmDetailClickListener(FilmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.zoomOutToView();
    }
}
