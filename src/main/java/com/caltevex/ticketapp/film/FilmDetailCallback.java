/*
 * Handles the film detail response for BDFilmDetailsActivity. The film is shown only when the
 * body, the parsed ApiResponse, its data and the records inside are all present. If any one of
 * them is missing, the empty layout is shown instead. Failures toast the message, and onFinish2
 * hides the loading layout.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FilmProfile;
import com.caltevex.ticketapp.model.RecordWrapper;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class FilmDetailCallback implements HttpCallback {

    final BDFilmDetailsActivity activity;

    FilmDetailCallback(BDFilmDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        if (response.result == null) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            // The TypeReference subclass keeps the nested generic type, so fastjson can build the
            // RecordWrapper data.
            FilmDetailTypeToken detailToken = new FilmDetailTypeToken(this);
            ApiResponse<RecordWrapper> apiResponse =
                    com.alibaba.fastjson.JSON.parseObject(response.result, detailToken, new com.alibaba.fastjson.parser.Feature[0]);
            if (apiResponse != null && apiResponse.getData() != null) {
                // Here the records field holds one FilmProfile, not an array, and a null one
                // counts as empty.
                FilmProfile filmDetail =
                        apiResponse.getData().getRecords();
                if (filmDetail != null) {
                    activity.showFilmDetail(filmDetail);
                } else {
                    activity.emptyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure2(ApiError error, String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onFinish2() {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
