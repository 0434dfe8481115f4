/*
 * Holds an array of Coupon records.
 */
package com.caltevex.ticketapp.model;

import java.util.Arrays;

public class CouponResult {

    Coupon[] records;

    public Coupon[] getRecords() {
        return records;
    }

    public void setRecords(Coupon[] records) {
        this.records = records;
    }

    /**
     * Arrays.toString prints null for an unset array and otherwise each Coupon's toString in
     * order.
     */
    @Override
    public String toString() {
        return "TResultCoupon [records=" + Arrays.toString(records) + "]";
    }
}
