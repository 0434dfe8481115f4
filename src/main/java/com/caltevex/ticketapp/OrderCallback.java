/*
 * Turns a successful film order reply into the payment step. The order is parsed as
 * CinemaTicketInfo, reported to PassParameter with the total, count and phone, and
 * OrderPayActivity is started with the order id, price and fixed flags. A failure opens the login
 * dialog for code 20001 or toasts the message.
 */
package com.caltevex.ticketapp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.CinemaTicketInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import symeto.appdataanalysis.entity.PassParameter;

class OrderCallback implements HttpCallback {

    final TongFilmOrderActivity activity;

    OrderCallback(TongFilmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        CinemaTicketInfo info = JSON.parseObject(response.result, new OrderRequestCallback(this)).getData();

        // 统计下单
        new PassParameter(this.activity).appAddorder(info.getOrderId() + "", activity.totalPriceText.getText().toString(), "", "", activity.count + "", activity.phone + "", "");

        Intent intent = new Intent(activity.getApplicationContext(), OrderPayActivity.class);

        // These extras are the same fixed values for every order placed from this screen; only
        // OrderID and orderPrice come from the reply.
        intent.putExtra("action", 1);
        intent.putExtra("paymentType", "1");
        // OrderID is added only when the reply has one, so otherwise OrderPayActivity gets no such
        // extra; the price is converted with Float.valueOf.
        if (info.getOrderId() != null) {
            intent.putExtra("OrderID", Integer.valueOf(info.getOrderId()));
        }
        intent.putExtra("orderPrice", Float.valueOf(info.getZtotal()));
        intent.putExtra("isShowEwallet", true);
        intent.putExtra("FilmOrYongLe", 1);
        intent.putExtra("iswx", 0);
        intent.putExtra("isbd", 0);
        // Payment opens before this screen finishes; finishPreviousActivities runs last, after finish().
        activity.startActivity(intent);
        activity.finish();
        activity.finishPreviousActivities();
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onFailure2(ApiError error, String message) {

        if (error.getCode() == 20001) {
            activity.showLoginDialog();
        }else {
            ToastUtil.show(message);
        }
    }
}
