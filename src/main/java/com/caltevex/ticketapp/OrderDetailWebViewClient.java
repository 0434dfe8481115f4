/*
 * Keeps every link the order detail page follows inside the same WebView by loading it there and
 * returning true, so the system does not take the URL.
 */
package com.caltevex.ticketapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class OrderDetailWebViewClient extends WebViewClient {

    final OrderDetailActivity activity;

    OrderDetailWebViewClient(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
