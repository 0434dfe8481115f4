/*
 * Opens BDFilmDetailsActivity for a film tapped in the search results and passes its number, name
 * and average degree, with a slide-in transition.
 */
package com.caltevex.ticketapp.film;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.FilmInfo2;
import com.caltevex.ticketapp.widget.DialogUtils;

class SearchFilmItemClickListener implements AdapterView.OnItemClickListener
{
    final BDFilmSearchActivity activity;

    SearchFilmItemClickListener(BDFilmSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // A click that DialogUtils.shouldIgnoreClick rejects does nothing.
        if (!DialogUtils.shouldIgnoreClick(activity))
        {
            // The item is read through the list view rather than the film adapter, so positions
            // match the rows as displayed. A null item is skipped.
            FilmInfo2 filmInfo = (FilmInfo2) activity.filmListView.getItemAtPosition(position);
            if (filmInfo != null)
            {
                Intent intent = new Intent(activity, BDFilmDetailsActivity.class);
                // filmNo is sent as a String, the type its reader expects.
                intent.putExtra("filmNo", filmInfo.getFilmNo() + "");
                intent.putExtra("filmName", filmInfo.getFilmName());
                intent.putExtra("averagedegree", filmInfo.getAveragedegree());
                activity.startActivity(intent);
                // overridePendingTransition applies only when it is called right after
                // startActivity, so the two calls must stay together.
                activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_right_out);
            }
        }
    }
}
