package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.MaskResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * Handles the shade (mask) request for ProductActivity. It parses ApiResponse<MaskResult> through
 * MaskType, keeps the mask password id and mask id, and on success closes shadeDialog and opens
 * the selection screen that matches ticketType.
 */
class MaskCallback implements HttpCallback {
    final ProductActivity activity;

    MaskCallback(ProductActivity host) {
        activity = host;
    }

    @Override
    public void onSuccess(ResponseInfo<String> httpResponse) {
        ApiResponse<MaskResult> apiResponse = JSON.parseObject(httpResponse.result, new MaskType(this));
        MaskResult maskResult = apiResponse.getData();
        // Null data changes nothing and shows no toast.
        if (maskResult != null) {
            // Both ids are stored before isSuccess is checked, so they are updated even when the
            // shade is rejected.
            activity.maskPasswordId = maskResult.getMaskpasswordid();
            activity.maskId = maskResult.getMaskid();
            if (maskResult.getIsSuccess()) {
                ToastUtil.show(maskResult.getMessage());
                // ticketType 1 opens seat selection and 2 opens number selection. Any other value
                // leaves shadeDialog open and shows only the toast.
                if (activity.ticketType == 1) {
                    activity.shadeDialog.cancel();
                    activity.openSeatSelect();
                } else if (activity.ticketType == 2) {
                    activity.shadeDialog.cancel();
                    activity.openNumSelect();
                }
            } else {
                // Success and rejection both show the server message; only success closes the
                // dialog.
                ToastUtil.show(maskResult.getMessage());
            }
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        // noDataLayout is set before apiError is read.
        activity.noDataLayout.setVisibility(View.VISIBLE);
        // The no-data layout is shown on every failure. Error code 20001 opens the login dialog;
        // other codes show the message.
        if (apiError.getCode() == 20001) {
            activity.showLoginDialog();
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onFinish2() {

    }


}
