/*
 * Ends AddressListActivity once its request succeeds, setting RESULT_OK first so the screen that
 * started it for a result receives that code. Failure and finish do nothing, so the screen stays
 * open.
 */
package com.caltevex.ticketapp;

import android.app.Activity;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;

class AddressListCallback2 implements HttpCallback {
    final AddressListActivity activity;

    AddressListCallback2(AddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> stringResponse) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onFailure2(ApiError error, String strMsg) {
    }

    @Override
    public void onFinish2() {
        
    }
}
