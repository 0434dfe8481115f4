/*
 * Handles the address list response for AddressListActivity by writing into its adapter, list
 * view, cache and add button. On success it either clears the list, when deleteSuccess is non-zero
 * and the adapter holds one row, or parses the body and rebuilds the list from it. Parsed
 * addresses are cached under "my_address" as JSON, and the add button is enabled or disabled by
 * their count. Failures open the login dialog for code 20001 and otherwise toast the message.
 * onFinish hides loading and stops the list's refresh.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.caltevex.ticketapp.model.AddressListWrapper;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * 地址列表回调
 */
class AddressListCallback implements XUtilsCallback {
    final AddressListActivity activity;

    AddressListCallback(AddressListActivity host) {
        activity = host;
    }

    @Override
    public void onSuccess(String result) {
        // In this branch the response body is not parsed at all, so the cache and the add button
        // keep their earlier state.
        if (activity.deleteSuccess != 0 && activity.adapter != null && activity.adapter.getCount() == 1) {
            activity.clearAddresses();
        } else {
            ApiResponse<AddressListWrapper> apiResponse = JSON.parseObject(result, new ProductNumSelectRequest(this));
            AddressListWrapper addressListWrapper = apiResponse.getData();
            // A null wrapper or a null address array leaves the list, the cache and the add button
            // unchanged.
            if (addressListWrapper != null && addressListWrapper.getAddresses() != null) {
                if (addressListWrapper.getAddresses().length > 0) {
                    String json = JSON.toJSONString(addressListWrapper);
                    activity.app.putCachedString("my_address", json);
                    activity.adapter = activity.new AddressAdapter(addressListWrapper.getAddresses());
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    activity.clearAddresses();
                }
                // Three or more addresses make the add button unclickable with the new_title_bg2
                // background. For example, length 3 disables it and length 2 enables it with
                // new_button_normal.
                if (addressListWrapper.getAddresses().length >= 3) {
                    activity.tvAddAddress.setClickable(false);
                    activity.tvAddAddress.setBackgroundColor(activity.getResources().getColor(R.color.new_title_bg2));
                } else {
                    activity.tvAddAddress.setClickable(true);
                    activity.tvAddAddress.setBackgroundColor(activity.getResources().getColor(R.color.new_button_normal));
                }
            }
        }
    }

    @Override
    public void onFailure(ApiError apiError, String message) {
        // apiError is dereferenced here, so a failure must always pass a non-null error.
        if (apiError.getCode() == 20001) {
            activity.showLoginDialog();
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onFinish() {
        // Both the loading layout and the pull refresh are reset here, whatever the outcome.
        activity.loadingLayout.setVisibility(View.GONE);
        activity.listView.stopRefresh();
    }
}
