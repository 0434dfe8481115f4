/*
 * Handles clicks on the right-hand action area of a favourite row. When the network is up, it
 * first reports the click and row position to the adapter's listener. It then posts a removal
 * request for the row's product id, and the reply goes to FavoriteRemoveCallback. When offline it
 * only shows a check-network toast.
 */
package com.caltevex.ticketapp.adapter;

import android.view.View;

import com.lidroid.xutils.http.RequestParams;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

class FavoriteClickListener implements View.OnClickListener {
  final FavoriteListAdapter adapter;
  final int position;
  final ProductItem item;

  FavoriteClickListener(FavoriteListAdapter adapter_, int position_, ProductItem item_) {
    adapter = adapter_;
    position = position_;
    item = item_;
  }

  @Override
  public void onClick(View v) {
    if (NetworkUtil.isNetworkConnected(adapter.context)) {
      if (adapter.listener != null)
        adapter.listener.onItemClick(v, position);

      RequestParams params = new RequestParams();
      // Prefixing with an empty string turns the numeric id into the text that the body parameter
      // takes.
      params.addBodyParameter("productId", "" + item.getProductId());
      HttpManager.post(ApiUrls.favoriteRemoveUrl, params, new FavoriteRemoveCallback(this));
    } else {
      ToastUtil.show(R.string.checknetwork);
    }
  }

}
