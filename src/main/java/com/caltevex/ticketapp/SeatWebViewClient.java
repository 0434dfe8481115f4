package com.caltevex.ticketapp;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shared by SelectSeatActivity and SeatSelectActivity. Links stay in the seat WebView; when the
 * page has loaded, SelectSeatActivity's loading layout (shown in loadSeatPage) is hidden.
 */
class SeatWebViewClient extends WebViewClient {
    final Activity activity;

    SeatWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity instanceof SelectSeatActivity) {
            ((SelectSeatActivity) activity).loadingLayout.setVisibility(View.GONE);
        }
    }
}
