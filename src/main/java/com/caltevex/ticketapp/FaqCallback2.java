/*
 * Handles the FAQ request for ProductActivityFormer, keeping the parsed array in faqList and
 * choosing which help layouts are shown. A non-empty list shows the ask list, the FAQ layout and
 * online1Layout and hides onlineRelativeLayout. A missing or empty list, or any failure, shows
 * onlineRelativeLayout and hides the other two.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FaqList;
import com.caltevex.ticketapp.net.HttpCallback;

/**
 * 帮助回调
 */
class FaqCallback2 implements HttpCallback {
    final ProductActivityFormer former;

    FaqCallback2(ProductActivityFormer host) {
        former = host;
    }

    @Override
    public void onSuccess(ResponseInfo<String> httpResponse) {
        ApiResponse<FaqList> apiResponse = JSON.parseObject(httpResponse.result, new FaqType(this));
        FaqList faqListWrapper = apiResponse.getData();
        // A null wrapper keeps the old faqList, but the check below also needs a non-null wrapper,
        // so this case still shows the online layout.
        if (faqListWrapper != null) {
            former.faqList = faqListWrapper.getFaqList();
        }
        // For example, a faqList of length 0 takes the else branch, just like a null list.
        if (faqListWrapper != null && former.faqList != null && former.faqList.length > 0) {
            former.askListView.setVisibility(View.VISIBLE);
            former.onlineRelativeLayout.setVisibility(View.GONE);
            former.faqLayout.setVisibility(View.VISIBLE);
            former.online1Layout.setVisibility(View.VISIBLE);
        } else {
            // askListView is not hidden on this path; it keeps its earlier visibility.
            former.onlineRelativeLayout.setVisibility(View.VISIBLE);
            former.faqLayout.setVisibility(View.GONE);
            former.online1Layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        // The layout state is the same as for an empty successful response.
        former.onlineRelativeLayout.setVisibility(View.VISIBLE);
        former.faqLayout.setVisibility(View.GONE);
        former.online1Layout.setVisibility(View.GONE);
    }

    @Override
    public void onFinish2() {

    }
}
