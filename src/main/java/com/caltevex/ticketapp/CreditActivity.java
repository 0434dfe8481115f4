/*
 * Shows a points mall in a WebView built in code under an inflated title bar, with data requested
 * through HttpManager and handled by CreditDataCallback. Page navigation goes through
 * shouldOverrideUrl, which keeps mall links in the same WebView, sends tel: links to the dialer
 * and .apk links to an outside viewer. All open instances share a static stack: an auto-login link
 * marks the others needRefresh, and their onResume then reloads, or else calls the page's
 * onDBNewOpenBack hook. The back key chooses between finishing and going back in history based on
 * the current title text.
 */
package com.caltevex.ticketapp;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltevex.ticketapp.anim.CoinAnimator;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;

import java.util.Stack;

@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class CreditActivity extends Activity {
	// 页面标题回调
	public static interface OnPageTitleListener {
		void onReceivedTitle(WebView webView, String title);
	}

	// Static, so one listener serves every instance; shouldOverrideUrl posts CreditTitleRunnable
	// only when it is non-null.
	public static OnPageTitleListener pageTitleListener;
	// Activity任务栈
	private static Stack<CreditActivity> activityStack;
	// Built once from the first WebView's default agent string plus a fixed suffix, then reused by
	// every later instance.
	private static String userAgent;

	// 等待加载URL
	protected String url;
	// WebView布局
	protected WebView webView;
	protected LinearLayout rootLayout;
	// 标题栏
	protected RelativeLayout titleBarLayout;
	protected View titleBarView;
	protected TextView titleText;
	protected TextView titleLeftView;
	// 是否等待重新加载
	protected Boolean pendingLoad = false;
	// Set by notifyOtherActivities on the other stacked instances; onResume reloads the current
	// page once and clears it.
	protected Boolean needRefresh = false;
	private int progressMax = 100;
	// Number shown in the sign-in dialog; it is not assigned in this class, so it must be filled
	// before showSignInDialog runs.
	Integer points;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initLayout creates webView, so it has to run before the JavaScript bridge, user agent
		// and clients are attached below.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		YongLeApplication.getAppInstance().putCachedBoolean("SubjectActivity", true);
		initLayout();
		// Exposes a CreditHelper bound to this activity to page scripts under the given global
		// name.
		webView.addJavascriptInterface(new CreditHelper(this), "duiba_app");
		if (userAgent == null) {
			userAgent = webView.getSettings().getUserAgentString() + " Duiba/1.0.7";
		}
		webView.getSettings().setUserAgentString(userAgent);
		webView.setWebChromeClient(new CreditChromeClient(this));
		webView.setWebViewClient(new CreditUrlClient(this));
		loadCreditMall();
		if (activityStack == null) {
			activityStack = new Stack<CreditActivity>();
		}
		// The stack keeps a reference to this instance until onDestroy or finishActivity removes
		// it.
		activityStack.push(this);
		setContentView(rootLayout);
		// getActionBar exists from Honeycomb on; the bar is hidden because the inflated title bar
		// takes its place.
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)) {
			ActionBar bar = getActionBar();
			if (bar != null)
				bar.hide();
		}
		titleLeftView.setOnClickListener(new CreditButtonListener(this));
	}


	// Returns result code 99 with an empty intent, then finishes through finishActivity so the
	// shared stack drops this instance before the left slide animation plays.
	protected void finishWithResult() {
		setResult(99, new Intent());
		finishActivity(this);
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
	}

	protected void initLayout() {
		rootLayout = new LinearLayout(this);
		rootLayout.setBackgroundColor(Color.GRAY);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(params);
		rootLayout.setOrientation(LinearLayout.VERTICAL);

		// The title bar gets a fixed 50dp height converted by dipToPx; the WebView is added second
		// so it fills the rest of the vertical layout.
		int dp_50 =dipToPx(this,50);
		initTitleBar();
		LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp_50);
		rootLayout.addView(titleBarLayout, params1);
		initWebView();
		rootLayout.addView(webView);
	}

	protected void initTitleBar() {
		titleBarView = View.inflate(this, R.layout.include_title, null);
		titleText = (TextView) titleBarView.findViewById(R.id.titleText);
		titleLeftView = (TextView)titleBarView.findViewById(R.id.titleLeft);
		titleText.setText("星河文娱积分商城");
		titleBarLayout = new RelativeLayout(this);
		titleBarLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Reuses titleText's existing layout params and adds a centering rule, which relies on
		// include_title placing it directly inside a RelativeLayout or the cast fails.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleText.getLayoutParams();
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleBarLayout.addView(titleBarView);
	}

	// 请求数据，数据加载框
	final void loadCreditMall() {
		// Requests ApiUrls.signUrl with no parameters; CreditDataCallback receives the reply.
		HttpManager.getWithDialog(this, ApiUrls.signUrl, null, new CreditDataCallback(this));
	}

	// 签到成功Dialog
	final void showSignInDialog() {
		// Climbs getParent() to the top activity so the dialog is attached to a window that can
		// host it when this screen is embedded as a child activity.
		Activity activity = this;
		while (activity.getParent() != null) {
			activity = activity.getParent();
		}
		AlertDialog ad = new AlertDialog.Builder(activity).create();
		ad.setCanceledOnTouchOutside(false);
		ad.setOnKeyListener(backKeyListener);
		// The content is swapped in after show(), because AlertDialog installs its own layout when
		// first shown and would replace an earlier setContentView.
		ad.show();
		Window window = ad.getWindow();
		window.setContentView(R.layout.sign_in_dialog);
		window.setGravity(Gravity.TOP);
		TextView dialog_sign_in = (TextView) window.findViewById(R.id.dialog_sign_in);
		LinearLayout dialog_sign_in_linearlayout = (LinearLayout) window
				.findViewById(R.id.dialog_sign_in_linearlayout);
		// With points = 20 the line reads the gain label in grey, 20 in red, then the points label
		// in grey.
		dialog_sign_in.setText(Html.fromHtml(
				"<font color=#636363> 获得\t</font>" + "<font color=#ff4d5b>" + points + "</font>" + "<font color=#636363> 积分</font>"));
		// The OK button closes through DialogCancelListener; the back key goes to backKeyListener
		// and outside touches are ignored.
		window.findViewById(R.id.tv_dialog_ok).setOnClickListener(new DialogCancelListener(this,ad));
		CoinAnimator animator = new CoinAnimator();
		// The coin animation on the inner layout runs for 2000 ms.
		animator.setDuration(2000L);
		animator.start(dialog_sign_in_linearlayout);
	}



	// 透明度动画
	public void runAlphaScaleAnimation(final View view) {
		// Animates the "wangwu" property from 0 to 1 over 1000 ms; the update listener is what
		// copies each value onto view.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "wangwu", 0f, 1.0f);
		animator.setDuration(1000);
		animator.start();
		animator.addUpdateListener(new AlphaScaleUpdateListener(this,view));// 将值设置到view
	}

	// DialogBackKey点击回调
	DialogInterface.OnKeyListener backKeyListener = new DialogKeyListener(this);

	BaseActivity.OnLoginChoiceListener dialogCallback=null;

	protected void initWebView() {
		webView = new WebView(this);
		webView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		android.webkit.WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSaveFormData(true);
		settings.setSavePassword(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		settings.setSupportZoom(true);
		// LOAD_NO_CACHE fetches each page from the network, so mall data is current but nothing
		// loads offline.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		// Cookies are accepted so session cookies set by the mall persist across its pages.
		CookieManager.getInstance().setAcceptCookie(true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
		}
		// Pages may ask for new windows; how those are opened is left to CreditChromeClient.
		settings.setSupportMultipleWindows(true);
		webView.setLongClickable(true);
		webView.setScrollbarFadingEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setDrawingCacheEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
	}

	protected void onReceivedTitle(WebView view, String title) {
		titleText.setText(title);
	}


	protected boolean shouldOverrideUrl(WebView webView, String url) {
		Uri uri = Uri.parse(url);
		// this.url must already be set by the time any navigation arrives, since equals is called
		// on it.
		if (this.url.equals(url)) {
			webView.loadUrl(url);
		} else {
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, uri);
				startActivity(intent);
			} else if (url.startsWith("http://") || url.startsWith("https://")) {
				// The login path is not loaded at all; it only posts CreditTitleRunnable when a
				// title listener exists, and still returns true.
				if ("/client/dblogin".equals(uri.getPath())) {
					if (pageTitleListener != null) {
						this.webView.post(new CreditTitleRunnable(this));
					}
				} else if (url.contains("dbnewopen")) {
					this.webView.loadUrl(url);

				} else if (url.contains("dbbackrefresh")) {
					this.webView.loadUrl(url);

				} else if (url.contains("dbbackrootrefresh")) {
					this.webView.loadUrl(url);

				} else if (url.contains("dbbackroot")) {
					this.webView.loadUrl(url);

				} else if (url.contains("dbback")) {
					this.webView.loadUrl(url);

				} else if (url.endsWith(".apk") || url.contains(".apk?")) {
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} else {
					// An auto-login page marks every other stacked instance for reload, but only
					// when more than one instance is open.
					if (url.contains("autologin")) {
						if(activityStack.size()>1){
							notifyOtherActivities();
						}
					}
					webView.loadUrl(url);
				}
			} else {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 100 acts: it reloads the stored url and clears pendingLoad; any other
		// code is ignored.
		switch (resultCode) {
		case 100:
			if (url != null) {
				webView.loadUrl(url);
				pendingLoad = false;
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// At most one action per resume, in priority order: the pending load of url, a reload of
		// the current page, or else a call to the page's onDBNewOpenBack hook if the page defines
		// it.
		if (pendingLoad) {
			webView.loadUrl(url);
			pendingLoad = false;
		} else if (needRefresh) {
			webView.reload();
			needRefresh = false;
		} else {
			// evaluateJavascript exists from KitKat on; older versions run the same script through
			// a javascript: URL.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				webView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new CreditValueCallback(this));
			} else {
				webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}");
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The title text decides back handling: the mall home title or the not-found title
			// closes the screen outright.
			if(this.titleText.getText().toString().equals("星河文娱积分商城")||this.titleText.getText().toString().equals("找不到网页")){
				finish();
				overridePendingTransition(R.anim.activity_left_in,
						R.anim.activity_left_out);
				return true;
			}
			// On the exchange result page the mall data is requested again and the key goes on to
			// the default handling.
			if(this.titleText.getText().toString().equals("兑换结果")){
				loadCreditMall();
				return super.onKeyDown(keyCode, event);
			}
			// Swaps in CreditPageClient before stepping back, so pages reached through history use
			// it instead of CreditUrlClient.
			webView.setWebViewClient(new CreditPageClient(this));
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				finish();
				overridePendingTransition(R.anim.activity_left_in,
						R.anim.activity_left_out);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onDestroy() {
		// Null-checked because activityStack is only created in onCreate.
		if (activityStack != null) {
			activityStack.remove(this);
		}
		super.onDestroy();
	}

	// 销毁当前的Activity
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	// 通知其他的Activity重新加载数据
	public void notifyOtherActivities() {
		// Size is read once; the loop flags every instance except this one, so a stack of three
		// sets needRefresh on two.
		int size=activityStack.size();
		for (int i = 0; i < size; i++) {
			if (activityStack.get(i) != this) {
				activityStack.get(i).needRefresh = true;
			}
		}
	}


	public static int dipToPx(Context context, float dp)
    {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Adds 0.5 before truncating so the result rounds to nearest: 1dp at density 1.5 gives
        // 2.0, so 2; 50dp at density 2.0 gives 100.5, so 100.
        return (int)(dp * dm.density + 0.5f);
    }
}
