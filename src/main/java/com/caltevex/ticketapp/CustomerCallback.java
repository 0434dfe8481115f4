/*
 * Receives the customer-info response for FragmentMy, parses it through CustomerTypeToken into
 * ApiResponse<CustomerResult>, and passes the customer and the result timestamp to saveUserInfo.
 * Failure and finish do nothing, so a failed request leaves the stored user info unchanged.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CustomerResult;
import com.caltevex.ticketapp.net.HttpCallback;

class CustomerCallback implements HttpCallback {
        final FragmentMy fragment;

        CustomerCallback(FragmentMy fragment) {
            this.fragment =  fragment;
        }

        @Override
        public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
            ApiResponse<CustomerResult> reData = JSON.parseObject(response.result, new CustomerTypeToken(this), new Feature[0]);
            // An absent payload saves nothing; the timestamp is read from getResult(), apart from
            // the data.
            if (reData.getData() != null) {
                fragment.saveUserInfo(reData.getData().getCustomer(), reData.getResult().getTimestamp());
            }
        }

        @Override
        public void onFailure2(ApiError error, String ErrorMsg) {
        }

        @Override
        public void onFinish2() {
        }
    }
