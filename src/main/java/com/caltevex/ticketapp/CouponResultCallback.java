/*
 * Closes RegistActivity after its request succeeds, handing back the entered mobile number and
 * password plus a cashcoupon flag read from the parsed UserInfo. A failure only toasts the server
 * message and leaves the activity open.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.UserInfo;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class CouponResultCallback implements XUtilsCallback {
   final RegistActivity activity;

   CouponResultCallback(RegistActivity activity) {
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
      UserInfo userInfo = JSON.parseObject(json, new CouponResultToken(this), new Feature[0]).getData();
      // A reply with no data counts as no coupon, so the flag is false and UserInfo is never
      // dereferenced.
      boolean cashcoupon = userInfo != null ? userInfo.getCashcoupon() : false;

      Intent intent = new Intent();
      // The entered phone and password are returned to the caller with the coupon flag. The result
      // code is RESULT_OK whatever the action.
      intent.putExtra("user_name", this.activity.mobileEdit.getText().toString());
      intent.putExtra("user_password", this.activity.passwordEdit.getText().toString());
      intent.putExtra("cashcoupon", cashcoupon);
      if(this.activity.action == 1) {
         this.activity.setResult(Activity.RESULT_OK, intent);
      } else {
         this.activity.setResult(Activity.RESULT_OK, intent);
      }

      // setResult has to run before finish() for the intent to reach the activity that started
      // this one for a result.
      this.activity.finish();
   }
}
