/*
 * Handles a tap in the date filter of the select-film screen. It stores the chosen date's text as
 * showDate, marks that date as selected, shows the loading layout below a top margin, and then
 * reloads both the areas and the cinema list.
 */
package com.caltevex.ticketapp.film;

import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.caltevex.ticketapp.util.ScreenUtil;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final BDSelectFilmActivity activity;

    FilterItemClickListener(BDSelectFilmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.showDate = activity.dates[position].toString();
        activity.dateAdapter.setSelectedIndex(position);
        // MATCH_PARENT for both width and height.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The 90 dp top margin is converted to pixels for the screen density, so the loading
        // overlay leaves the top 90 dp uncovered.
        param.setMargins(0, ScreenUtil.dpToPx(activity, 90.0F), 0, 0);
        activity.loadingLayout.setLayoutParams(param);
        // Areas are requested before the network check and list load. Both run on every tap, even
        // when the date was already selected.
        activity.loadAreas();
        activity.checkNetworkAndLoad();
    }
}
