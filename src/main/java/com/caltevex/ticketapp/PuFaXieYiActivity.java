/*
 * Displays an agreement page from the pufaUrl extra in a JavaScript-enabled WebView, zoomed out in
 * overview mode, and reports the user's choice back. The confirm button sets RESULT_OK with stus=1
 * before finishing. The title back button finishes without setting a result, which the caller
 * receives as RESULT_CANCELED.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

public class PuFaXieYiActivity extends BaseActivity implements View.OnClickListener{
	private WebView webView;
	private String url;
	private TextView backButton;
	private TextView confirmButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pufaxieyi);
		if(getIntent() != null){
			url = getIntent().getStringExtra("pufaUrl");
		}
		
		backButton=(TextView)findViewById(R.id.titleLeft);
		webView=(WebView)findViewById(R.id.web_view);
		confirmButton=(TextView)findViewById(R.id.tv_yes);
		
		backButton.setOnClickListener(this);
		webView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		
		WebSettings settings = webView.getSettings();
		settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		
		settings.setPluginState(WebSettings.PluginState.ON);
		
		webView.requestFocus();
		 
		webView.setWebChromeClient(new WebChromeClient());		
		webView.setWebViewClient(new UrlLoadingWebViewClient(this));
		
		// An absent or empty URL leaves the WebView blank rather than loading anything.
		if(url != null && !url.equals("")) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			break;
		case R.id.tv_yes:
			Intent intent=new Intent();
			intent.putExtra("stus", 1);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

}
