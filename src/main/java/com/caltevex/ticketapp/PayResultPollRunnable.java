/*
 * Runs one payment check chosen by payType: 0 queries the order status, 2 queries the order
 * detail, and other values do nothing.
 */
package com.caltevex.ticketapp;

class PayResultPollRunnable implements Runnable {
    final PayForResultActivity activity;

    PayResultPollRunnable(PayForResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.payType == 0) {
            activity.queryOrderStatus();
        } else if (activity.payType == 2) {
            activity.queryOrderDetail();
        }
    }
}
