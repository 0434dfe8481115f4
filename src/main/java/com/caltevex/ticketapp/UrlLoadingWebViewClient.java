/*
 * WebView client for PuFaXieYiActivity that loads every requested URL into the same WebView and
 * returns true, so each link opens inside this view.
 */
package com.caltevex.ticketapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlLoadingWebViewClient extends WebViewClient {
   final PuFaXieYiActivity activity;

   UrlLoadingWebViewClient(PuFaXieYiActivity activity) {
      this.activity = activity;
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      view.loadUrl(url);
      return true;
   }
}
