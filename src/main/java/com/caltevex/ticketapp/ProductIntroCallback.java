/*
 * Shows a product's introduction. The response is parsed as ApiResponse<String> through
 * ProductIntroRequest, and a non-null HTML string is loaded into the activity's WebView once its
 * settings are configured. A null body or a failure shows the no-data layout, and onFinish2 hides
 * the loading layout either way.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class ProductIntroCallback implements HttpCallback {

	final ProductIntroductionActivity activity;

	ProductIntroCallback(ProductIntroductionActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onSuccess(
			ResponseInfo<String> response) {
		ApiResponse<String> result = JSON.parseObject(
				response.result, new ProductIntroRequest(
						this));
		String content = result.getData();
		if (content != null) {
			// The settings, the chrome client and IntroWebViewClient are all set before
			// loadDataWithBaseURL, so they apply to this first load.
			WebSettings settings = activity.webView.getSettings();
			settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
			settings.setJavaScriptEnabled(true);
			settings.setLoadWithOverviewMode(true);
			settings.setPluginState(WebSettings.PluginState.ON);
			activity.webView.requestFocus();
			activity.webView.setWebChromeClient(new WebChromeClient());
			activity.webView
					.setWebViewClient(new IntroWebViewClient(
							this));
			// With a null base URL and a null history URL, the string is loaded as an HTML page
			// decoded as UTF-8.
			activity.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8",
					null);
		} else {
			activity.noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure2(ApiError error, String msg) {
		activity.noDataLayout.setVisibility(View.VISIBLE);
		ToastUtil.show(msg);
	}

	@Override
	public void onFinish2() {
		activity.loadingLayout.setVisibility(View.GONE);
	}
}
