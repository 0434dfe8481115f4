/*
 * Receives the outcome of an Alipay payment and turns it into a toast and navigation on
 * OrderPayActivity. Message what 1 carries the raw result string posted by AliPayRunnable, which
 * AlipayResult parses for its resultStatus. Message what 2 only toasts its object.
 */
package com.caltevex.ticketapp;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.caltevex.ticketapp.model.AlipayResult;
import com.caltevex.ticketapp.util.ToastUtil;

import symeto.appdataanalysis.entity.PassParameter;

class AliPayHandler extends Handler {
    final OrderPayActivity activity;

    AliPayHandler(OrderPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                AlipayResult paymentResult = new AlipayResult((String) msg.obj);
                String resultInfo = paymentResult.resultStatus;
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultInfo, "9000")) {
                    ToastUtil.show("支付成功");
                    // Only the success branch records the payment through PassParameter, passing
                    // orderId as a string and the payment method label.
                    new PassParameter(activity).appAddorderpay(activity.orderId + "", "支付宝支付");
                    activity.returnToOrderList();
                } else if (TextUtils.equals(resultInfo, "8000")) {
                    // 判断resultStatus 为"8000"则代表支付结果确认中
                    ToastUtil.show("支付结果确认中");
                    activity.returnToOrderList();
                } else {
                    // 其他值判断为支付失败
                    activity.returnToOrderList();
                    ToastUtil.show("支付失败，请重试");
                }
                break;
            }
            case 2: {
                ToastUtil.show("检查结果为：" + msg.obj);
                break;
            }
        }
    }
}
