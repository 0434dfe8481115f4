package com.caltevex.ticketapp;

import com.a.a.a_2;
import com.a.a.c.d_2;
import com.e.a.d.e_2;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.HomeData;
import com.caltevex.ticketapp.net.HttpCallback;

/**
 * Handles load-more pages by appending them to productAdapter.
 */
class ProductListCallback implements HttpCallback {

    final FragmentHomeTwo fragment;

    ProductListCallback(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(e_2<String> httpResponse2) {
        HomeData data = a_2.a(httpResponse2.a, new ProductListTypeToken(this), new d_2[0]).getData();
        if (data != null) {
            if (data.getProducts() != null && data.getProducts().length > 0) {
                if (fragment.productAdapter != null) {
                    fragment.productAdapter.addItems(data.getProducts());
                }
            } else {
                // An empty page rolls pageNum back by one (3 becomes 2), only while footerShown is
                // set, so it happens once.
                if (fragment.footerShown) {
                    fragment.pageNum = fragment.pageNum - 1;
                    fragment.footerShown = false;
                    fragment.listView.stopLoadMore();
                    // Removing the footer first keeps a single copy when it is re-added.
                    fragment.listView.removeFooterView(fragment.footView);
                    fragment.listView.addFooterView(fragment.footView);
                }
            }
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {

    }

    @Override
    public void onFinish2() {

    }
}
