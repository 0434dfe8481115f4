/*
 * Fills SubmitFilmOrderActivity with the film order returned by the server. A non-null
 * TicketOrderInfo hides the empty view, writes the film name, price, seats and show date into text
 * views, and stores seatStr, ticketNum, productPlayId and the seat list in activity fields. A null
 * payload shows the empty view instead. Error code 20001 opens the login dialog, other errors show
 * a toast, and onFinish2 hides the loading layout.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.TicketOrderInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class FilmOrderCallback implements HttpCallback {
    final SubmitFilmOrderActivity activity;

    FilmOrderCallback(SubmitFilmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponse) {
        ApiResponse<TicketOrderInfo> apiResponse = JSON.parseObject(stringResponse.result, new FilmOrderTypeToken(this), new Feature[0]);
        if (apiResponse.getData() != null) {
            TicketOrderInfo orderInfo = apiResponse.getData();
            activity.noDataView.setVisibility(View.GONE);
            activity.deliveryModeView.setText(orderInfo.getFilmname());
            // The price text is the value followed by 元, with no formatting applied.
            activity.priceView.setText(orderInfo.getTotalPrice() + "元");
            activity.seatView.setText(orderInfo.getSeatStr());
            activity.seatStr = orderInfo.getSeatStr();
            activity.ticketNum = orderInfo.getNum();
            // productPlayId takes the order's sequence number.
            activity.productPlayId = orderInfo.getSeqNo();
            activity.cinemaView.setText(orderInfo.getShowDate());
            activity.results = orderInfo.getSeatInfo();
        } else {
            activity.noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure2(ApiError error, String strMsg) {
        // Only code 20001 leads to the login dialog; every other code just shows strMsg.
        if (error.getCode() == 20001) {
            activity.showLoginDialog();
        } else {
            ToastUtil.showToast(strMsg);
        }
    }

    @Override
    public void onFinish2() {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
