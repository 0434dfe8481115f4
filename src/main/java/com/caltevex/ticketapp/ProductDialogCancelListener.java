/*
 * When the dialog's countdown finishes, cancels the activity's setBuyDialog without any user
 * action.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.widget.SeatSelectDialog;

class ProductDialogCancelListener implements SeatSelectDialog.OnCountdownFinishListener {
    final ProductActivity activity;

    ProductDialogCancelListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountdownFinished() {
        activity.setBuyDialog.cancel();
    }
}
