/*
 * Binds film details from the server response to the activity. A null body, a null parsed
 * response, null data or null records each show the no-data text instead, and a profile that is
 * present goes to bindFilm. A failure only toasts the message, and onFinish2 hides the loading
 * layout.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FilmProfile;
import com.caltevex.ticketapp.model.RecordWrapper;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class FilmDetailCallback implements HttpCallback {
    final FilmDetailsActivity activity;

    FilmDetailCallback(FilmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        if (response.result == null) {
            activity.noDataText.setVisibility(View.VISIBLE);
        } else {
            ApiResponse<RecordWrapper> data = JSON.parseObject(response.result,
                    new FilmDetailTypeToken(this));
            if (data != null && data.getData() != null) {
                // Here the wrapper's records field holds a single FilmProfile, not a list.
                FilmProfile temp = data.getData().getRecords();
                if (temp != null) {
                    activity.bindFilm(temp);
                } else {
                    activity.noDataText.setVisibility(View.VISIBLE);
                }
            } else {
                activity.noDataText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure2(ApiError error, String strMsg) {
        ToastUtil.show(strMsg);
    }

    @Override
    public void onFinish2() {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
