package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

/**
 * The dialog is closed first. The address at position is then deleted and confirmed, in that
 * order.
 */
class AddressItemClickListener2 implements View.OnClickListener {
    final AddressListActivity activity;
    final AlertDialog dialog;
    final int position;

    AddressItemClickListener2(AddressListActivity activity, AlertDialog dialog, int position) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.cancel();
        }
        activity.setDefaultAddress(position);
        activity.confirmAddress(activity.orderId, position, activity.delivery);
    }
}
