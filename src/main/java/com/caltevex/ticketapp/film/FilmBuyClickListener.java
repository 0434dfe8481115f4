/*
 * Opens BDSelectFilmActivity for the film at a fixed row of FilmListAdapter2 and passes the film's
 * number and name as extras.
 */
package com.caltevex.ticketapp.film;

import android.content.Intent;
import android.view.View;

import com.caltevex.ticketapp.model.FilmInfo2;

class FilmBuyClickListener implements View.OnClickListener
{
    final FilmListAdapter2 adapter;
    final int position;

    FilmBuyClickListener(FilmListAdapter2 adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // The film is looked up when the button is clicked, not when the row is bound, so position
        // must still lie within adapter.films at that time.
        FilmInfo2 filmInfo2 = adapter.films.get(position);
        Intent intent = new Intent(adapter.context, BDSelectFilmActivity.class);
        // BDSelectFilmActivity reads filmNo as a String.
        intent.putExtra("filmNo", filmInfo2.getFilmNo() + "");
        intent.putExtra("filmName", filmInfo2.getFilmName());
        adapter.context.startActivity(intent);
    }
}
