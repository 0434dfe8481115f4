/*
 * Forwards a pull-to-refresh gesture on the address list to AddressListActivity.loadAddresses, so
 * each refresh reloads the addresses.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.widget.PullToRefreshListView;

class AddressListRefreshListener implements PullToRefreshListView.RefreshListener {
    final AddressListActivity activity;

    AddressListRefreshListener(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadAddresses();
    }
}
