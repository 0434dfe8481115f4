/*
 * Click handler for one poster thumbnail on the film details screen. The last displayed thumbnail
 * opens the full poster screen for the film; any other opens the photo pager at its own position.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;

/**
 * Poster photo item click listener
 */
class FilmPhotoClickListener implements View.OnClickListener {

    private final FilmDetailsActivity.PosterAdapter adapter;
    private final int position;

    FilmPhotoClickListener(FilmDetailsActivity.PosterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // For example, with displayCount 5, position 4 opens FilmPosterActivity with filmNo and
        // filmName. Positions 0 to 3 open ViewPagerPhotosActivity.
        if (position == adapter.displayCount - 1) { // 点击的是最后一张图片, 显示TA的图片界面
            Intent intent = new Intent(adapter.activity, FilmPosterActivity.class);
            intent.putExtra("filmNo", adapter.activity.filmNo);
            intent.putExtra("filmName", adapter.activity.film.getFilmName());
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
