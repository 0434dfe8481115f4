/*
 * Keeps every link the notice page follows inside the same WebView by loading it there and
 * returning true, so the system does not handle it.
 */
package com.caltevex.ticketapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoticeWebViewClient extends WebViewClient {

    final NoticeActivity activity;

    NoticeWebViewClient(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }
}
