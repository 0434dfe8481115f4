/*
 * Closes the coupon dialog without changing the choice: when a dialog is held, the adapter
 * highlight returns to the static BDFilmCouponActivity.selectedPosition and is redrawn before the
 * dialog is cancelled.
 */
package com.caltevex.ticketapp.film;

import android.app.AlertDialog;
import android.view.View;

class CouponCancelClickListener implements View.OnClickListener {

    final BDFilmCouponActivity activity;
    final AlertDialog dialog;

    CouponCancelClickListener(BDFilmCouponActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            activity.adapter.setSelectedPosition(BDFilmCouponActivity.selectedPosition);
            activity.adapter.notifyDataSetChanged();
            dialog.cancel();
        }
    }
}
