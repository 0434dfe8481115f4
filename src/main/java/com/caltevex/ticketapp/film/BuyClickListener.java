/*
 * Click handler for a film row's buy button. It opens BDSelectFilmActivity with the film number
 * and name at the bound position, read from the adapter's list at click time, so the extras come
 * from whatever film then occupies that index.
 */
package com.caltevex.ticketapp.film;

import android.content.Intent;
import android.view.View;

class BuyClickListener implements View.OnClickListener {
    final FilmListAdapter adapter;
    final int position;

    BuyClickListener(FilmListAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, BDSelectFilmActivity.class);
        intent.putExtra("filmNo", adapter.films.get(position).getFilmNo());
        intent.putExtra("filmName", adapter.films.get(position).getFilmName());
        adapter.context.startActivity(intent);
    }
}
