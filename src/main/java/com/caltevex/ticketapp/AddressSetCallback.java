/*
 * Reacts to a request made for AddressListActivity. A failure shows a fixed toast, and a success
 * only tells the activity's adapter that its data changed so the list redraws.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class AddressSetCallback implements XUtilsCallback {
   final AddressListActivity activity;

   AddressSetCallback(AddressListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onFailure(ApiError error, String message) {
      ToastUtil.show("设置失败 请重试");
   }

   @Override
   public void onFinish() {
   }

   @Override
   public void onSuccess(String json) {
      this.activity.adapter.notifyDataSetChanged();
   }
}
