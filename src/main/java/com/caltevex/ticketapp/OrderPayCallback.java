/*
 * Handles the response to placing a film order from SubmitFilmOrderActivity. When data is present,
 * the order is recorded through PassParameter.appAddorder and OrderPayActivity is started with the
 * order id, the total and fixed payment flags. This screen and its related screens are then
 * closed. A null payload does nothing; error code 20001 opens the login dialog and other errors
 * show a toast.
 */
package com.caltevex.ticketapp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CinemaTicketInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import symeto.appdataanalysis.entity.PassParameter;

class OrderPayCallback implements HttpCallback {
    final SubmitFilmOrderActivity activity;

    OrderPayCallback(SubmitFilmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponse) {
        ApiResponse<CinemaTicketInfo> apiResponse = JSON.parseObject(stringResponse.result, new OrderPayTypeToken(this), new Feature[0]);
        if (apiResponse.getData() != null) {
            CinemaTicketInfo ticketInfo = apiResponse.getData();
            // The price passed here is the current text of priceView, which FilmOrderCallback
            // fills as the total followed by 元.
            new PassParameter(activity).appAddorder(ticketInfo.getOrderId(), activity.priceView.getText().toString(),
                    "", "", activity.ticketNum, ticketInfo.getCustomerPhone(), "");
            Intent intent = new Intent(activity.getApplicationContext(), OrderPayActivity.class);
            intent.putExtra("action", 1);
            intent.putExtra("paymentType", "1");
            // Integer.valueOf needs a decimal digit string; a null id skips this extra, while a
            // non-numeric id throws NumberFormatException.
            if (ticketInfo.getOrderId() != null) {
                intent.putExtra("OrderID", Integer.valueOf(ticketInfo.getOrderId()));
            }

            intent.putExtra("orderPrice", Float.valueOf(ticketInfo.getZtotal()));
            intent.putExtra("isShowEwallet", true);
            // The remaining extras are constants on this path; only OrderID and orderPrice come
            // from the response.
            intent.putExtra("FilmOrYongLe", 1);
            intent.putExtra("iswx", 0);
            intent.putExtra("isbd", 0);
            activity.startActivity(intent);
            // finish runs after startActivity, so the payment screen opens before this one closes,
            // and finishRelatedActivities then closes the other screens as well.
            activity.finish();
            activity.finishRelatedActivities();
        }
    }

    @Override
    public void onFailure2(ApiError error, String strMsg) {
        if (error.getCode() == 20001) {
            activity.showLoginDialog();
        } else {
            ToastUtil.showToast(strMsg);
        }
    }

    @Override
    public void onFinish2() {

    }
}
