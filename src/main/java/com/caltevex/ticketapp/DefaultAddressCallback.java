/*
 * Loads the default address for OrderDetailActivity. On success it hides loading and parses
 * through DefaultAddressTypeToken. If the address has a non-empty name, it fills the ticket name,
 * phone and address texts and stores the address id. On failure it hides loading and shows a
 * toast.
 */
package com.caltevex.ticketapp;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.Address;
import com.caltevex.ticketapp.model.AddressWrapper;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.util.StringUtils;

class DefaultAddressCallback
		implements
		HttpCallback {
	final OrderDetailActivity activity;

    DefaultAddressCallback (OrderDetailActivity activity) {
		
		this.activity = activity;

	}

	@Override
	public void onSuccess(ResponseInfo<String> respone) {

		ApiResponse<AddressWrapper> response = JSON
				.parseObject(respone.result,
						new DefaultAddressTypeToken(this));
		activity.loadingLayout.setVisibility(View.GONE);
		// A reply without data or address makes this line throw, after loading is already hidden.
		Address address = response.getData().getAddress();

		// getName fills the address text and getUsername the person's name. A non-empty getName is
		// what counts as a usable address.
		if (!StringUtils.isEmpty(address.getName())) {
			activity.piaoNameText.setText(address.getUsername());
			activity.piaoTelText.setText(address.getPhone());
			activity.piaoAddressText.setText(address.getName());
			// Set only when the name check passes, so an empty address leaves any earlier
			// addressId in place.
			activity.addressId = address.getAddressId();
		}

	}

	@Override
	public void onFailure2(ApiError error, String failureMsg) {
		activity.loadingLayout.setVisibility(View.GONE);
		Toast.makeText(activity,
				"获取默认地址失败",
				Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onFinish2() {
	}

}
