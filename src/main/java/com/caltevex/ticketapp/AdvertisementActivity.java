/*
 * Shows a page supplied through the launching intent inside a WebView, under a title bar whose
 * left button closes the screen. onCreate reads the "URL", "title" and "showType" extras and
 * configures the WebView with JavaScript, DOM storage and wide-viewport zooming. It then loads the
 * content according to showType. The back key walks the WebView's history before leaving the
 * activity, and onResume/onPause bracket the page for Umeng analytics.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class AdvertisementActivity extends BaseActivity {
	private WebView webView;
	private String url, title, showType;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advertisement_activity);
		IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		api.registerApp("YOUR_WECHAT_APP_ID");
		// Missing extras stay null; a null showType means nothing is loaded, and the title view is
		// given null text.
		if (getIntent() != null) {
			url = getIntent().getStringExtra("URL");
			title = getIntent().getStringExtra("title");
			showType = getIntent().getStringExtra("showType");

		}
		((TextView) findViewById(R.id.titleText)).setText(title);
		webView = (WebView) findViewById(R.id.web_view);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		findViewById(R.id.titleLeft).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setBuiltInZoomControls(true);
		settings.setBlockNetworkImage(false);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("UTF-8");

		settings.setLoadsImagesAutomatically(true);
		settings.setBlockNetworkImage(true); // 阻止所有的 http/https Image 加载
		settings.setBlockNetworkImage(false); // 允许所有的 http/https Image

		// setDisplayZoomControls exists only from API 11, so older devices skip this call and keep
		// the built-in zoom.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			settings.setDisplayZoomControls(false);
		}
		settings.setDomStorageEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setJavaScriptCanOpenWindowsAutomatically(false);

		webView.setWebViewClient(new AdvertisementWebViewClient(this));
		// "1" treats url as an address to fetch. "2" treats the same string as HTML markup
		// rendered with no base URL. Any other value, empty or null, leaves the WebView blank.
		if (showType != null && !showType.equals("")) {
			if (showType.equals("1")) {
				webView.loadUrl(url);
			} else if (showType.equals("2")) {
				webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.AdvertisementActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.AdvertisementActivity");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so one press goes back one page; only when there is no
		// history does the default handling close the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

}
