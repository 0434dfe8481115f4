/*
 * On click, requests coupons through the adapter's fragment callback, passing 1 and this coupon's
 * cash type.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.model.Coupon;

class CouponCashTypeClickListener implements android.view.View.OnClickListener {
    final MyCouponFragment.CouponAdapter adapter;
    final Coupon coupon;

    CouponCashTypeClickListener(MyCouponFragment.CouponAdapter adapter, Coupon coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        // A null or zero cash type falls back to 3, so getCoupon never receives 0 or null from
        // this listener.
        if (coupon.getCashType() == null || coupon.getCashType() == 0) {
            adapter.fragment.callback.getCoupon(1, 3);
        } else {
            adapter.fragment.callback.getCoupon(1, coupon.getCashType());
        }
    }
}
