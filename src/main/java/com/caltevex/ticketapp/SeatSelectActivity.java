/*
 * Shows seat selection as a local HTML page in a WebView, passing the screening's seqNo from the
 * launching intent as a query parameter. onCreate injects the annotated views and reads the extras
 * before setupWebView runs, so the views and the title text exist when they are used. The back key
 * first steps back through the WebView's own history and leaves the screen only when there is
 * nothing to go back to. Page timing is reported to the analytics agent in onResume and onPause
 * under a fixed page name.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

public class SeatSelectActivity extends Activity implements View.OnClickListener {

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.webview)
    private WebView webView;

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.titleText)
    private TextView titleTextView;

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.titleLeft)
    private TextView titleLeftView;

    private String seqNo;
    private String cinemaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_seat);

        // Fills the fields marked with ViewInject, so it must run after setContentView for their
        // ids to resolve.
        com.lidroid.xutils.ViewUtils.inject(this);

        seqNo = getIntent().getStringExtra("seqNo");
        // Read under the key cineamaName exactly as spelled, so the launching intent must use that
        // same key.
        cinemaName = getIntent().getStringExtra("cineamaName");

        setupWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {

        titleLeftView.setOnClickListener(this);
        titleTextView.setText(cinemaName);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        // Exposes a SeatJsInterface object to the page's scripts under the name ylpwMobile.
        webView.addJavascriptInterface(new SeatJsInterface(), "ylpwMobile");
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true); // 设置缩放控件
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new SeatWebViewClient(this));
        // A null seqNo would be appended as the text "null" by string concatenation.
        webView.loadUrl("file:///android_asset/movieseat/online/seatInfo.html?seqNo=" + seqNo);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.FilmSelectSeatActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("com.caltevex.ticketapp.FilmSelectSeatActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleLeft:
            // Both ids finish the screen, but setupWebView registers only titleLeftView as a click
            // source.
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the back press, so the activity stays open while the
                // page still has history.
                if (webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                default:
                    break;
            }
        }
    }

    private class SeatJsInterface {
    }
}
