/*
 * Shows page-load progress as a thin horizontal bar pinned to the top of a WebView. The
 * constructor adds the bar as a child view and installs ProgressChromeClient, which sets the bar's
 * value and hides it at 100. onScrollChanged moves the bar to the scroll offset so it stays at the
 * visible top edge.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class ProgressWebView extends WebView{

	private ProgressBar progressBar;

	/**
	 * ProgressBar显示和隐藏
	 */
	public class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the load is done and the bar is hidden; any lower value shows it again, so a
			// later navigation brings the bar back.
			if (newProgress == 100) {
				progressBar.setVisibility(GONE);
			} else {
				if (progressBar.getVisibility() == GONE) {
					progressBar.setVisibility(VISIBLE);
				}
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		// Width is MATCH_PARENT and height is 3 px, placed at x 0, y 0; WebView lays out
		// children with AbsoluteLayout params.
		AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0);
		progressBar.setLayoutParams(layoutParams);

		addView(progressBar);
		ProgressChromeClient chromeClient = new ProgressChromeClient();
		// A later setWebChromeClient call replaces this client, and the bar then stops updating.
		setWebChromeClient(chromeClient);
	}

	public void hideProgress() {
		progressBar.setVisibility(GONE);
	}

	/**
	 * 滚动progressBar
	 */
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// LayoutParams here is the AbsoluteLayout type inherited from WebView, matching the
		// constructor's params; scrolling 400 px down sets y to 400, keeping the bar at the
		// visible top.
		LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

}
