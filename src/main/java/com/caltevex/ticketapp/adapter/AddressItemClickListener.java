/*
 * Click handler for one address row: forwards its stored position to the adapter's listener, read
 * at click time so a listener set after binding still applies.
 */
package com.caltevex.ticketapp.adapter;

import android.view.View;

/**
 * 地址条目点击事件监听器
 */
class AddressItemClickListener implements View.OnClickListener{
    final int position;
    final AddressAdapter adapter;

    AddressItemClickListener(AddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener.onAddressClick(position);
        }
    }
}
