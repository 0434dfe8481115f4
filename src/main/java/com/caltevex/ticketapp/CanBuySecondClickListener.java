/*
 * Applies the second entry of canBuyItems: its id and name go into selfTicketAuth, its name goes
 * into changeCardText, then the dialog is cancelled. The array must hold at least two entries, or
 * reading index 1 throws.
 */
package com.caltevex.ticketapp;

import android.app.Dialog;
import android.view.View;

import com.caltevex.ticketapp.model.CanBuyInfo;

class CanBuySecondClickListener implements View.OnClickListener {
    final SubmitOrderNewActivity activity;
    final CanBuyInfo[] canBuyItems;
    final Dialog dialog;

    CanBuySecondClickListener(SubmitOrderNewActivity activity, CanBuyInfo[] canBuyItems, Dialog dialog) {
        this.activity = activity;
        this.canBuyItems = canBuyItems;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.selfTicketAuth.setCanBuyId(canBuyItems[1].getCanBuyId());
        activity.selfTicketAuth.setCanBuyName(canBuyItems[1].getCanBuyName());
        activity.changeCardText.setText(canBuyItems[1].getCanBuyName());
        dialog.cancel();
    }
}
