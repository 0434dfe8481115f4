/*
 * Handles a tap on a date: it highlights that date, records its index as initialDateIndex, which
 * the session listener later forwards, and passes the date to showSeats.
 */
package com.caltevex.ticketapp.film;

import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.FilmDateInfo;

class SelectFilmNumberItemClickListener implements AdapterView.OnItemClickListener {

    final BDSelectFilmNumberActivity activity;
    final FilmDateInfo[] dates;

    SelectFilmNumberItemClickListener(BDSelectFilmNumberActivity activity, FilmDateInfo[] dates) {
        this.activity = activity;
        this.dates = dates;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        // 获取当前选择的日期
        activity.dateAdapter.setSelected(position);
        activity.dateAdapter.notifyDataSetChanged();
        activity.initialDateIndex = position;
        // dates must be indexed like the date list; a null entry still moves the highlight but
        // shows nothing new.
        FilmDateInfo date = dates[position];
        if (date != null)
            activity.showSeats(date);
    }
}
