/*
 * Pull-to-refresh hook for the address list. Each refresh reloads through checkNetworkAndLoad, the
 * same entry the login choice uses.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.widget.PullToRefreshListView;

class SelectAddressRefreshListener implements PullToRefreshListView.RefreshListener {
	final SelectAddressListActivity activity;

	SelectAddressRefreshListener(final SelectAddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.checkNetworkAndLoad();
	}

}
