/*
 * Any message, whatever its content, copies the gallery's current selection into filmIndex,
 * redraws the film adapter and refreshes the film shown.
 */
package com.caltevex.ticketapp.film;

import android.os.Handler;
import android.os.Message;

class SelectFilmNumberSpinnerHandler extends Handler {

    final BDSelectFilmNumberActivity activity;

    SelectFilmNumberSpinnerHandler(BDSelectFilmNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.filmIndex = activity.filmGallery.getSelectedItemPosition();
        activity.filmAdapter.notifyDataSetChanged();
        activity.refreshFilm();
    }
}
