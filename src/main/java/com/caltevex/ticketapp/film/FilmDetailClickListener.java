/*
 * Forwards any click on the view it is set on to BDFilmDetailsActivity.closeExpandedImage, with no
 * checks of its own.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

class FilmDetailClickListener implements View.OnClickListener {

    final BDFilmDetailsActivity activity;

    FilmDetailClickListener(BDFilmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeExpandedImage();
    }
}
