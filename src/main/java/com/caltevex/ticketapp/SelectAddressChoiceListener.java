/*
 * Answer to the login prompt on the address screen. Index 0 reloads through checkNetworkAndLoad,
 * and other indexes are ignored.
 */
package com.caltevex.ticketapp;

class SelectAddressChoiceListener implements BaseActivity.OnLoginChoiceListener {

	final SelectAddressListActivity activity;

	SelectAddressChoiceListener(final SelectAddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChoice(int index) {
		if (index == 0) {
			activity.checkNetworkAndLoad();
		}
	}
}
