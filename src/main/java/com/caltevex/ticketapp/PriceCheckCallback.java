/*
 * Handles the reply to a payment check made from PuFaNotSignedActivity. A PayResult that failed
 * but allows paying the original total opens a countdown dialog and stores orgTotalPay and the
 * dialog type on the activity. Any other parsed result goes to the pay result screen, and a reply
 * with no data does nothing.
 */
package com.caltevex.ticketapp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PayResult;
import com.caltevex.ticketapp.net.XUtilsCallback;

class PriceCheckCallback implements XUtilsCallback {
   final PuFaNotSignedActivity activity;

   PriceCheckCallback(PuFaNotSignedActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(ApiError error, String message) {
      // Code 20001 opens the login dialog. Every other code, including the two listed below, ends
      // on the pay result screen.
      if(error.getCode() == 20001) {
         this.activity.showLoginDialog();
      } else if(error.getCode() == 1000077) {
         this.activity.goToPayResult();
      } else if(error.getCode() == 10000131) {
         this.activity.goToPayResult();
      } else {
         this.activity.goToPayResult();
      }
   }

   @Override
   public void onFinish() {
   }

   @Override
   public void onSuccess(String json) {
      ApiResponse result = JSON.parseObject(json, new PriceCheckToken(this), new Feature[0]);
      PayResult payResult = (PayResult)result.getData();
      if(payResult != null) {
         // Only the case of result false with orgTotalPay true stays on this screen. Result true,
         // or result false without orgTotalPay, goes to the pay result screen.
         if(!payResult.isResult() && payResult.isOrgTotalPay()) {
            // The dialog needs all four values: a message, a total, a positive type and a positive
            // countdown. If any is missing, nothing happens at all, not even navigation.
            if(!TextUtils.isEmpty(payResult.getErrorMessage()) && !TextUtils.isEmpty(payResult.getTotalFree()) && payResult.getType() > 0 && payResult.getCountdownSec() > 0) {
               // The confirm label joins a fixed text with getTotalFree(), and the envelope's
               // timestamp is passed along with countdownSec.
               this.activity.showCountdownDialog(payResult.getErrorMessage(), 2, "原价支付" + payResult.getTotalFree() + "元", "我再想想", payResult.getCountdownSec(), result.getResult().getTimestamp());
               this.activity.orgTotalPayFlag = payResult.isOrgTotalPay();
               this.activity.dialogState = payResult.getType();
            }
         } else {
            this.activity.goToPayResult();
         }
      }

   }
}
