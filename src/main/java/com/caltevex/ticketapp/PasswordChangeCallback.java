/*
 * Handles a request made from RegistActivity. A success shows a fixed toast and closes the
 * activity, while a failure toasts the server message and keeps the form open.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class PasswordChangeCallback implements XUtilsCallback {
   final RegistActivity activity;

   PasswordChangeCallback(RegistActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(ApiError error, String message) {
      ToastUtil.show(message);
   }

   @Override
   public void onFinish() {
   }

   @Override
   public void onSuccess(String json) {
      ToastUtil.show("密码修改成功");
      this.activity.finish();
   }
}
