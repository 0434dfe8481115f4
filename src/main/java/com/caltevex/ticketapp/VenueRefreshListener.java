/*
 * Starts a pull-to-refresh of the venue's products when the device is online. It marks the refresh
 * as pending and requests page 1, with 10 items, for the venue id. When offline it clears the
 * flag, stops the spinner and toasts the check-network message.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.model.ProductListRequest;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

class VenueRefreshListener implements PullToRefreshListView.RefreshListener {

    final VenueDetailActivity activity;

    VenueRefreshListener(VenueDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (NetworkUtil.isNetworkConnected(activity)) {
            // The flag must be set before loadProducts, because VenueListCallback reads it to
            // decide whether to clear the old rows.
            activity.refreshPending = true;
            ProductListRequest request = new ProductListRequest();
            request.setPage_no(1);
            request.setPage_size(10);
            request.setProduct_category_id(activity.venueId);
            activity.loadProducts(request);
        } else {
            activity.refreshPending = false;
            activity.productList.onRefreshComplete();
            ToastUtil.show(R.string.checknetwork);
        }
    }
}
