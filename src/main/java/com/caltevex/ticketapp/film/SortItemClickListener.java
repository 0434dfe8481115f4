/*
 * Applies a sort choice on the select-film screen. It marks the tapped row in both sort adapters,
 * restarts paging, maps the position to a sortType code and flags the list for a reset. Choosing
 * position 1 when city and district are both empty, or when both coordinates are 0, shows a notice
 * and falls back to position 0 and sortType 1.
 */
package com.caltevex.ticketapp.film;

import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.ToastUtil;

class SortItemClickListener implements AdapterView.OnItemClickListener {
    final BDSelectFilmActivity activity;

    SortItemClickListener(BDSelectFilmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.conditionAdapter.setSelectedPosition(position);
        activity.pageNo = 1;
        activity.sortIndex = position;
        activity.getResources().getStringArray(R.array.bd_film_sort);
        activity.sortAdapter.setSelectedPosition(activity.sortIndex);
        // Positions 0, 1 and 2 map to sortType 1, 2 and 3; any other position leaves sortType
        // unchanged.
        switch (position) {
            case 0:
                activity.sortType = 1;
                break;
            case 1:
                activity.sortType = 2;
                break;
            case 2:
                activity.sortType = 3;
        }

        activity.resetPage = true;
        activity.sortTabState = 1;
        // For example, latitude 0 with longitude 0 triggers the fallback even when a city is set.
        if (position == 1 && (activity.city.equals("") && activity.district.equals("") || activity.latitude == 0.0D && activity.longitude == 0.0D)) {
            ToastUtil.showLong("您关闭了定位,不知道您在哪儿呀");
            activity.sortAdapter.setSelectedPosition(0);
            // The popup's grid shows conditionAdapter, so the fallback is marked there too.
            activity.conditionAdapter.setSelectedPosition(0);
            activity.sortType = 1;
        }

    }
}
