/*
 * Opens ModifyaddressActivity for a tapped address row, passing the Address as the serializable
 * "Address" extra with request code 2. It acts only when selectedAddressIndex is not 1, the row
 * holds an Address, and showAddAddress is true.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.caltevex.ticketapp.model.Address;

class SelectAddressItemClickListener implements OnItemClickListener {
	final SelectAddressListActivity activity;

	SelectAddressItemClickListener(final SelectAddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 跳转到地址详情界面
		if (activity.selectedAddressIndex != 1) {
			Address address = (Address) activity.addressListView
					.getItemAtPosition(position);
			if (address != null) {
				if (activity.showAddAddress) {
					Intent intent = new Intent(activity.getApplicationContext(),
							ModifyaddressActivity.class);
					Bundle mBundle = new Bundle();
					// selectedAddressId is set to the tapped address before the edit screen is
					// launched.
					activity.selectedAddressId = address.getAddressId();
					mBundle.putSerializable("Address", address);
					intent.putExtras(mBundle);
					activity.startActivityForResult(intent, 2);
				}
			}
		}
	}
}
