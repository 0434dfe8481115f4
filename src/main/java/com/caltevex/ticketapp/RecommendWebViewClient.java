/*
 * WebView client for RecommendActivity that hides the web view's progress when a page finishes.
 * Each link the page tries to open is URL-decoded as UTF-8 and passed to activity.openLink.
 */
package com.caltevex.ticketapp;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLDecoder;

class RecommendWebViewClient extends WebViewClient {
   final RecommendActivity activity;

   RecommendWebViewClient(RecommendActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      this.activity.webView.hideProgress();
      super.onPageFinished(view, url);
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      try {
         String decodedUrl = URLDecoder.decode(url, "utf-8");
         this.activity.openLink(decodedUrl);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Returning true stops the WebView from loading the link itself, even when decoding throws
      // and openLink is never called.
      return true;
   }
}
