/*
 * Handles the cinema film list response. On success it parses the JSON into a CinemaDetail, then
 * either binds it or shows the no-data view. Failure toasts the message, and finishing hides the
 * loading layout.
 */
package com.caltevex.ticketapp;

import android.view.View;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaDetail;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class FilmListResponseCallback implements HttpCallback {
    final SelectFilmNumberActivity owner;

    FilmListResponseCallback(SelectFilmNumberActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish2() {
        owner.loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // The TypeReference subclass carries ApiResponse<CinemaDetail> so fastjson can build a
        // typed data field.
        ApiResponse<CinemaDetail> result = JSON.parseObject(response.result,
                new FilmListTypeToken2(this),
                new Feature[0]
        );
        CinemaDetail cinemaDetail = result.getData();
        // Missing detail or a null film list shows the no-data view. An empty but non-null list
        // still goes to binding.
        if (cinemaDetail == null || cinemaDetail.getFilmList() == null) {
            owner.nodataView.setVisibility(View.VISIBLE);
        } else {
            owner.bindFilmDetail(cinemaDetail);
        }
        // Scrolls back to the top after either branch.
        owner.scrollView.smoothScrollTo(0, 0);
    }
}
