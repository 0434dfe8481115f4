package com.caltevex.ticketapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WapWebViewClient extends WebViewClient {
    final SignUpActivity activity;

    WapWebViewClient(SignUpActivity activity) {
        this.activity = activity;
    }

    /**
     * Loading the URL here and returning true keeps every link inside this WebView.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
