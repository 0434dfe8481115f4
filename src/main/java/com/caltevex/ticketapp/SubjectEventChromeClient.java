/*
 * Drives SubjectEventActivity's progressBar from the WebView's load progress. At 100 the bar is
 * hidden; below 100 a hidden bar is shown again and set to the current value, so a new load after
 * a finished one brings the bar back.
 */
package com.caltevex.ticketapp;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class SubjectEventChromeClient extends WebChromeClient {
    final SubjectEventActivity activity;

    SubjectEventChromeClient(SubjectEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        } else {
            if (View.INVISIBLE == activity.progressBar.getVisibility()) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(newProgress);
        }
        super.onProgressChanged(view, newProgress);
    }
}
