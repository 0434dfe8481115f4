/*
 * Loads every link clicked in the web view inside that same view and returns true, so no external
 * browser is opened.
 */
package com.caltevex.ticketapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SignInWebViewClient extends WebViewClient {
    final SignInActivity activity;

    SignInWebViewClient(SignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
