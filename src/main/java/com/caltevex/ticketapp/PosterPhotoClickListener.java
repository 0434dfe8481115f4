/*
 * Click handler for one thumbnail in the full poster grid. It opens the photo pager at the tapped
 * position with a right-slide transition, and unlike the details screen it has no special case for
 * the last item.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;

/**
 * Poster photo item click listener
 */
class PosterPhotoClickListener implements View.OnClickListener {

    private final FilmPosterActivity.PosterAdapter adapter;
    private final int position;

    PosterPhotoClickListener(FilmPosterActivity.PosterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ViewPagerPhotosActivity.class);
        intent.putExtra("position", position);
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.activity_right_in,
                R.anim.activity_right_out);
    }
}
