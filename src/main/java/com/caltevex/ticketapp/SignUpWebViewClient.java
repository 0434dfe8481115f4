/*
 * Keeps each link in SignUpActivity's WebView inside that view: it loads the url itself and
 * returns true to mark the load as handled.
 */
package com.caltevex.ticketapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SignUpWebViewClient extends WebViewClient {
    final SignUpActivity activity;

    SignUpWebViewClient(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
