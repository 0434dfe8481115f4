/*
 * Shows a recommendation web page and turns certain links in it into native screens. The page
 * address comes from the "url" extra and loads into a ProgressWebView with JavaScript enabled and
 * a RecommendWebViewClient attached. openLink sends ticket links to ProductActivity and keyword
 * links to SearchLikeActivity, reusing two intents built once in initViews. The back key first
 * steps back through the web history. Analytics page start and end calls bracket each resume and
 * pause.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.widget.ProgressWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecommendActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Group 1 takes the digits right after "ticket-", and the trailing dot matches any single
	 * character, so "ticket-123.html" gives "123".
	 */
	private static final Pattern TICKET_ID_PATTERN = Pattern.compile("ticket-(\\d+).", Pattern.CASE_INSENSITIVE);
	
	@ViewInject(R.id.wv_recommend)
	ProgressWebView webView;
	@ViewInject(R.id.titleText)
	private TextView titleView;
	@ViewInject(R.id.titleLeft)
	private TextView leftButton;
	
	private String url;
	
	private Intent productIntent;
	private Intent searchIntent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend);
		ViewUtils.inject(this);
		// initViews loads this field, so it must be read before initViews runs.
		url = getIntent().getStringExtra("url");
		initViews();
	}

	private void initViews() {
		leftButton.setOnClickListener(this);
		titleView.setText(R.string.text_recommen);
		// Both intents are created once and reused by openLink, which only overwrites their extra
		// before each start.
		productIntent = new Intent(this, ProductActivity.class);
		searchIntent = new Intent(this, SearchLikeActivity.class);
		// 启用javascript
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setDefaultTextEncodingName("utf-8");
		// 设置Web视图
		webView.setVisibility(View.VISIBLE);
		// The client is handed this activity; openLink is package-private, so classes in this
		// package can call it.
		webView.setWebViewClient(new RecommendWebViewClient(this));
		webView.loadUrl(url);
	}

	// 商品链接打开商品页，关键字链接打开搜索页
	void openLink(String url) throws Exception {
		// The ticket check comes first, so a URL holding both "ticket-" and "keyword=" opens the
		// product page. If find() fails, group(1) throws IllegalStateException, which leaves
		// through the throws clause.
		if (url.contains("ticket-")) {
			Matcher matcher = TICKET_ID_PATTERN.matcher(url);
			matcher.find();
			String ticketId = matcher.group(1);
			productIntent.putExtra("product_id", ticketId);
			startActivity(productIntent);
		} else if(url.contains("keyword=")){			
			// Everything after the first "keyword=" becomes the key, with no decoding:
			// "s?keyword=abc&p=2" gives "abc&p=2".
			int index = url.indexOf("keyword=") + "keyword=".length();
			String key = url.substring(index, url.length());
			searchIntent.putExtra("search_key", key);
			startActivity(searchIntent);
		}
	}
	
	
	@SuppressLint("NewApi")
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.RecommendActivity");
	}

	@SuppressLint("NewApi")
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.RecommendActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			break;
		}
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back is consumed only while the web view has history; otherwise the default key
			// handling runs.
			if(webView.canGoBack()){
				webView.goBack();
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
