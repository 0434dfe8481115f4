package com.caltevex.ticketapp.palace;

import android.view.View;

import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderListItem;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.List;

/**
 * Handles one page of the order list. Page 1 replaces the list and the cache, and later pages
 * append.
 */
class PalaceOrderListCallback implements HttpCallback {

        final PalaceOrderListActivity activity;
        PalaceOrderListCallback(PalaceOrderListActivity activity) {
            this.activity = activity;
        }
        @Override
        public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> raw) {
            ApiResponse<PagedResult<List<OrderListItem>>> bizResult = com.alibaba.fastjson.JSON.parseObject(raw.result, new PalaceOrderListTypeToken(this), new com.alibaba.fastjson.parser.Feature[0]);
            PagedResult<List<OrderListItem>> details = bizResult.getData();
            if (details != null && details.getOrdersList()!=null) {
                // Only page 1 touches the cache. A non-empty page stores the list as a string and
                // sets hasCache, and an empty page clears the cache and shows the no-order view.
                if (activity.pageIndex == 1) {
                    if (details.getOrdersList().size()>0) {
                        activity.hasCache = true;
                        String detailsListString = com.alibaba.fastjson.JSON.toJSONString(details.getOrdersList());
                        activity.cacheHelper.put("palace_activities_Cache_value", detailsListString);
                        activity.loadFailText.setVisibility(View.GONE);
                        activity.loadFailText.setVisibility(View.GONE);
                        if (activity.orderAdapter != null) {
                            activity.orderAdapter.clear();
                            activity.orderAdapter.addAll(details.getOrdersList());
                        }
                    } else {
                        activity.noOrderView.setVisibility(View.VISIBLE);
                        activity.orderListView.setVisibility(View.GONE);
                        activity.cacheHelper.put("palace_activities_Cache_value", null);
                        activity.hasCache = false;
                    }
                } else {
                    if (details.getOrdersList().size()>0) {
                        activity.loadFailText.setVisibility(View.GONE);
                        activity.loadFailText.setVisibility(View.GONE);
                        activity.orderAdapter.addAll(details.getOrdersList());
                    }else{
                        activity.loadFailText.setVisibility(View.GONE);
                        activity.loadFailText.setVisibility(View.GONE);
                        activity.pageIndex-=1;
                        activity.orderListView.onLoadMoreComplete();
                        activity.orderListView.removeFooterView(activity.footerView);
                        activity.orderListView.addFooterView(activity.footerView);
                        activity.orderListView.setOnLoadMoreListener(null);
                    }
                }
            }else {
                activity.cacheHelper.put("palace_activities_Cache_value", null);
                activity.hasCache = false;
                activity.noOrderView.setVisibility(View.GONE);
                activity.loadFailText.setVisibility(View.VISIBLE);
                activity.orderListView.setVisibility(View.GONE);
            }
        }
        
        @Override
        public void onFinish2() {
            activity.loadingView.setVisibility(View.GONE);
            activity.orderListView.onRefreshComplete();
            activity.orderListView.hideLoadingFooter();
        }
        
        @Override
        public void onFailure2(ApiError paramApiError, String responseString) {
            // Code 20001 triggers relogin and still falls through to the branch below.
            if (paramApiError.getCode()==20001) {
                activity.relogin();
            }
            
            // Code 20160218 shows the server text in a dialog instead of a toast. Otherwise the
            // fail view replaces the list only when nothing is cached, so cached orders stay
            // visible.
            if (paramApiError.getCode()==20160218) {
                activity.loadingView.setVisibility(View.GONE);
                activity.showMessageDialog(responseString);
            }else {
                ToastUtil.show(responseString);
                if (!activity.hasCache) {
                    activity.loadFailText.setVisibility(View.VISIBLE);
                    activity.orderListView.setVisibility(View.GONE);
                }
            }
        }
    }
