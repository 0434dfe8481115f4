/*
 * Parses a UsableState reply for RegistActivity and passes it to handleCheckResult. If the request
 * fails or the envelope has no data, the timeButton background is reset to white_rectangle and a
 * toast is shown.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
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
   public void onFailure2(ApiError error, String message) {
      ToastUtil.show(message);
      this.activity.timeButton.setBackgroundResource(R.drawable.white_rectangle);
   }

   @Override
   public void onFinish2() {
   }

   @Override
   public void onSuccess(ResponseInfo<String> response) {
      ApiResponse result = JSON.parseObject(response.result, new RegistResultToken(this), new Feature[0]);
      // An empty envelope shows the fixed text_message_failed string, while a request failure
      // shows the server message instead.
      if(result.getData() != null) {
         this.activity.handleCheckResult((UsableState)result.getData());
      } else {
         this.activity.timeButton.setBackgroundResource(R.drawable.white_rectangle);
         ToastUtil.show(R.string.text_message_failed);
      }
   }
}
