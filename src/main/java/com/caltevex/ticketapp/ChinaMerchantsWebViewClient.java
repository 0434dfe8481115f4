/*
 * Keeps link navigation inside the WebView. Each requested URL is loaded into the same view, and
 * true is returned to mark the load as handled here.
 */
package com.caltevex.ticketapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// 加载url内容时选择的响应事件
class ChinaMerchantsWebViewClient extends WebViewClient {
    final ChinaMerchantsActivity activity;

    ChinaMerchantsWebViewClient(ChinaMerchantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
