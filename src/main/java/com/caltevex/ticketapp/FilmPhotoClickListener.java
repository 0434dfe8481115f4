package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;

/**
 * Poster photo item click listener
 */
class FilmPhotoClickListener implements View.OnClickListener {

    private final FilmDetailsActivity.PosterAdapter holder;
    private final int position;

    FilmPhotoClickListener(FilmDetailsActivity.PosterAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Position is zero-based, so displayCount - 1 is the last shown cell. That cell opens the
        // film's full poster screen, and every other cell opens the photo pager at its own
        // position.
        if (position == holder.displayCount - 1) { // 点击的是最后一张图片, 显示TA的图片界面
            Intent intent = new Intent(holder.activity, FilmPosterActivity.class);
            intent.putExtra("filmNo", holder.activity.filmNo);
            intent.putExtra("filmName", holder.activity.film.getFilmName());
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
