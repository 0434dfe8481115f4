/*
 * Keeps every link the payment page follows inside the same WebView: it loads the URL itself and
 * returns true.
 */
package com.caltevex.ticketapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient2 extends WebViewClient {
    final PayWebViewActivity activity;

    PayWebViewClient2(PayWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
