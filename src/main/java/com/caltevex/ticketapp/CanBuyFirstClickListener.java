package com.caltevex.ticketapp;

import android.app.Dialog;
import android.view.View;

import com.caltevex.ticketapp.model.CanBuyInfo;

class CanBuyFirstClickListener implements View.OnClickListener {
    final SubmitOrderNewActivity activity;
    final CanBuyInfo[] canBuyItems;
    final Dialog dialog;

    CanBuyFirstClickListener(SubmitOrderNewActivity activity, CanBuyInfo[] canBuyItems, Dialog dialog) {
        this.activity = activity;
        this.canBuyItems = canBuyItems;
        this.dialog = dialog;
    }

    /**
     * canBuyItems must have at least one element. Its first entry is written to selfTicketAuth
     * and to the label before the dialog closes.
     */
    @Override
    public void onClick(View view) {
        activity.selfTicketAuth.setCanBuyId(canBuyItems[0].getCanBuyId());
        activity.selfTicketAuth.setCanBuyName(canBuyItems[0].getCanBuyName());
        activity.changeCardText.setText(canBuyItems[0].getCanBuyName());
        dialog.cancel();
    }
}
