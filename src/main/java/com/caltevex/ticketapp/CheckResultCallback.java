/*
 * Handles the reply to a check request made from ResultCodeActivity. On success, the parsed
 * CheckResult goes to ResultCodeActivity.dispatchResult. A reply with no data, or a failure that
 * has no message and is not code 20001, shows the text_check_failed toast.
 */
package com.caltevex.ticketapp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.CheckResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class CheckResultCallback implements HttpCallback {
   final ResultCodeActivity activity;

   CheckResultCallback(ResultCodeActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure2(ApiError error, String message) {
      // Code 20001 opens the login dialog. Otherwise, a non-empty message shows the activity's
      // code failure screen instead of a toast.
      if(error.getCode() == 20001) {
         this.activity.showLoginDialog();
      } else if(!TextUtils.isEmpty(message)) {
         this.activity.showCodeFailure();
      } else {
         ToastUtil.show(R.string.text_check_failed);
      }

   }

   @Override
   public void onFinish2() {
   }

   @Override
   public void onSuccess(ResponseInfo<String> response) {
      CheckResult result = JSON.parseObject(response.result, new CheckResultToken(this), new Feature[0]).getData();
      if(result != null) {
         ResultCodeActivity.dispatchResult(this.activity, result);
      } else {
         ToastUtil.show(R.string.text_check_failed);
      }

   }
}
