package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

/**
 * The dialog is closed first. The address with addressId is then deleted and confirmed, in that
 * order.
 */
class AddressItemClickListener2 implements View.OnClickListener {
    final AddressListActivity activity;
    final AlertDialog dialog;
    final int addressId;

    AddressItemClickListener2(AddressListActivity activity, AlertDialog dialog, int addressId) {
        this.activity = activity;
        this.dialog = dialog;
        this.addressId = addressId;
    }

    @Override
    public void onClick(View view) {
        if (dialog != null) {
            dialog.cancel();
        }
        activity.setDefaultAddress(addressId);
        activity.confirmAddress(activity.orderId, addressId, activity.delivery);
    }
}
