/*
 * Sets up a WebView for showing web pages. It turns on JavaScript and plugins, uses UTF-8 as the
 * default encoding, fits pages to the screen width and sets a white background. It also installs a
 * WebViewClientImpl that receives this activity.
 */
package com.caltevex.ticketapp;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class ExternalPagesActivity extends BaseActivity{

	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_external_pages);
		webView = (WebView) findViewById(R.id.external_web);
		
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// Overview mode zooms a page out so its full width fits on screen when it first loads.
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("utf-8");//设置文本编码
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		settings.setJavaScriptEnabled(true);//启用JS脚本
		settings.setPluginState(WebSettings.PluginState.ON);//启用插件
		webView.setBackgroundColor(Color.WHITE);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClientImpl(this));
	}
}
