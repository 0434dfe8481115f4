/*
 * Handles a tap on a date in BDFilmSelectSeatActivity. It highlights the date, stores its index in
 * selectedDateIndex for SeatTimeItemClickListener, and shows the ticket info for that date.
 */
package com.caltevex.ticketapp.film;

import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.FilmDateInfo;

class SeatDateItemClickListener implements AdapterView.OnItemClickListener
{
    final BDFilmSelectSeatActivity activity;
    final FilmDateInfo[] filmDates;

    SeatDateItemClickListener(BDFilmSelectSeatActivity activity, FilmDateInfo[] filmDates)
    {
        this.activity = activity;
        this.filmDates = filmDates;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        activity.dateAdapter.setSelected(position);
        activity.dateAdapter.notifyDataSetChanged();
        activity.selectedDateIndex = position;
        // position indexes the array passed to the constructor, so that array must be in the date
        // adapter's order. A null entry leaves the ticket info and the session highlight
        // unchanged, though the date is already marked as selected.
        FilmDateInfo filmDate = filmDates[position];
        if(filmDate!=null)
        {
            activity.showTicketInfos(filmDate);

            // The session highlight is kept only when activity.position equals the tapped
            // position; otherwise -1 clears it.
            if(activity.position == position){
                activity.seatAdapter.setSelectedIndex(activity.position);
            }else{
                activity.seatAdapter.setSelectedIndex(-1);
            }
            activity.seatAdapter.notifyDataSetChanged();
        }
    }
}
