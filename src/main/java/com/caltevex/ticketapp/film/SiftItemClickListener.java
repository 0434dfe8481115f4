/*
 * Applies a sort choice from the sift popup in BDFilmFragmentHome. It records the tapped index as
 * both selectedIndex and sortIndex, resets paging to page 1, marks the choice in the sort and
 * condition adapters, logs an analytics event and maps the index to sortType. A distance sort with
 * no known location falls back to the first sort with a notice. The list's refresh and load-more
 * states are ended in every case.
 */
package com.caltevex.ticketapp.film;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.ToastUtil;

class SiftItemClickListener implements AdapterView.OnItemClickListener {

    final BDFilmFragmentHome fragment;

    SiftItemClickListener(BDFilmFragmentHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        fragment.selectedIndex = position;
        fragment.conditionAdapter.setSelectedPosition(position);
        fragment.pageNo = 1;
        fragment.sortIndex = position;
        String[] sorts = fragment.getResources().getStringArray(R.array.bd_film_sort);
        fragment.sortAdapter.setSelectedPosition(fragment.sortIndex);
        fragment.conditionAdapter.setSelectedPosition(position);
        fragment.cinemaBg.setVisibility(View.GONE);
        // Positions 0, 1 and 2 map to sortType 1, 2 and 3. Any other position logs nothing and
        // leaves sortType as it was.
        switch (position) {
            case 0:
                MobclickAgent.onEvent(fragment.getActivity(),
                        "shaixuan_piaojiazuidi");
                fragment.sortType = 1;
                break;
            case 1:
                MobclickAgent.onEvent(fragment.getActivity(),
                        "shaixuan_liwozuijin");
                fragment.sortType = 2;
                break;
            case 2:
                MobclickAgent.onEvent(fragment.getActivity(),
                        "shaixuan_shengyuchangcizuiduo");
                fragment.sortType = 3;
                break;
        }
        fragment.loadingMore = true;
        fragment.sortTabState = 1;
        // Sorting by distance needs a known location; fall back to the first sort otherwise
        if (position == 1 && (fragment.locationCityName.equals("") && fragment.locationAreaName.equals("") ||
                fragment.latitude == 0.0 && fragment.longitude == 0.0)) {
            // Either missing-location case triggers the fallback: both names empty, or both
            // coordinates 0.0. A set city name with coordinates at 0.0 still falls back.
            ToastUtil.showNotice("您关闭了定位,不知道您在哪儿呀");
            fragment.sortAdapter.setSelectedPosition(0);
            // The popup's grid shows conditionAdapter, so the fallback is marked there too.
            fragment.conditionAdapter.setSelectedPosition(0);
            fragment.sortType = 1;
        }
        // No request is sent in this method, so both list progress indicators are closed here.
        fragment.cinemaListView.onRefreshComplete();
        fragment.cinemaListView.onLoadMoreComplete();
    }
}
