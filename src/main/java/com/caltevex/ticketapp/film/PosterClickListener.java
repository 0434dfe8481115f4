package com.caltevex.ticketapp.film;

import android.content.Intent;
import android.view.View;

import com.caltevex.ticketapp.FilmPosterActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.ViewPagerPhotosActivity;

class PosterClickListener implements View.OnClickListener {

    final BDFilmDetailsActivity.PosterAdapter holder;
    final int position;

    PosterClickListener(BDFilmDetailsActivity.PosterAdapter adapter, int position) {
        this.holder = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The last cell, e.g. position 4 when count is 5, opens the full poster list with the film
        // number and name, which needs filmDetail already set. Other cells open the photo pager at
        // their position with a slide-in transition.
        if (position == holder.count - 1) {
            Intent intent = new Intent(holder.activity, FilmPosterActivity.class);
            intent.putExtra("filmNo", holder.activity.filmNo);
            intent.putExtra("filmName", holder.activity.filmDetail.getFilmName());
            holder.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(holder.activity, ViewPagerPhotosActivity.class);
            intent.putExtra("position", position);
            holder.activity.startActivity(intent);
            holder.activity.overridePendingTransition(R.anim.activity_right_in,
                    R.anim.activity_right_out);
        }
    }
}
