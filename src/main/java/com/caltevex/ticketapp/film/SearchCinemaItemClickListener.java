/*
 * Opens BDSelectFilmNumberActivity for a cinema tapped in the search results and passes the
 * cinema's area and cinema numbers along with the search keyword.
 */
package com.caltevex.ticketapp.film;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.CinemaInfo2;
import com.caltevex.ticketapp.widget.DialogUtils;

class SearchCinemaItemClickListener implements AdapterView.OnItemClickListener
{
    final BDFilmSearchActivity activity;

    SearchCinemaItemClickListener(BDFilmSearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        // A click that DialogUtils.shouldIgnoreClick rejects starts nothing.
        if (!DialogUtils.shouldIgnoreClick(activity))
        {
            // getItemAtPosition goes through the list view's own adapter, so the position is
            // counted the way the list view counts it, header and footer rows included. A null
            // item starts nothing.
            CinemaInfo2 cinemaInfo = (CinemaInfo2) activity.cinemaListView.getItemAtPosition(position);
            if (cinemaInfo != null)
            {
                Intent intent = new Intent(activity, BDSelectFilmNumberActivity.class);
                // areaNo and cinemaNo go as Strings. The film name is the search keyword, not a
                // field of the cinema.
                intent.putExtra("areaNo", cinemaInfo.getAreaNo() + "");
                intent.putExtra("cinemaNo", cinemaInfo.getCinemaNo() + "");
                intent.putExtra("filmName", activity.keyword);
                activity.startActivity(intent);
            }
        }
    }
}
