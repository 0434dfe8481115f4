/*
 * Handles a tap on one item of the poster adapter. The last item, at position count - 1, opens
 * FilmPosterActivity with the film's number and name. Any other item opens ViewPagerPhotosActivity
 * at its position with a right-slide transition. With count 5, position 4 opens the poster list
 * and positions 0 to 3 open the photo pager.
 */
package com.caltevex.ticketapp.film;

import android.content.Intent;
import android.view.View;

import com.caltevex.ticketapp.FilmPosterActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.ViewPagerPhotosActivity;

class PosterClickListener implements View.OnClickListener {

    final BDFilmDetailsActivity.PosterAdapter adapter;
    final int position;

    PosterClickListener(BDFilmDetailsActivity.PosterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (position == adapter.count - 1) {
            Intent intent = new Intent(adapter.activity, FilmPosterActivity.class);
            intent.putExtra("filmNo", adapter.activity.filmNo);
            // The activity's filmDetail is read when the tap happens, so it must already be set by
            // then.
            intent.putExtra("filmName", adapter.activity.filmDetail.getFilmName());
            adapter.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.activity, ViewPagerPhotosActivity.class);
            intent.putExtra("position", position);
            adapter.activity.startActivity(intent);
            adapter.activity.overridePendingTransition(R.anim.activity_right_in,
                    R.anim.activity_right_out);
        }
    }
}
