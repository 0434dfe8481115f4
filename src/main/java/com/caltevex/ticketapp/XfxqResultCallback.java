/*
 * Handles the seat lock response for SelectSeatActivity. A returned SeatLockInfo opens
 * XFXQResultPageActivity with the order data and closes this screen. A null result or a failure
 * sets canSubmit back to true so the user can submit again.
 */
package com.caltevex.ticketapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SeatLockInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class XfxqResultCallback implements HttpCallback {
    final SelectSeatActivity activity;
    final Context context;

    XfxqResultCallback(SelectSeatActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onFinish2() {
    }

    @Override
    public void onFailure2(ApiError error, String msg) {
        // canSubmit is reset before the error branch, so every failure allows another submit,
        // including code 20001, which opens the login dialog.
        activity.canSubmit = true;
        if (error.getCode() == 20001) {
            activity.showLoginDialog();
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        ApiResponse<SeatLockInfo> result = JSON.parseObject(response.result,
                new XfxqResultTypeToken(this),
                new Feature[0]
        );
        SeatLockInfo seatLockInfo = result.getData();
        if (seatLockInfo != null) {
            Intent intent = new Intent(context, XFXQResultPageActivity.class);
            Bundle bundle = new Bundle();
            // The lock info goes in as a Serializable under "XfxqXZResult", next to the plain
            // order extras added below.
            bundle.putSerializable("XfxqXZResult", seatLockInfo);
            intent.putExtras(bundle);

            intent.putExtra("orderId", activity.orderId);
            intent.putExtra("maxTickets", activity.maxTickets);
            intent.putExtra("qzPrice", activity.qzPrice);
            // productId becomes a String by concatenation with "", so the receiver must read the
            // "ProuctId" extra as a String.
            intent.putExtra("ProuctId", "" + activity.productId);

            activity.startActivity(intent);
            activity.finish();
        } else {
            activity.canSubmit = true;
        }
    }
}
