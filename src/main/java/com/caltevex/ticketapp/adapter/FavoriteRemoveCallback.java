/*
 * Handles the reply to a favourite removal request. On success it shows a toast and writes empty
 * strings to the two cached favourite entries held by the application object. On failure it only
 * shows an error toast, and the finish hook does nothing.
 */
package com.caltevex.ticketapp.adapter;

import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class FavoriteRemoveCallback implements HttpCallback {
  final FavoriteClickListener listener;

  FavoriteRemoveCallback(FavoriteClickListener listener_) {
    listener = listener_;
  }

  @Override
  public void onSuccess(ResponseInfo<String> response) {
    ToastUtil.show("移除成功");

    // Assumes the application context is a YongLeApplication; any other Application class fails
    // this cast.
    YongLeApplication application = (YongLeApplication) listener.adapter.context.getApplicationContext();
    application.putCachedString("my_favorite_miss", "");
    application.putCachedString("my_favorite_now", "");
  }

  @Override
  public void onFailure2(ApiError error, String message) {
    ToastUtil.show("移除失败");
  }

  @Override
  public void onFinish2() {

  }

}
