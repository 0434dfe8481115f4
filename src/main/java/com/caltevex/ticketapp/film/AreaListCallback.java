/*
 * Handles the reply to an area-list request for BDFilmFragmentHome. It parses the JSON into area
 * records, rebuilds the fragment's areaList with a "全部" entry in front, and replaces the
 * fragment's areaAdapter. When the located area belongs to the city now shown, the new adapter is
 * filtered to that area. A failed request shows the error message and hides the fragment's loading
 * layout.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.AreaInfo;
import com.caltevex.ticketapp.model.RecordListWrapper;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.ArrayList;

class AreaListCallback implements HttpCallback {
    final BDFilmFragmentHome home;

    AreaListCallback(BDFilmFragmentHome owner) {
        this.home = owner;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
        ApiResponse<RecordListWrapper> response = com.alibaba.fastjson.JSON.parseObject(responseInfo.result, new AreaListTypeToken(this),
                new com.alibaba.fastjson.parser.Feature[0]);
        RecordListWrapper data = response.getData();
        // An empty record array leaves the previous areaList and areaAdapter in place.
        if (data != null && data.getRecords().length > 0) {
            home.areaList = new ArrayList<AreaInfo>();
            for (int i = 0; i < data.getRecords().length; ++i) {
                AreaInfo info = data.getRecords()[i];
                home.areaList.add(info);
            }

            // The prepended entry has an empty areaId and always sits at index 0, so each adapter
            // position is one more than the matching record's index.
            AreaInfo areaInfo = new AreaInfo();
            areaInfo.setAreaId("");
            areaInfo.setAreaName("全部");
            home.areaList.add(0, areaInfo);

            home.areaAdapter = new CinemaAreaAdapter(home.getActivity(), home.areaList);

            // The located area is applied only when locationAreaName is non-empty and the located
            // city name contains the shown city text. For example, a located city of "Shenzhen
            // City" contains the text "Shenzhen", so the filter applies.
            if (!home.locationAreaName.equals("") && home.locationCityName.contains(home.cityText.getText().toString())) {

                home.areaAdapter.setFilterKeyword(home.locationAreaName);
                home.areaAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure2(ApiError error, String message) {
        ToastUtil.showError(message);
        home.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFinish2() {

    }
}
