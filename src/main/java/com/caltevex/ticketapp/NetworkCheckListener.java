/*
 * Login-choice listener for ResultCodeActivity that ignores the choice value. When a network
 * connection is present, it passes the stored query to ResultCodeActivity.dispatchVerify;
 * otherwise it shows the checknetwork toast.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

class NetworkCheckListener implements BaseActivity.OnLoginChoiceListener {
   final ResultCodeActivity activity;
   final String query;

   NetworkCheckListener(ResultCodeActivity activity, String query) {
      this.activity = activity;
      this.query = query;
   }

   @Override
   public void onChoice(int choice) {
      if(NetworkUtil.isNetworkConnected(this.activity)) {
         if(NetworkUtil.isNetworkConnected(this.activity)) {
            ResultCodeActivity.dispatchVerify(this.activity, this.query);
         } else {
            ToastUtil.show(R.string.network_not_connected);
         }
      } else {
         ToastUtil.show(R.string.checknetwork);
      }

   }
}
