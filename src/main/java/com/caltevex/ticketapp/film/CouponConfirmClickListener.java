/*
 * Clears the chosen coupon and returns that empty choice to the caller: the dialog is cancelled if
 * held, the shared static selection is reset, and the activity finishes with RESULT_OK.
 */
package com.caltevex.ticketapp.film;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class CouponConfirmClickListener implements View.OnClickListener {

    final BDFilmCouponActivity activity;
    final AlertDialog dialog;

    CouponConfirmClickListener(BDFilmCouponActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.cancel();
        }
        // The reset comes before the extras are filled, so the result carries mPosition -1, price
        // 0 and cashcouponno "0", built from 0 + "".
        BDFilmCouponActivity.selectedPosition = -1;
        BDFilmCouponActivity.price = 0;
        BDFilmCouponActivity.cashCouponNo = 0;
        Intent intent = new Intent();
        intent.putExtra("mPosition", BDFilmCouponActivity.selectedPosition);
        intent.putExtra("price", BDFilmCouponActivity.price);
        intent.putExtra("cashcouponno", BDFilmCouponActivity.cashCouponNo + "");
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
