/*
 * Handles a tap on one address row. When the network is up, it stores the row as the adapter's
 * defaultIndex and passes the address id to setDefaultAddress. If the activity holds a nonzero
 * orderId, it also passes the id with that order to selectAddress. Offline, it only shows the
 * network-check toast.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.model.Address;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

class AddressItemClickListener3 implements View.OnClickListener {
    final AddressListActivity.AddressAdapter owner;
    final int position;
    final Address address;

    AddressItemClickListener3(AddressListActivity.AddressAdapter owner, int position, Address address) {
        this.owner = owner;
        this.position = position;
        this.address = address;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.isNetworkConnected(owner.activity)) {
            owner.defaultIndex = position;
            // An orderId of 0 means no order is attached, so only the default is changed.
            if (owner.activity.orderId != 0) {
                owner.activity.setDefaultAddress(address.getAddressId());
                owner.activity.selectAddress(address.getAddressId(), owner.activity.orderId);
            } else {
                owner.activity.setDefaultAddress(address.getAddressId());
            }
        } else {
            ToastUtil.showToast(R.string.checknetwork);
        }
    }
}
