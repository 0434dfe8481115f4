/*
 * Implements HttpCallback for AccountMergeActivity with empty success, failure and finish
 * handlers. A request that uses it finishes with no visible effect, and none of these handlers
 * reads the stored activity.
 */
package com.caltevex.ticketapp;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;

class AccountMergeCallback3 implements HttpCallback {

    final AccountMergeActivity activity;

    AccountMergeCallback3(AccountMergeActivity accountMergeActivity) {
        this.activity = accountMergeActivity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {

    }

    @Override
    public void onFailure2(ApiError apiError, String message) {

    }

    @Override
    public void onFinish2() {

    }
}
