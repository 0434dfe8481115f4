package com.caltevex.ticketapp;

import com.e.a.d.e_2;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;

/**
 * Every callback is empty, so neither the response nor a failure has any effect.
 */
class AccountMergeCallback3 implements HttpCallback {

    final AccountMergeActivity activity;

    AccountMergeCallback3(AccountMergeActivity accountMergeActivity) {
        this.activity = accountMergeActivity;
    }

    @Override
    public void onSuccess(e_2<String> httpResponse2) {

    }

    @Override
    public void onFailure2(ApiError apiError, String message) {

    }

    @Override
    public void onFinish2() {

    }
}
