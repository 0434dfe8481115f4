/*
 * Login-choice listener for OrderPayActivity. Choice 0 submits the order when online or shows a
 * network toast when offline. Other choices do nothing.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

class OrderPayAuthListener implements BaseActivity.OnLoginChoiceListener {

    final OrderPayActivity activity;

    OrderPayAuthListener(OrderPayActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onChoice(int loginChoice) {

        if (loginChoice == 0) {
            if (NetworkUtil.isNetworkConnected(activity)) {
                activity.submitOrder();
            } else {
                ToastUtil.show(R.string.checknetwork);
            }
        }
    }
}
