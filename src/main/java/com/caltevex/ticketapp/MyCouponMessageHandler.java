/*
 * Handler that switches the coupon fragment between the list and the no-coupons layout, or shows a
 * failure toast, according to the message code it receives.
 */
package com.caltevex.ticketapp;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.caltevex.ticketapp.util.ToastUtil;

class MyCouponMessageHandler extends Handler {
    /**
     * MyCouponResponseListener posts SHOW_LIST and SHOW_NO_DATA; an unknown code falls through the
     * switch with no effect.
     */
    final static int SHOW_LIST = 2;
    final static int SHOW_NO_DATA = 4;
    final static int MSG_GET_CASH_COUPON_FAILED = 8;
    final MyCouponFragment fragment;

    /**
     * The no-argument super constructor binds to the creating thread's Looper, so these view
     * updates run on that thread.
     */
    MyCouponMessageHandler(MyCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_LIST:
                fragment.noDataLayout.setVisibility(View.GONE);
                fragment.listView.setVisibility(View.VISIBLE);
                break;
            case SHOW_NO_DATA:
                fragment.listView.setVisibility(View.GONE);
                fragment.noDataLayout.setVisibility(View.VISIBLE);
                fragment.noDataText.setText(R.string.text_no_coupons);
                break;
            case MSG_GET_CASH_COUPON_FAILED:
                ToastUtil.show("获取现金券失败，请重试。");
                break;
        }
    }
}
