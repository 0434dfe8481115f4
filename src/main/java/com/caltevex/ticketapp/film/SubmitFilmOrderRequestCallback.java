/*
 * Loads a pending film order into BDSubmitFilmOrderActivity, parsing the response through
 * SubmitFilmOrderTypeToken. It keeps the order, its seat string, ticket count and sequence number
 * on the activity for SubmitFilmOrderPayCallback, then fills the screen's text, image, phone and
 * seat views. With no data it shows the no-data view. Error code 20001 opens the login dialog and
 * other errors show a toast. onFinish2 hides the loading view.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.TicketOrderInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.DateUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;

class SubmitFilmOrderRequestCallback implements HttpCallback {

    final BDSubmitFilmOrderActivity activity;

    SubmitFilmOrderRequestCallback(BDSubmitFilmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<TicketOrderInfo> responseData = JSON.parseObject(response.result,
                new SubmitFilmOrderTypeToken(this));

        if (responseData.getData() != null) {
            activity.orderInfo = responseData.getData();
            activity.noDataLayout.setVisibility(View.GONE);
            activity.seatStr = activity.orderInfo.getSeatStr();
            activity.ticketNum = activity.orderInfo.getNum();
            activity.productPlayId = activity.orderInfo.getSeqNo();
            // Each view is set only when its field is non-empty, so an empty field leaves the
            // view's earlier text in place.
            if (StringUtils.isNotEmpty(activity.orderInfo.getTotalPrice()))
                activity.priceText.setText("￥" + activity.orderInfo.getTotalPrice());
            if (StringUtils.isNotEmpty(activity.orderInfo.getFilmname()))
                activity.deliveryText.setText(activity.orderInfo.getFilmname());
            if (StringUtils.isNotEmpty(activity.orderInfo.getShowDate()))
                activity.ccText.setText(DateUtil.formatShowTime(activity.orderInfo.getShowDate()));
            if (StringUtils.isNotEmpty(activity.orderInfo.getFrontimg()))
                activity.imageLoader.displayImage(activity.orderInfo.getFrontimg(), activity.productImage, activity.productImageOptions);
            // Combines the activity's language with the show type; for example, language
            // "Mandarin" and type "3D" give "Mandarin / 3D".
            if (StringUtils.isNotEmpty(activity.orderInfo.getShowtype()))
                activity.languageText.setText(activity.language + " / " + activity.orderInfo.getShowtype());
            if (StringUtils.isNotEmpty(activity.orderInfo.getHallname())) {
                activity.tvFilmTing.setText(activity.orderInfo.getHallname());
            }
            if (StringUtils.isNotEmpty(activity.orderInfo.getPhone())) {
                activity.phoneInput.setText(activity.orderInfo.getPhone());
                // Moves the cursor to the end of the phone number just set, or to 0 if the text is
                // null.
                int pos = activity.phoneInput.getText() != null ? activity.phoneInput.getText().length() : 0;
                activity.phoneInput.setSelection(pos);
            }
            if (StringUtils.isNotEmpty(activity.orderInfo.getSeatInfo())) {
                // Seats are drawn from seatStr, taken from getSeatStr above; getSeatInfo only
                // gates the call and fills results.
                activity.results = activity.orderInfo.getSeatInfo();
                activity.showSeats(activity.seatStr);
            }
        } else {
            activity.noDataLayout.setVisibility(View.VISIBLE);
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
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
