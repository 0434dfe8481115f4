/*
 * Loads each navigated URL in the same WebView and returns true, so links never leave the view for
 * another app or browser.
 */
package com.caltevex.ticketapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PayWebViewClient3 extends WebViewClient {
    final SubmitOrderNewActivity activity;

    PayWebViewClient3(SubmitOrderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
