/*
 * Shows either a web page or an HTML string in a WebView under a title bar. onCreate reads the
 * extras "info", "isUrl" and "title" into fields, and setupWebView then uses those fields, so the
 * extras must be read before it runs. A tap on the left title view finishes the activity.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.widget.MyFontTextView;

/**
 * 信息显示
 * 
 */
public class InfoActivity extends Activity implements
        View.OnClickListener {

    private String info; // 显示的信息
    /**
     * True when info is a URL to load. False, which is the default when the extra is absent, means
     * info is HTML markup.
     */
    private boolean loadAsUrl;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        loadIntent();
        setupWebView();
        loadIntent();
    }

    // 初始化Intent数据
    private void loadIntent() {
        Intent intent = getIntent();
        info = intent.getStringExtra("info");
        loadAsUrl = intent.getBooleanExtra("isUrl", false);
        title = intent.getStringExtra("title");
    }

    // 初始化WebView
    private void setupWebView() {
        WebView wvInfo = (WebView) findViewById(R.id.wvIntroduction);
        MyFontTextView titleLeft = (MyFontTextView) findViewById(R.id.titleLeft);
        MyFontTextView titleText = (MyFontTextView) findViewById(R.id.titleText);
        // The layout's own title text stays unless a non-empty title extra was passed.
        if(!StringUtils.isEmpty(title)){
        	titleText.setText(title);
        }
        titleLeft.setOnClickListener(this);
        WebSettings ws = wvInfo.getSettings();
        ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        ws.setJavaScriptEnabled(true);
        ws.setLoadWithOverviewMode(true);
        ws.setPluginState(WebSettings.PluginState.ON);
        
        wvInfo.requestFocus(); // 保证WebView获取到焦点
        wvInfo.setWebChromeClient(new WebChromeClient());
        wvInfo.setWebViewClient(new InfoWebViewClient(this));

        if (loadAsUrl) {
            wvInfo.loadUrl(info);
        } else {
            // With a null base URL the string is rendered as an HTML page in UTF-8 instead of
            // being fetched.
            wvInfo.loadDataWithBaseURL(null, info, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titleLeft:
                finish();
                break;
            default:
                break;
        }
    }
}
