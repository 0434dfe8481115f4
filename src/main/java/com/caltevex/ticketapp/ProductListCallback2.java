/*
 * Handles one page of the product list for FragmentProduct, driven by the fragment's pageNo,
 * isRefreshing and isLoadingMore flags. A non-empty page replaces the adapter contents, or appends
 * when loading more, and page 1 is also cached as JSON under "Ranking_" plus the category id. An
 * empty page either rolls back a load-more or, on a refresh of page 1, clears the list and cache
 * and shows the no-data message. Failure rolls back pageNo and toasts; finish hides the loader and
 * stops both list animations.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.model.ProductListRequest;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.List;

class ProductListCallback2 implements HttpCallback {
        final FragmentProduct fragment;
        final ProductListRequest category;

        ProductListCallback2(FragmentProduct fragmentProduct, ProductListRequest categoryTemp) {
            this.fragment =  fragmentProduct;
            this.category =  categoryTemp;
        }

        @Override
        public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
            ApiResponse<PagedResult<List<ProductItem>>> reData = JSON.parseObject(response.result, new ProductListTypeToken2(this), new Feature[0]);
            // Hidden before the payload is checked, so even a null payload hides the no-data view.
            fragment.noDataLayout.setVisibility(View.GONE);
            PagedResult<List<ProductItem>> pagedResult = reData.getData();
            if (pagedResult != null && pagedResult.getRecords() != null) {
                fragment.clearBottomMargin();
                if (pagedResult.getRecords().size() > 0) {
                    if (fragment.pageNo == 1) {
                        fragment.hasCachedData = true;
                        String strData = JSON.toJSONString(pagedResult.getRecords());
                        fragment.app.putCachedString("Ranking_" + category.getProduct_category_id(), strData);
                    }
                    // A refresh clears here; the clear below also runs whenever isLoadingMore is
                    // false, so a fresh page replaces the list either way.
                    if (fragment.isRefreshing) {
                        fragment.isRefreshing = false;
                        if (fragment.productAdapter != null) {
                            fragment.productAdapter.clearProducts();
                        }
                    }
                    if (fragment.productAdapter != null) {
                        if (!fragment.isLoadingMore) {
                            fragment.productAdapter.clearProducts();
                        }
                        fragment.productAdapter.addProducts(pagedResult.getRecords().toArray(new ProductItem[0]));
                    }
                } else {
                    // pageNo steps back by one, e.g. from 3 to 2; removing the footer before
                    // adding it again keeps only one copy in the list.
                    if (fragment.isLoadingMore) {
                        fragment.pageNo--;
                        fragment.isLoadingMore = false;
                        fragment.listView.onNoMoreData();
                        fragment.listView.removeFooterView(fragment.footerView);
                        fragment.listView.addFooterView(fragment.footerView);
                    } else if (fragment.isRefreshing) {
                        fragment.isRefreshing = false;
                        if (fragment.productAdapter != null) {
                            fragment.productAdapter.clearProducts();
                        }
                        if (fragment.pageNo == 1) {
                            // An empty string replaces the cached first page so stale products are
                            // not shown from cache later.
                            fragment.app.putCachedString("Ranking_" + category.getProduct_category_id(), "");
                            fragment.noDataLayout.setVisibility(View.VISIBLE);
                            fragment.noDataText.setText("此页面暂时无商品");
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure2(ApiError error, String ErrorMsg) {
            // The pageNo > 1 guard keeps a failed load-more from taking the page below 1.
            if (fragment.isLoadingMore && fragment.pageNo > 1) {
                fragment.pageNo--;
                fragment.isLoadingMore = false;
            }
            ToastUtil.show(ErrorMsg);

            // hasCachedData is set by a non-empty first page above; once it is true, a failure
            // leaves the current list visible.
            if (!fragment.hasCachedData) {
                fragment.noDataLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish2() {
            fragment.loadingLayout.setVisibility(View.GONE);
            fragment.listView.stopRefresh();
            fragment.listView.stopLoadMore();
        }
    }
