/*
 * Handles a tap on a coupon row. Tapping the coupon already stored in the static selectedPosition
 * opens the cancel dialog. Any other row stores its face value, id and index in the activity's
 * static fields and finishes with that result.
 */
package com.caltevex.ticketapp.film;

import android.view.View;
import android.widget.AdapterView;

class CouponItemClickListener implements AdapterView.OnItemClickListener {

    final BDFilmCouponActivity activity;

    CouponItemClickListener(BDFilmCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            final int position, long id) {
        // Rows are offset by one from list positions, so position 3 selects coupons[2].
        activity.adapter.setSelectedPosition(position - 1);
        activity.adapter.notifyDataSetChanged();
        if (BDFilmCouponActivity.selectedPosition == position - 1) {
            activity.showCancelDialog();
        } else {
            BDFilmCouponActivity.price = activity.coupons[position - 1].getParvalue();
            BDFilmCouponActivity.cashCouponNo = activity.coupons[position - 1].getCashcouponinfoid();
            BDFilmCouponActivity.selectedPosition = position - 1;
            activity.finishWithResult();
        }
    }
}
