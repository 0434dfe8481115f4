/*
 * Handles the result of the address delete request: success reports the deleted id back to the
 * caller and leaves the screen, while failure either asks for login or shows a failure toast.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Intent;

import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.util.ToastUtil;

class DeleteAddressCallback implements XUtilsCallback {

    final ModifyaddressActivity activity;

    DeleteAddressCallback(ModifyaddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        ToastUtil.show("删除成功");
        Intent intent = new Intent();
        intent.putExtra("delete_success", true);
        // Returns the deleted address's id alongside a delete_success flag of true, so
        // activity.address must still be non-null when this runs.
        intent.putExtra("delete_addressId", activity.address.getAddressId());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.onBackPressed();
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onFailure(ApiError apiError, String message) {
        // Only code 20001 routes to the login dialog; every other code shows the failure toast.
        if (apiError.getCode() == 20001) {
            // pendingLoginAction 1 makes the login dialog's listener send the delete again.
            activity.pendingLoginAction = 1;
            activity.showLoginDialog();
        } else {
            ToastUtil.show("删除失败");
        }
    }
}
