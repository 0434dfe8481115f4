/*
 * Parses the server's reply to a bind or unbind request made from PuFaNotSignedActivity and
 * reports the outcome in a toast. The activity's signingFlag picks the branch: 1 means bind and
 * any other value means unbind, and ConfirmBindClickListener is what sets it to 1. In both
 * branches a non-empty server error message replaces the fixed toast text. On success a bind calls
 * restartSelf and an unbind calls goBackToOrderList.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CommonResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class BindResultCallback implements HttpCallback {
   final PuFaNotSignedActivity activity;

   BindResultCallback(PuFaNotSignedActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure2(ApiError error, String message) {
      ToastUtil.showMessage(error.getMessage());
   }

   @Override
   public void onFinish2() {
   }

   @Override
   public void onSuccess(ResponseInfo<String> response) {
      // The TypeReference subclass carries the generic type, so fastjson builds CommonResult data;
      // because the declared ApiResponse is raw, each getData() below needs a cast.
      ApiResponse result = JSON.parseObject(response.result, new BindResultToken(this), new Feature[0]);
      if(this.activity.signingFlag == 1) {
         if(((CommonResult)result.getData()).getIsSuccess()) {
            // A null or empty error message falls back to the fixed text, and any other message is
            // shown instead, even when isSuccess is true.
            if(((CommonResult)result.getData()).getErrorMessage() == null || "".equals(((CommonResult)result.getData()).getErrorMessage())) {
               ToastUtil.showMessage("绑定成功");
            } else {
               ToastUtil.showMessage(((CommonResult)result.getData()).getErrorMessage());
            }

            this.activity.restartSelf();
         } else if(((CommonResult)result.getData()).getErrorMessage() == null || "".equals(((CommonResult)result.getData()).getErrorMessage())) {
            ToastUtil.showMessage("绑定失败");
         } else {
            ToastUtil.showMessage(((CommonResult)result.getData()).getErrorMessage());
         }
      } else {
         if(((CommonResult)result.getData()).getIsSuccess()) {
            if(((CommonResult)result.getData()).getErrorMessage() == null || "".equals(((CommonResult)result.getData()).getErrorMessage())) {
               ToastUtil.showMessage("解绑成功");
            } else {
               ToastUtil.showMessage(((CommonResult)result.getData()).getErrorMessage());
            }

            this.activity.goBackToOrderList();
         } else if(((CommonResult)result.getData()).getErrorMessage() == null || "".equals(((CommonResult)result.getData()).getErrorMessage())) {
            ToastUtil.showMessage("解绑失败");
         } else {
            ToastUtil.showMessage(((CommonResult)result.getData()).getErrorMessage());
         }

         // Only the unbind branch dismisses the activity's dialog here, whatever the outcome.
         this.activity.dialog.dismiss();
      }
   }
}
