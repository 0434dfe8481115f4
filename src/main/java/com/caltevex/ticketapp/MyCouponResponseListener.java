/*
 * Applies the coupon list response to MyCouponFragment using three flags it shares with the
 * refresh and load-more listeners: clearOnNextPage, loadingMore and requestStatus. A nonempty page
 * clears old items unless it is a load-more page, then appends the records and tags the adapter
 * with the current tab. An empty page shows the no-coupons screen unless it came from a load-more
 * after an earlier request, and an empty load-more steps pageNo back and re-adds the footer view.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.Coupon;
import com.caltevex.ticketapp.model.CouponResult;
import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.util.LoginHelper;
import com.caltevex.ticketapp.util.ToastUtil;

class MyCouponResponseListener implements HttpCallback {

    final MyCouponFragment fragment;

    MyCouponResponseListener(MyCouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ApiResponse<CouponResult> r = JSON.parseObject(
                responseInfo.result, new MyCouponResponseHandler(this), new Feature[0]);
        CouponResult result = r.getData();
        Coupon[] couponItems = result.getRecords();
        if (couponItems != null && couponItems.length > 0) {
            // 如果下添加的项目不为0 则将数据集合清空
            if (fragment.clearOnNextPage) {
                fragment.clearOnNextPage = false;
                if (fragment.adapter != null)
                    fragment.adapter.clear();
            }
            if (fragment.adapter != null) {
                // This clear handles a request that is not load-more and had no clearOnNextPage
                // set, such as the first load.
                if (!fragment.loadingMore) {
                    fragment.adapter.clear();
                }
                LogUtils.debug("MyCouponFragment", result.toString());
                fragment.handler.sendEmptyMessage(MyCouponMessageHandler.SHOW_LIST);
                fragment.adapter.addItems(couponItems);
                fragment.adapter.setStatus(fragment.currentTab);
            }
            fragment.loadingMore = false;
        } else {
            // The no-coupons screen shows while requestStatus is still 0, or when the empty page
            // is not a load-more page.
            if (fragment.requestStatus == 0 || !fragment.loadingMore) {
                if (fragment.adapter != null)
                    fragment.adapter.clear();
                fragment.handler.sendEmptyMessage(MyCouponMessageHandler.SHOW_NO_DATA);
            }
            // Example: a load-more that asked for pageNo 3 and got nothing sets pageNo back to 2,
            // so the next load-more asks for page 3 again; removing footView before adding it
            // avoids a second copy.
            if (fragment.loadingMore) {
                fragment.pageNo--;
                fragment.loadingMore = false;
                fragment.listView.removeFooter();
                fragment.listView.removeFooterView(fragment.footView);
                fragment.listView.addFooterView(fragment.footView);
            }
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        // Any failure shows the no-coupons screen first; code 20001 then starts LoginHelper.login
        // with the fragment, while other codes toast the message.
        fragment.handler.sendEmptyMessage(MyCouponMessageHandler.SHOW_NO_DATA);
        if (apiError.getCode() == 20001) {
            LoginHelper.login(fragment.getActivity(), fragment);
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    public void onFinish2() {
        fragment.loadingLayout.setVisibility(View.GONE);
        fragment.noDataLayout.setVisibility(View.GONE);
        fragment.listView.onLoadComplete();
        fragment.listView.onRefreshComplete();
    }
}
