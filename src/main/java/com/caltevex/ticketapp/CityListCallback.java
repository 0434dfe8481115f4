package com.caltevex.ticketapp;

import com.a.a.a_2;
import com.a.a.c.d_2;
import com.e.a.d.e_2;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CityInfo;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.SortLetterComparator;

import java.util.Collections;
import java.util.List;

class CityListCallback implements HttpCallback {
    final CityActivity activity;

    CityListCallback(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(e_2<String> response2) {
        ApiResponse<PagedResult<List<CityInfo>>> result = (ApiResponse) a_2.a(response2.a, new CityListResultType(this), new d_2[0]);
        if (result.getData().getRecords().size() > 0) {
            String arrayString = a_2.a(result.getData().getRecords());
            this.activity.app.saveCache("City_list", arrayString);
            if (this.activity.cityAdapter != null) {
                CityInfo[] cities = (CityInfo[]) result.getData().getRecords().toArray(new CityInfo[0]);
                this.activity.cityList = result.getData().getRecords();
                List<CityInfo> dataList = this.activity.buildSortedList(this.activity.cityList);
                Collections.sort(dataList, new SortLetterComparator());
                this.activity.cityAdapter.setData(dataList, this.activity.siteId);
                this.activity.cityAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure2(ApiError error, String errorText) {
    }

    @Override
    public void onFinish2() {
        this.activity.loadingLayout.setVisibility(8);
        this.activity.noDataLayout.setVisibility(8);
    }
}
