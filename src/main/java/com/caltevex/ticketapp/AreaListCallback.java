/*
 * Handles the server's reply to an area-list request for SelectFilmActivity. onSuccess parses the
 * JSON body with fastjson into an ApiResponse wrapping a RecordListWrapper. When that holds at
 * least one record, it shows the activity's right title view and replaces the activity's area
 * adapter with a new menu adapter over the records plus one extra entry placed first. The failure
 * and finish callbacks are empty, so an error leaves the activity's area state as it was.
 */
package com.caltevex.ticketapp;

import android.view.View;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.AreaInfo;
import com.caltevex.ticketapp.model.RecordListWrapper;

import java.util.ArrayList;

class AreaListCallback implements HttpCallback {
    final SelectFilmActivity activity;

    AreaListCallback(SelectFilmActivity selectfilmactivity) {
        super();
        activity = selectfilmactivity;
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        ApiResponse<RecordListWrapper> apiresponse;
        RecordListWrapper listWrapper;
        // The TypeReference subclass carries the full generic type, so fastjson builds a typed
        // RecordListWrapper rather than a generic map; the empty Feature array adds no parser
        // options.
        apiresponse = com.alibaba.fastjson.JSON.parseObject(response.result, new AreaListResponseHandler(this), new com.alibaba.fastjson.parser.Feature[0]);
        listWrapper = apiresponse.getData();
        // With no records, rightTitleView and areaAdapter stay as they were.
        if(listWrapper != null && listWrapper.getRecords().length > 0) {
            activity.rightTitleView.setVisibility(View.VISIBLE);
            ArrayList areaList = new ArrayList();
            for(int i = 0; i < listWrapper.getRecords().length; i++)
                areaList.add(listWrapper.getRecords()[i]);

            // leading "all areas" entry
            AreaInfo areainfo = new AreaInfo();
            areainfo.setAreaId("");
            areainfo.setAreaName("\u5168\u90E8");
            areaList.add(0, areainfo);
            // In this list the server's areas start at index 1, behind the inserted entry, and
            // areaIndex is passed against that shifted order.
            activity.areaAdapter = activity.new AreaMenuAdapter(areaList, activity.areaIndex);
        }
    }

    @Override
    public void onFailure2(ApiError apierror, String s) {
    }

    @Override
    public void onFinish2() {
    }
}
