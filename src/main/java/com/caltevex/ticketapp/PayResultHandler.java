/*
 * Handler that turns payment messages for the order screen into navigation. Message 1 carries the
 * raw Alipay result string posted by the pay task. AlipayResult parses it for resultStatus, which
 * selects pay result, pay result after recording the payment, or the order list with a retry
 * toast. Message 2 goes straight to pay result, and other message codes are ignored.
 */
package com.caltevex.ticketapp;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.caltevex.ticketapp.model.AlipayResult;
import com.caltevex.ticketapp.util.ToastUtil;
import symeto.appdataanalysis.entity.PassParameter;

class PayResultHandler extends Handler {

    final OrderDetailActivity activity;

    PayResultHandler(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                // TextUtils.equals tolerates a null status, which then falls to the failure
                // branch.
                String resultStatus = payResult.resultStatus;
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // The empty-string prefix turns the order id into a String before the payment
                    // is recorded with its method label.
                    new PassParameter(activity).appAddorderpay("" + activity.orderInfo.getOrderId(), "支付宝支付");
                    activity.navigateToPayResult();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // 该笔订单的支付结果正在确认中
                    activity.navigateToPayResult();
                } else {
                    // 该笔订单支付失败
                    activity.navigateToOrderList();
                    // 失败重试
                    ToastUtil.show("支付失败，请重试");
                }
                break;
            case 2:
                // 显示支付结果
                activity.navigateToPayResult();
                break;
            default:
                break;
        }
    }
}
