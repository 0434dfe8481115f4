/*
 * Handles one page of the promotion list for FragmentWonderful: the refreshing and loadingMore
 * flags decide whether items replace or extend the adapter, and page 1 is cached as JSON under a
 * fixed key. An empty page matters only when loading more, where it rolls back pageNo and shows
 * the no-more-data footer; an empty refresh leaves the list as it was. Failure rolls back and
 * toasts; finish hides the loader and stops both list animations.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PromotionPage;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class WonderfulListCallback implements HttpCallback {
        final FragmentWonderful fragment;

        WonderfulListCallback(FragmentWonderful fragmentWonderful) {
            this.fragment =  fragmentWonderful;
        }

        @Override
        public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
            ApiResponse<PromotionPage> reData = JSON.parseObject(response.result, new WonderfulListTypeToken(this), new Feature[0]);
            PromotionPage pagedResult = reData.getData();
            if (pagedResult != null && pagedResult.getPromotionLinkList() != null) {
                if (pagedResult.getPromotionLinkList().length > 0) {
                    if (fragment.pageNo == 1) {
                        // fromCache turns true once a first page is cached, which later stops a
                        // failure from covering the list with the no-data view.
                        fragment.fromCache = true;
                        String strData = JSON.toJSONString(pagedResult.getPromotionLinkList());
                        fragment.app.putCachedString("wonderful_activities_Cache_value", strData);
                    }

                    if (fragment.refreshing) {
                        fragment.refreshing = false;
                        if (fragment.adapter != null) {
                            fragment.adapter.clear();
                        }
                    }

                    if (fragment.adapter != null) {
                        if (!fragment.loadingMore) {
                            fragment.adapter.clear();
                        }
                        fragment.adapter.addItems(pagedResult.getPromotionLinkList());
                    }
                } else {
                    if (fragment.loadingMore) {
                        fragment.pageNo--;
                        fragment.loadingMore = false;
                        fragment.listView.onNoMoreData();
                        // Removing before re-adding keeps a single footer in the list.
                        fragment.listView.removeFooterView(fragment.footerView);
                        fragment.listView.addFooterView(fragment.footerView);
                    }
                }
            }
        }

        @Override
        public void onFailure2(ApiError error, String ErrorMsg) {
            // Example: a failed load-more of page 3 sets pageNo back to 2; a failure while not
            // loading more, or on page 1, leaves pageNo alone.
            if (fragment.loadingMore && fragment.pageNo > 1) {
                fragment.pageNo--;
                fragment.loadingMore = false;
            }
            ToastUtil.show(ErrorMsg);
            if (!fragment.fromCache) {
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
