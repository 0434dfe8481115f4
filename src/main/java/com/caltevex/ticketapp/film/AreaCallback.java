/*
 * Fills the cinema-area filter of the select-film screen. onSuccess copies the parsed area records
 * into the activity's areas list, adds an extra entry at index 0 and builds a new
 * CinemaAreaAdapter. If a loading placeholder was waiting, it swaps that placeholder for the grid.
 * It then restores the selection from either the district keyword or the last chosen area index.
 * onFailure2 and onFinish2 do nothing.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.AreaInfo;
import com.caltevex.ticketapp.model.RecordListWrapper;
import com.caltevex.ticketapp.net.HttpCallback;

import java.util.ArrayList;

class AreaCallback implements HttpCallback {
    final BDSelectFilmActivity activity;

    AreaCallback(BDSelectFilmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        RecordListWrapper result = JSON.parseObject(response.result, new AreaTypeToken(this), new Feature[0]).getData();
        // The title's right image is shown on every parsed success, even when the list turns out
        // empty.
        activity.titleRightImage.setVisibility(View.VISIBLE);
        if (result != null && result.getRecords().length > 0) {
            activity.areas = new ArrayList();

            for (int i = 0; i < result.getRecords().length; ++i) {
                AreaInfo region = result.getRecords()[i];
                activity.areas.add(region);
            }

            // The added entry has an empty area id and the name 全部, and it sits at position 0,
            // which shifts every server area down by one. AreaItemClickListener uses the tapped
            // position directly on this list.
            AreaInfo region = new AreaInfo();
            region.setAreaId("");
            region.setAreaName("全部");
            activity.areas.add(0, region);
            activity.areaAdapter = new CinemaAreaAdapter(activity, activity.areas);
            // showPwLoading marks that the popup was opened before the areas arrived. It is
            // cleared once, and the grid gets the new adapter only when both the loading layout
            // and the grid already exist.
            if (activity.showPwLoading) {
                activity.showPwLoading = false;
                if (activity.pwLoadingLayout != null) {
                    activity.pwLoadingLayout.setVisibility(View.GONE);
                    if (activity.areaGridView != null) {
                        activity.areaGridView.setAdapter(activity.areaAdapter);
                        activity.areaAdapter.notifyDataSetChanged();
                    }
                }
            }

            // The district keyword is applied only when the current city contains the cached
            // cityName and a district is set. Otherwise, after a user change, areaIndex reselects
            // the row; for example, areaIndex 2 is the second server area, because of the entry at
            // 0.
            if (activity.city.contains(activity.cachePrefs.getString("cityName", "")) && !activity.district.equals("")) {
                activity.areaAdapter.setFilterKeyword(activity.district);
                activity.areaAdapter.notifyDataSetChanged();
            } else if (activity.filterChanged) {
                activity.areaAdapter.setSelectedPosition(activity.areaIndex);
            }
        }

    }

    @Override
    public void onFailure2(ApiError error, String message) {
    }

    @Override
    public void onFinish2() {
    }
}
