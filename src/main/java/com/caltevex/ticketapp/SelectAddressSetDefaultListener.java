/*
 * Per-row choose action in the address adapter. Without network it only shows a toast. With a
 * nonzero orderId it requests the express fee for this address and order. Otherwise it returns the
 * row's address via buildResultIntent with RESULT_OK and finishes the activity.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.caltevex.ticketapp.model.Address;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

class SelectAddressSetDefaultListener implements OnClickListener {


	final SelectAddressListActivity.AddressAdapter adapter;
	final Address address;
	final int position;

	SelectAddressSetDefaultListener(final SelectAddressListActivity.AddressAdapter adapter,
			Address address, int position) {
		this.adapter = adapter;
		this.address = address;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtil.isNetworkConnected(adapter.activity)) {
			// The adapter refresh happens before the branch, so it runs for both the order and the
			// plain-selection path.
			adapter.notifyDataSetChanged();
			// 如果是切换地址的话
			if (adapter.activity.orderId != 0) {
				// 切换订单的快递信息，将快递信息请求一次，比较邮费变化
				adapter.activity.requestExpressFee(
						address.getAddressId(),
						adapter.activity.orderId);
			} else {
				// The address is read again from the adapter at the captured position rather than
				// from the address field.
				adapter.activity.selectedAddress = (Address) adapter
						.getItem(position);
				adapter.activity.setResult(
						Activity.RESULT_OK,
						adapter.activity.buildResultIntent(adapter.activity.selectedAddress, true));
				adapter.activity.finish();
			}
		} else {
			ToastUtil.show(R.string.checknetwork);
		}
	}

}
