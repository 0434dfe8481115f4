package com.caltevex.ticketapp;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * Shows a product's transit page (extra "URL", already carrying customerId and productId) before
 * buying. The next button returns RESULT_OK, which lets ProductActivity go on with the buy;
 * leaving by the back button returns RESULT_CANCELED, so the page shows again on the next try.
 */
public class TransitPageUrlActivity extends BaseActivity implements View.OnClickListener {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transit_page_url);
		findViewById(R.id.titleLeft).setOnClickListener(this);
		((TextView) findViewById(R.id.titleText)).setText("购票须知");
		findViewById(R.id.tv_transit_next).setOnClickListener(this);
		webView = (WebView) findViewById(R.id.wv_transit);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		webView.setWebViewClient(new WebViewClient());
		String url = getIntent().getStringExtra("URL");
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			setResult(RESULT_CANCELED);
			finish();
			break;
		case R.id.tv_transit_next:
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}
}
