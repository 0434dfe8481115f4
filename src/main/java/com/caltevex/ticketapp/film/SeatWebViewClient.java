package com.caltevex.ticketapp.film;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SeatWebViewClient extends WebViewClient {
    final BDFilmSelectSeatActivity activity;

    SeatWebViewClient(BDFilmSelectSeatActivity activity) {
        this.activity = activity;
    }

    /**
     * Loading the URL here and returning true keeps every link inside the seat WebView.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
