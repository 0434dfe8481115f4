/*
 * Cancels ProductActivityFormer's mySetBuyDialog when the seat select dialog reports that its
 * countdown has finished.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.widget.SeatSelectDialog;

class DialogCancelListener2 implements SeatSelectDialog.OnCountdownFinishListener {
    final ProductActivityFormer former;

    DialogCancelListener2(ProductActivityFormer host) {
        former = host;
    }

    @Override
    public void onCountdownFinished() {
        former.mySetBuyDialog.cancel();
    }
}
