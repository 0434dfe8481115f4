/*
 * Shows a title bar and a WebView that loads a page from the app's own assets, with page
 * navigation handled by ChinaMerchantsWebViewClient. The back title button is the only click
 * handled.
 */
package com.caltevex.ticketapp;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 招商合作界面
 */
public class ChinaMerchantsActivity extends BaseActivity implements View.OnClickListener {
	private WebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
		findViewById(R.id.titleLeft).setOnClickListener(this);
		((TextView) findViewById(R.id.titleText)).setText("招商合作");
		
		

		webView = (WebView) findViewById(R.id.wv);
		webView.getSettings();

		
		
		String model = Build.MODEL;

		webView.loadUrl("file:///android_asset/" + "contactus/" + "partner2.html");
		webView.setWebViewClient(new ChinaMerchantsWebViewClient(this));
	}

	

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.titleLeft:
			onBackPressed();
			break;
		

		default:
			break;
		}
	}

}
