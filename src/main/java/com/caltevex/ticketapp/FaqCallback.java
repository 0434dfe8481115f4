/*
 * Fills the FAQ screen from the server response. The loading layout is hidden whatever the
 * payload, and only a non-empty item array is added to the adapter, which is then attached to the
 * list view. A failure hides loading and shows the error message in the no-data text. An empty
 * success shows neither a list nor a message.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.FaqItem;
import com.caltevex.ticketapp.model.FaqList;
import com.caltevex.ticketapp.net.HttpCallback;

class FaqCallback implements HttpCallback {
    final FAQActivity activity;

    FaqCallback(FAQActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        FaqList data = JSON.parseObject(response.result, new FaqTypeToken(this)).getData();
        FaqItem[] items = data != null ? data.getFaqList() : null;
        activity.loadingLayout.setVisibility(View.GONE);
        if (data != null && items != null && items.length > 0) {
            activity.loadingLayout.setVisibility(View.GONE);
            activity.adapter.addItems(items);
            activity.listView.setAdapter(activity.adapter);
        }
    }

    @Override
    public void onFailure2(ApiError error, String strMsg) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.noDataText.setVisibility(View.VISIBLE);
        activity.noDataText.setText(strMsg);
    }

    @Override
    public void onFinish2() {}
}
