/*
 * Handles a further page of products for the home list. A non-empty page is appended to the
 * adapter without clearing it. A missing or empty products array only has an effect while
 * isLoadMore is set: it ends the load-more state and re-adds the footer view. Failure and finish
 * do nothing.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.HomeData;
import com.caltevex.ticketapp.net.HttpCallback;

class ProductListCallback implements HttpCallback {

    final FragmentHomeTwo fragment;

    ProductListCallback(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        HomeData data = JSON.parseObject(response.result, new ProductListTypeToken(this), new Feature[0]).getData();
        if (data != null) {
            if (data.getProducts() != null && data.getProducts().length > 0) {
                // If the adapter is null, a non-empty page is dropped.
                if (fragment.productAdapter != null) {
                    fragment.productAdapter.addProducts(data.getProducts());
                }
            } else {
                // An empty page rolls pageNum back by one (3 becomes 2), only while isLoadMore is
                // set, so it happens once.
                if (fragment.isLoadMore) {
                    fragment.pageNum = fragment.pageNum - 1;
                    fragment.isLoadMore = false;
                    fragment.listView.stopLoadMore();
                    // Removing the footer before adding it keeps a single footer instance even
                    // when the list already shows it.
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
