package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;

/**
 * Poster photo item click listener
 */
class PosterPhotoClickListener implements View.OnClickListener {

    private final FilmPosterActivity.PosterAdapter holder;
    private final int position;

    PosterPhotoClickListener(FilmPosterActivity.PosterAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Every cell here opens the photo pager, with the cell index sent as the position extra.
        // There is no last-cell special case.
        Intent intent = new Intent(holder.activity, ViewPagerPhotosActivity.class);
        intent.putExtra("position", position);
        holder.activity.startActivity(intent);
        holder.activity.overridePendingTransition(R.anim.activity_right_in,
                R.anim.activity_right_out);
    }
}
