/*
 * Handles a coupon detail response for BDFilmCouponActivity. On success the JSON is parsed into an
 * ApiResponse of FilmCouponDetail, and the activity finishes with RESULT_OK, passing the coupon's
 * face value as price and its id, turned into a string, as cashcouponno. A failure only shows the
 * message, and onFinish2 hides both the loading and the empty layouts.
 */
package com.caltevex.ticketapp.film;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FilmCouponDetail;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class CouponDetailCallback implements HttpCallback {

    final BDFilmCouponActivity activity;

    CouponDetailCallback(BDFilmCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        // A TypeReference subclass keeps the full generic type at runtime, which fastjson needs to
        // build the nested FilmCouponDetail data.
        CouponDetailTypeToken typeToken =
                new CouponDetailTypeToken(this);
        ApiResponse<FilmCouponDetail> apiResponse
                = com.alibaba.fastjson.JSON.parseObject(response.result, typeToken, new com.alibaba.fastjson.parser.Feature[0]);
        FilmCouponDetail detail = apiResponse.getData();
        Intent intent = new Intent();
        intent.putExtra("price", detail.getParvalue());
        intent.putExtra("cashcouponno", detail.getCashcouponinfoid() + "");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onFinish2() {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.emptyLayout.setVisibility(View.GONE);
    }
}
