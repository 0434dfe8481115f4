/*
 * Handles the response to submitting a film order for payment and parses it through
 * PayCallbackTypeToken. When data is present, it records the new order for analytics, opens
 * OrderPayActivity, and closes the order screen and the pages before it. It reads ticketNum,
 * productPlayId and the price text set by SubmitFilmOrderRequestCallback. Error code 20001 shows
 * the login dialog; other errors become a toast.
 */
package com.caltevex.ticketapp.film;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.OrderPayActivity;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaTicketInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import symeto.appdataanalysis.entity.PassParameter;

class SubmitFilmOrderPayCallback implements HttpCallback {

    final BDSubmitFilmOrderActivity activity;

    SubmitFilmOrderPayCallback(BDSubmitFilmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<CinemaTicketInfo> responseData = JSON.parseObject(response.result,
                new PayCallbackTypeToken(this));

        // A response without data does nothing: no screen change and no message.
        if (responseData.getData() != null) {
            CinemaTicketInfo info = responseData.getData();
            PassParameter sendObject = new PassParameter(activity);
            sendObject.appAddorder(info.getOrderId(),
                    activity.priceText.getText().toString(), "", "", activity.ticketNum, info.getCustomerPhone(),"");
            Intent intent = new Intent(activity.getApplicationContext(),
                    OrderPayActivity.class);
            intent.putExtra("action", 1);
            intent.putExtra("paymentType", info.getPaymentType());
            // OrderID is added only when present, and its value must parse as an integer.
            if(info.getOrderId() != null) {
                intent.putExtra("OrderID", Integer.valueOf(info.getOrderId()));
            }
            intent.putExtra("orderPrice", Float.valueOf(info.getZtotal()));
            intent.putExtra("isShowEwallet", true);
            intent.putExtra("FilmOrYongLe", 1);
            intent.putExtra("iswx", 0);
            intent.putExtra("isbd", 0);
            intent.putExtra("seqNo", activity.productPlayId);
            intent.putExtra("num", activity.ticketNum);
            // orderInfo must already have been filled by SubmitFilmOrderRequestCallback.
            intent.putExtra("movieId",activity.orderInfo.getFilmno());
            activity.startActivity(intent);
            activity.finish();
            activity.closePreviousPages();
        }
    }

    @Override
    public void onFailure2(ApiError error, String message) {
        if (error.getCode() == 20001) {
            activity.showLoginDialog();
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onFinish2() {
    }
}
