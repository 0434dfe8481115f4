/*
 * Loads the user's address list. A reply with addresses is cached as JSON under "my_address" and
 * shown, and the add button appears only when showAddAddress is set and there are fewer than three
 * addresses. An empty array clears the list, while null data leaves the list untouched. Error
 * 20001 opens the login dialog, other errors toast the message, and onFinish hides loading and
 * ends the pull-refresh.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.caltevex.ticketapp.model.Address;
import com.caltevex.ticketapp.model.AddressListWrapper;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class SelectAddressResponseCallback implements XUtilsCallback {
	final SelectAddressListActivity activity;

	SelectAddressResponseCallback(final SelectAddressListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(ApiError error, String msg) {
		if (error.getCode() == 20001) {
			activity.showLoginDialog();
		} else {
			ToastUtil.show(msg);
		}
	}

	@Override
	public void onFinish() {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.addressListView.onRefreshComplete();
	}

	@Override
	public void onSuccess(String responseInfo) {
		ApiResponse<AddressListWrapper> apiResponse = JSON.parseObject(responseInfo,
				new SelectAddressResponseType(this));
		AddressListWrapper addressListWrapper = apiResponse.getData();
		if (addressListWrapper == null || addressListWrapper.getAddresses() == null) {
			return;
		}
		Address[] addresses = addressListWrapper.getAddresses();
		// Only a non-empty result is cached, so an empty reply keeps the earlier cached list.
		if (addresses.length > 0) {
			// 缓存
			String data = JSON.toJSONString(addressListWrapper);
			activity.app.putCachedString("my_address",
					data);
			activity.showAddresses(addresses);
			if (activity.showAddAddress) {
				// For example, 2 addresses show the add button, while 3 or more hide it.
				if (addresses.length >= 3) {
					activity.addAddressButton.setVisibility(View.GONE);
				} else {
					activity.addAddressButton.setVisibility(View.VISIBLE);
				}
			} else {
				activity.addAddressButton.setVisibility(View.GONE);
			}
		} else {
			activity.clearAddresses();
		}
	}

}
