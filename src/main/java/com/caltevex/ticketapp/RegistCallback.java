/*
 * Reply handler tied to RegistActivity's timeButton. A success starts the activity's countdown; a
 * failure toasts the server message and resets the button background to white_rectangle.
 */
package com.caltevex.ticketapp;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class RegistCallback implements HttpCallback {
   final RegistActivity activity;

   RegistCallback(RegistActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure2(ApiError error, String message) {
      ToastUtil.show(message);
      this.activity.timeButton.setBackgroundResource(R.drawable.white_rectangle);
   }

   @Override
   public void onFinish2() {
   }

   @Override
   public void onSuccess(ResponseInfo<String> response) {
      this.activity.startCountDown();
   }
}
