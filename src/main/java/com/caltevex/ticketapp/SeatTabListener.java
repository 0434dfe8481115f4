package com.caltevex.ticketapp;

import android.widget.TextView;
import com.caltevex.ticketapp.model.FilmDateInfo;
import com.caltevex.ticketapp.widget.DateTabTouchListener;

/**
 * Maps the tapped tab to a date by child index, so dateItems must hold an entry for every tab
 * index in dateTitleLayout.
 */
class SeatTabListener implements DateTabTouchListener.OnTabSelectedListener {
    final SelectFilmNumberActivity owner;
    final FilmDateInfo[] dateItems;

    SeatTabListener(SelectFilmNumberActivity owner, FilmDateInfo[] dateItems) {
        this.owner = owner;
        this.dateItems = dateItems;
    }

    @Override
    public void onTabSelected(TextView tab) {
        for (int i = 0; i < owner.dateTitleLayout.getChildCount(); i++) {
            TextView tv = (TextView) owner.dateTitleLayout.getChildAt(i);
            if (tv == tab) {
                owner.dateAnimationPending = i;
                // A null date still records the pending index but leaves the show times as they
                // were.
                FilmDateInfo dateItem = dateItems[i];
                if (dateItem != null) {
                    owner.bindShowTimes(dateItem);
                }
                break;
            }
        }
    }
}
