package com.caltevex.ticketapp;

import com.a.a.a_2;
import com.a.a.c.d_2;
import com.e.a.d.e_2;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.UsableState;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class RegistResultCallback implements HttpCallback {
   final RegistActivity activity;

   RegistResultCallback(RegistActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(ApiError error, String message) {
      ToastUtil.show(message);
      this.activity.timeButton.setBackgroundResource(R.drawable.white_rectangle);
   }

   @Override
   public void onFinish2() {
   }

   @Override
   public void onSuccess(e_2<String> response) {
      ApiResponse result = a_2.a(response.a, new RegistResultToken(this), new d_2[0]);
      // A reply without data counts as a failure. It gets the same button reset as onFailure, plus
      // a generic message.
      if(result.getData() != null) {
         this.activity.handleCheckResult((UsableState)result.getData());
      } else {
         this.activity.timeButton.setBackgroundResource(R.drawable.white_rectangle);
         ToastUtil.show(R.string.text_message_failed);
      }
   }
}
