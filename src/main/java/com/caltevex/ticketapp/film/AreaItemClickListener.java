/*
 * Handles a tap in the area grid of the select-film screen. It stores the chosen area id and
 * index, restarts paging and marks the row as selected. It also sets the flags that make the next
 * cinema load replace the list.
 */
package com.caltevex.ticketapp.film;

import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.AreaInfo;

class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final BDSelectFilmActivity activity;

    AreaItemClickListener(BDSelectFilmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.pageNo = 1;
        activity.areaIndex = position;
        AreaInfo region = activity.areas.get(position);
        if (region != null) {
            activity.areaId = region.getAreaId();
            // Clearing city and district stops AreaCallback from applying the district keyword
            // later, so filterChanged with areaIndex decides the selection instead.
            activity.city = "";
            activity.district = "";
            region.getAreaName().trim().replaceAll("(\\（.*?\\）|\\(.*?\\))", "");
            // resetPage makes the next SelectFilmCallback success clear the old rows before adding
            // page 1.
            activity.resetPage = true;
            activity.areaAdapter.setSelectedPosition(position);
            activity.areaAdapter.notifyDataSetChanged();
            activity.listView.onRefreshComplete();
            activity.listView.onLoadMoreComplete();
            activity.filterChanged = true;
            activity.areaTabState = 1;
        }

    }
}
