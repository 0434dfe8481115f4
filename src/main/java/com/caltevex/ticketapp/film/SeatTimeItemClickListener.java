/*
 * Handles a tap on a screening session. It records the session's position and seqNo on
 * BDFilmSelectSeatActivity, highlights the session and updates the show time. It then loads the
 * seat page for that seqNo and redraws the ticket info for the date at selectedDateIndex.
 */
package com.caltevex.ticketapp.film;

import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.FilmDateInfo;
import com.caltevex.ticketapp.model.ScreeningSession;

class SeatTimeItemClickListener implements AdapterView.OnItemClickListener
{
    final BDFilmSelectSeatActivity activity;

    SeatTimeItemClickListener(BDFilmSelectSeatActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        ScreeningSession sessionInfo = (ScreeningSession) activity.seatGridView.getItemAtPosition(position);
        activity.position = position;
        activity.seatAdapter.setSelectedIndex(position);
        activity.updateShowTime(sessionInfo);
        activity.seqNo = sessionInfo.getSeqNo();
        activity.loadSeatPage(activity.seqNo);
        // selectedDateIndex holds the last date tapped, as set by SeatDateItemClickListener, or
        // the activity's starting value if no date has been tapped.
        FilmDateInfo filmDate = activity.filmInfo.getFilmDateLists()[activity.selectedDateIndex];
        activity.showTicketInfos(filmDate);
    }
}
