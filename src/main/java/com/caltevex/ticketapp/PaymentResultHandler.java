/*
 * Receives the Alipay result that PayRunnable posts as message 1 and routes by status. "9000"
 * records the payment through PassParameter and opens the result screen. "8000" opens the result
 * screen without recording it. Any other status clears orderId, goes to the order list and shows a
 * retry toast. Message 2 only toasts its obj.
 */
package com.caltevex.ticketapp;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.caltevex.ticketapp.model.AlipayResult;
import com.caltevex.ticketapp.util.ToastUtil;

import symeto.appdataanalysis.entity.PassParameter;

class PaymentResultHandler extends Handler {
    final SubmitOrderNewActivity activity;

    PaymentResultHandler(SubmitOrderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be the String that PayRunnable placed there; another type fails the
                // cast.
                AlipayResult result = new AlipayResult(
                        (String) msg.obj);
                String resultStatus = result.resultStatus;

                if (TextUtils.equals(resultStatus, "9000")) {
                    PassParameter pms = new PassParameter(activity);
                    // The order id is appended to an empty string so it is passed as text.
                    pms.appAddorderpay(activity.orderId + "", "支付宝支付");
                    activity.openPayResult();
                } else {
                    if (TextUtils.equals(resultStatus, "8000")) {
                        activity.openPayResult();
                    } else {
                        // orderId is reset to 0 before goToOrderList runs, so any later read finds
                        // no current order.
                        activity.orderId = 0;
                        activity.goToOrderList();
                        ToastUtil.showToast("支付失败，请重试");
                    }
                }
                break;
            }
            case 2: {
                ToastUtil.showToast("检查结果为：" + msg.obj);
                break;
            }
            default:
                break;
        }
    }
}
