/*
 * Parses the customer response through CustomerDataTypeToken and, when a CustomerResult is
 * present, passes its customer and the result timestamp to FragmentMy.saveUserInfo. It does the
 * same work as CustomerCallback with its own type token; failure and finish are ignored, so saved
 * user info stays as it was.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CustomerResult;
import com.caltevex.ticketapp.net.HttpCallback;

class CustomerDataCallback implements HttpCallback {
        final FragmentMy fragment;

        CustomerDataCallback(FragmentMy fragment) {
            this.fragment =  fragment;
        }

        @Override
        public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
            ApiResponse<CustomerResult> reData = JSON.parseObject(response.result, new CustomerDataTypeToken(this), new Feature[0]);
            CustomerResult customerResult = reData.getData();
            // A null payload skips saving entirely.
            if (customerResult != null) {
                fragment.saveUserInfo(customerResult.getCustomer(), reData.getResult().getTimestamp());
            }
        }

        @Override
        public void onFailure2(ApiError error, String ErrorMsg) {
        }

        @Override
        public void onFinish2() {
        }
    }
