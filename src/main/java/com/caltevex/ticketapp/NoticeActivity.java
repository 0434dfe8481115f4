/*
 * Shows an announcement whose HTML arrives in the "notice_info" extra, rendered in a WebView with
 * JavaScript on and single-column layout. With a missing or empty extra the WebView is hidden and
 * only the title bar remains. The hardware back key first steps back through pages opened inside
 * the WebView; the title back view calls onBackPressed directly.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

public class NoticeActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.titleLeft)
	private TextView backView;
	@ViewInject(R.id.titleText)
	private TextView titleView;
	@ViewInject(R.id.wv_notice_message)
	private WebView noticeWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notice);
		ViewUtils.inject(this);
		initViews();
	}

	private void initViews() {
		backView.setOnClickListener(this);
		titleView.setText(R.string.text_announcement);
		String noticeInfo = getIntent().getStringExtra("notice_info");
		if (TextUtils.isEmpty(noticeInfo)) {
			noticeWebView.setVisibility(View.GONE);
		} else {
			loadNotice(noticeInfo);
		}
	}

	private void loadNotice(String htmlText) {
		WebSettings webSetting = noticeWebView.getSettings();
		webSetting.setJavaScriptEnabled(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSetting.setLoadWithOverviewMode(true);
		webSetting.setDefaultTextEncodingName("utf-8");
		webSetting.setTextSize(WebSettings.TextSize.NORMAL);

		noticeWebView.setWebChromeClient(new WebChromeClient());
		noticeWebView.setWebViewClient(new NoticeWebViewClient(this));
		// The appended style block uses !important to force a white background and black text over
		// any colours in the notice's own HTML.
		noticeWebView.loadDataWithBaseURL(null, htmlText + "<style>body{background:white!important;color:#000000!important;}</style>", "text/html", "utf-8", null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft: {
			onBackPressed();
			break;
		}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The key is used up only when the WebView has history to go back to. Otherwise it
			// falls through to the default back handling, which leaves the screen.
			if (noticeWebView.canGoBack()) {
				noticeWebView.goBack();
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.NoticeActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.NoticeActivity");
	}
}
