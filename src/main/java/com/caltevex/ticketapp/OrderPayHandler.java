/*
 * Applies e-wallet state to OrderPayActivity's views on the thread that created the handler, keyed
 * by msg.what. Message 0 turns e-wallet mode off with a toast. Message 1 turns it on and shows the
 * balance and the amount it will pay. Message 2 shows the current orderPrice and makes the
 * e-wallet radio unclickable. Other codes are ignored.
 */
package com.caltevex.ticketapp;

import android.os.Handler;
import android.os.Message;

import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;

import java.text.DecimalFormat;

class OrderPayHandler extends Handler {

    final OrderPayActivity activity;

    OrderPayHandler(OrderPayActivity activity) {

        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
        case 0: // 电子钱包异常

            activity.setEWalletMode(0);
            ToastUtil.show("电子钱包未开通，请开通后重试！");

            break;
        case 1: // 电子钱包正常
            activity.setEWalletMode(1);
            DecimalFormat df = new DecimalFormat("#0.00");

            // The balance is shown with two decimals, so 5 displays as 5.00.
            activity.eWalletAccountMoneyText.setText("账户余额：￥" + df.format(activity.totalAmount));

            // Double.valueOf needs a plain numeric string here, so the ￥ prefix that case 2 writes
            // is removed first.
            double orderAmount = Double.valueOf(activity.orderPriceText.getText().toString().replace("￥", ""));

            // The amount paid is the smaller of balance and order price: a balance of 50 on an
            // order of 30 shows 30.0, and a balance of 20 shows 20.0. Equal values take the else
            // branch and show the balance.
            if (activity.totalAmount > orderAmount) {
                activity.eWalletPayMoneyText.setText("本次支付金额：￥" + orderAmount);

            } else {
                activity.eWalletPayMoneyText.setText("本次支付金额：￥" + activity.totalAmount);
            }

            break;
        case 2:
            String price = StringUtils.formatPrice(activity.orderPrice + "");

            activity.orderPriceText.setText("￥" + price);
            // Besides setting mode 0, the radio is made unclickable so it cannot be tapped from
            // this view.
            activity.eWalletRadio.setClickable(false);
            activity.setEWalletMode(0);
            break;
        default:
            break;
        }
    }

}
