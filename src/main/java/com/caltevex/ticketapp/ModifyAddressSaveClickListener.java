/*
 * Confirm-button listener for the address dialog: it copies the address id into activity.addressId
 * and starts the delete request when online, then cancels the dialog if one was given.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

class ModifyAddressSaveClickListener implements View.OnClickListener {
    final ModifyaddressActivity activity;
    final AlertDialog dialog;

    ModifyAddressSaveClickListener(ModifyaddressActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A missing address or an id of 0 skips the request, but the dialog is still cancelled
        // below.
        if (activity.address != null&&activity.address.getAddressId() != 0) {
            activity.addressId = activity.address.getAddressId();
            if (NetworkUtil.isNetworkConnected(activity)) {
                activity.deleteAddress();
            } else {
                ToastUtil.show(R.string.network_not_connected);
            }
        }
        if (dialog != null)
            dialog.cancel();
    }
}
