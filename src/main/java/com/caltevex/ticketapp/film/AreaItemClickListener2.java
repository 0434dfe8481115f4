/*
 * Handles a tap in the fragment's area list by resetting paging to page 1, recording the tapped
 * index and, when an area exists at that position, storing its id, hiding the shade over the
 * cinema list and marking the adapter selection.
 */
package com.caltevex.ticketapp.film;

import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.AreaInfo;

class AreaItemClickListener2 implements AdapterView.OnItemClickListener {

    final BDFilmFragmentHome fragment;

    AreaItemClickListener2(BDFilmFragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        fragment.pageNo = 1;
        fragment.areaIndex = position;
        AreaInfo area = fragment.areaList.get(position);
        if (area != null) {
            fragment.areaId = area.getAreaId();
            // Blanking both names makes SiftItemClickListener treat a distance sort as having no
            // location and fall back to the first sort.
            fragment.locationCityName = "";
            fragment.locationAreaName = "";
            String areaName = area.getAreaName().trim();
            areaName = areaName.replaceAll("(\\（.*?\\）|\\(.*?\\))", "");
            fragment.cinemaBg.setVisibility(View.GONE);
            fragment.loadingMore = true;
            fragment.areaAdapter.setSelectedPosition(position);
            fragment.areaTabState = 1;
        }
    }
}
