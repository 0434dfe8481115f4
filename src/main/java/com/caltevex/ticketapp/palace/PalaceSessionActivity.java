/*
 * Shows the morning and afternoon visiting sessions for the palace tickets in a grid and lets the
 * user pick one and go on to entering tourist details. Creation loads the layout, caches the
 * views, starts two HTTP requests (session prices and an open-status check by app version), and
 * wires every click to one onClick switch. The AM/PM tabs refill the shared sessionList from the
 * session field and reset the selection to the first entry. The next step only proceeds when the
 * service-agreement toggle is on and the selected session has tickets and a status of 0. A
 * service-agreement WebView panel slides up over the screen, and both the title back button and
 * the hardware back key close it before they close the screen.
 */
package com.caltevex.ticketapp.palace;

import android.graphics.Color;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.adapter.PalaceSessionAdapter;
import com.caltevex.ticketapp.base.BaseActivity;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.AmPmSchedule;
import com.caltevex.ticketapp.model.OrderInfo2;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.ChannelUtil;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.ShareDialog2;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class PalaceSessionActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The activity itself, kept so that dialogs, analytics calls and the adapter get a Context
	 * without repeating this.
	 */
	private Context context;;
	private TextView titleView;
	private TextView backView;
	private ImageView shareView;
	GridView gridView;
	PalaceSessionAdapter adapter;

	TextView emptyView;
	RelativeLayout loadingView;
	LinearLayout contentView;

	private LinearLayout servicesLayout;
	private ImageView servicesIconView;
	private TextView nextStepView;
	private RelativeLayout amLayout;
	private RelativeLayout pmLayout;
	private TextView amText;
	private TextView pmText;
	private ImageView amImage;
	private ImageView pmImage;
	TextView pavilionText;
	private LinearLayout webViewLayout;

	/**
	 * Starts true to match the selected icon set in initContent; the next step is refused while it
	 * is false.
	 */
	private boolean agreed = true;

	/**
	 * Read by loadSessionList through getAm()/getPm(); it is never assigned in this class, so it
	 * must be filled before a tab is tapped.
	 */
	AmPmSchedule session;
	/**
	 * Owned by this activity and handed to the adapter, then cleared and refilled in place, so the
	 * adapter and goToTouristInfo always see the same list.
	 */
	List<OrderInfo2> sessionList = new ArrayList<OrderInfo2>();
	/**
	 * Position in sessionList of the chosen session; goToTouristInfo checks it against the list
	 * size before use.
	 */
	int selectedIndex;
	/**
	 * Set by the tab clicks and passed on as the "isPm" extra, so it must match the tab whose
	 * sessions are shown.
	 */
	private boolean isPm;
	private String shareTitle = "去故宫，用星程";
	private String shareContent = "不想淹没在故宫售票处的人海里？用星程APP购票轻松又便捷！小伙伴们都在用，就差你了。";
	private String shareUrl = "http://m.tickets.example/zhuanti/gugong/index.html";
	private ShareDialog2 shareDialog;
	private Bitmap shareBitmap;

	/**
	 * Points at the most recently created instance. It is set in onCreate and cleared in
	 * onDestroy while it still points at that instance.
	 */
	private static PalaceSessionActivity instance = null;

	public static PalaceSessionActivity getInstance() {
		return instance;
	}

	/**
	 * Set in onDestroy so showTipDialog, which callbacks may call late, does not build a dialog
	 * for an activity that has already gone.
	 */
	private boolean destroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_palace_session);

		destroyed = false;
		context = this;
		// Replaces any earlier instance; onDestroy clears it only while it still points here, so
		// an older screen being destroyed does not clear a newer one.
		instance = this;

		initViews();
		initContent();
		bindClickListeners();

		setLoginTimeOutListener(new SessionDialogListener(this));
	}

	private void initViews() {
		shareBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.gugong_share);

		titleView = (TextView) findViewById(R.id.text_title_palace);
		shareView = (ImageView) findViewById(R.id.img_palace_introduce_share);
		shareView.setVisibility(View.VISIBLE);

		servicesLayout = (LinearLayout) findViewById(R.id.lLayout_palace_user_services);
		webViewLayout = (LinearLayout) findViewById(R.id.lLayout_palace_webview);

		emptyView = (TextView) findViewById(R.id.nodata);
		loadingView = (RelativeLayout) findViewById(R.id.rLayout_loading);
		contentView = (LinearLayout) findViewById(R.id.lLayout_all_view);
		gridView = (GridView) findViewById(R.id.gridview_palace_session);
		backView = (TextView) findViewById(R.id.tv_palace_title_back);
		servicesIconView = (ImageView) findViewById(R.id.iv_palace_user_services);
		nextStepView = (TextView) findViewById(R.id.tv_palacesession_nextstep);

		amLayout = (RelativeLayout) findViewById(R.id.rl_palacesession_am_layout);
		pmLayout = (RelativeLayout) findViewById(R.id.rl_palacesession_pm_layout);

		amText = (TextView) findViewById(R.id.tv_palacesession_am);
		pmText = (TextView) findViewById(R.id.tv_palacesession_pm);

		amImage = (ImageView) findViewById(R.id.img_am);
		pmImage = (ImageView) findViewById(R.id.img_pm);

		pavilionText = (TextView) findViewById(R.id.tv_pavilion);

		// The adapter gets the same list object that loadSessionList later refills.
		adapter = new PalaceSessionAdapter(sessionList, context);
		gridView.setAdapter(adapter);
	}

	private void initContent() {
		titleView.setText("门票预订");
		WebView webView = null;
		webView = (WebView) findViewById(R.id.wv_palace);
		WebSettings webSettings = webView.getSettings();
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		// Loads the agreement page from the app's assets; it stays hidden until the services row
		// is tapped.
		webView.loadUrl("file:///android_asset/service.html");
		findViewById(R.id.tv_palace_webview_cancle).setOnClickListener(this);

		// Shows the agreement as accepted, matching agreed's starting value of true.
		servicesIconView.setBackgroundResource(R.drawable.safe_selected);

		loadSessionData();
		loadVersionInfo();
	}

	/**
	 * With a connection, shows the loading view, hides content and the empty view, and requests
	 * prices with nc=30; without one, shows a toast and the empty view, which can be tapped to
	 * call this method again.
	 */
	final void loadSessionData() {
		if (NetworkUtil.isNetworkConnected(this)) {
			loadingView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("nc", "30");
			HttpManager.get(ApiUrls.imperialPalacePriceUrl, params,
					new SessionRequestCallback(this));
		} else {
			ToastUtil.show(R.string.network_not_connected);
			emptyView.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends the app version name to the proving URL; what is done with the reply lies with the
	 * callback.
	 */
	final void loadVersionInfo() {
		RequestParams rp = new RequestParams();
		rp.addQueryStringParameter("version", HttpManager.getVersionName(this));
		HttpManager.get(ApiUrls.imperialPalaceProvingUrl, rp,
				new SessionOpenStatusCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * Builds a non-cancelable dialog, so neither back nor an outside touch closes it and only its
	 * OK view's listener can. The size is set after show() because the window's attributes are
	 * applied once it is displayed, and the content layout is set last so its views can then be
	 * looked up.
	 */
	protected void showTipDialog(String message) {
		if (!destroyed) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			final AlertDialog dialog = builder.create();
			dialog.setCancelable(false);
			dialog.show();
			WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
			// Fixed pixel size, so it does not scale with screen density.
			params.width = 650; // 设定宽度
			params.height = 280; // 设定高度
			dialog.getWindow().setAttributes(params);
			dialog.setContentView(R.layout.dialog_palace_close);
			TextView tipView = (TextView) dialog.findViewById(R.id.tv_tip);
			tipView.setText(message);
			TextView okView = (TextView) dialog.findViewById(R.id.tv_ok);
			okView.setOnClickListener(new SessionDialogDismissListener(this,
					dialog));
		}
	}

	private void bindClickListeners() {
		backView.setOnClickListener(this);
		nextStepView.setOnClickListener(this);
		amLayout.setOnClickListener(this);
		pmLayout.setOnClickListener(this);
		servicesLayout.setOnClickListener(this);
		servicesIconView.setOnClickListener(this);
		shareView.setOnClickListener(this);
		emptyView.setOnClickListener(this);
		bindItemClick();
	}

	private void bindItemClick() {
		gridView.setOnItemClickListener(new SessionItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The empty view doubles as a retry button after a network failure.
		case R.id.nodata:
			loadSessionData();
			break;
		case R.id.rl_palacesession_am_layout:
			MobclickAgent.onEvent(context, "gugong_events_am");
			isPm = false;
			// Tabs are redrawn before the list is refilled; both use 0 for morning and 1 for
			// afternoon.
			updateTabs(0);
			loadSessionList(0);
			break;
		case R.id.rl_palacesession_pm_layout:
			MobclickAgent.onEvent(context, "gugong_events_pm");
			isPm = true;
			updateTabs(1);
			loadSessionList(1);
			break;
		case R.id.lLayout_palace_user_services:
			MobclickAgent.onEvent(context, "gugong_pop_service");
			webViewLayout.setVisibility(View.VISIBLE);
			webViewLayout.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_bottom_in));
			break;
		case R.id.iv_palace_user_services:
			MobclickAgent.onEvent(context, "gugong_isagr");
			// Tapping the icon flips the agreement state and swaps the icon between the selected
			// and normal drawables.
			if (agreed) {
				agreed = false;
				servicesIconView.setBackgroundResource(R.drawable.safe_normal);
			} else {
				agreed = true;
				servicesIconView.setBackgroundResource(R.drawable.safe_selected);
			}
			break;
		case R.id.tv_palacesession_nextstep:
			MobclickAgent.onEvent(context, "gugong_events_next");
			if (agreed) {
				goToTouristInfo();
			} else {
				ToastUtil.show("请同意星程用户服务协议");
			}
			break;
		case R.id.tv_palace_webview_cancle:
			MobclickAgent.onEvent(context, "gugong_service_del");
			webViewLayout.setVisibility(View.GONE);
			webViewLayout.setAnimation(AnimationUtils.loadAnimation(this,
					R.anim.activity_bottom_out));
			break;
		case R.id.tv_palace_title_back:
			MobclickAgent.onEvent(context, "gugong_back");
			// While the agreement panel is open, back closes the panel rather than the screen.
			if (webViewLayout.getVisibility() == View.VISIBLE) {
				webViewLayout.setVisibility(View.GONE);
				webViewLayout.setAnimation(AnimationUtils.loadAnimation(this,
						R.anim.activity_bottom_out));
			} else {
				this.finish();
			}
			break;
		case R.id.img_palace_introduce_share:
			MobclickAgent.onEvent(context, "gugong_share");
			if (shareDialog == null) {
				shareDialog = new ShareDialog2(context, R.style.ListDialog);
			}
			if (shareDialog != null) {
				// The trailing 7 is passed to ShareDialog2 as given.
				shareDialog.setImageData(shareTitle, shareBitmap, 7);
				shareDialog.showWithGravity(Gravity.BOTTOM);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the tourist-info screen with the selected session as "obj" and the AM/PM flag as
	 * "isPm". For example, with three sessions and selectedIndex 3 it returns silently; with a
	 * session whose num is 0, or whose status is not 0, it shows a toast and stops.
	 */
	private void goToTouristInfo() {
		Intent intent;
		OrderInfo2 order = null;

		if (selectedIndex < 0 || selectedIndex >= sessionList.size()) {
			return;
		}

		// 检查选定场次的票数
		if (sessionList.get(selectedIndex).getNum() <= 0) {
			ToastUtil.show("当天的票数为0张不支持购票");
			return;
		}

		// 检查选定场次的状态
		if (sessionList.get(selectedIndex).getStatus() != 0) {
			ToastUtil.show("当天闭馆不支持购票");
			return;
		}

		order = new OrderInfo2();
		// By this point the range check has already passed, so the selected entry replaces the
		// empty order built just above.
		if (sessionList != null && sessionList.size() > 0) {
			order = sessionList.get(selectedIndex);
		}
		if (order != null) {
			intent = new Intent(context, PalaceTouristInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("obj", order);
			bundle.putBoolean("isPm", isPm);
			intent.putExtras(bundle);
			startActivity(intent);
		}

	}

	/**
	 * Replaces the list with the chosen half-day's sessions and selects the first one. For
	 * example, tapping PM with four afternoon sessions leaves sessionList at size 4 and
	 * selectedIndex at 0, and the adapter is told to highlight position 0.
	 */
	private void loadSessionList(int index) {
		sessionList.clear();
		selectedIndex = 0;
		if (index == 0) {
			sessionList.addAll(session.getAm());
		} else {
			sessionList.addAll(session.getPm());
		}
		adapter.setSessionsAndSelection(sessionList, 0);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Index 0 highlights the morning tab and 1 the afternoon tab; any other value changes nothing.
	 */
	private void updateTabs(int index) {
		if (index == 0) {

			amText.setTextColor(Color.RED);
			amLayout.setBackground(context.getResources().getDrawable(
					R.drawable.palace_session_ampm_shape));
			pmText.setTextColor(Color.BLACK);
			pmLayout.setBackgroundResource(R.drawable.palacesession_gridview_item_stroke);
			amImage.setVisibility(View.VISIBLE);
			pmImage.setVisibility(View.GONE);
		} else if (index == 1) {
			pmText.setTextColor(Color.RED);
			pmLayout.setBackgroundResource(R.drawable.palace_session_ampm_shape);
			amText.setTextColor(Color.BLACK);
			amLayout.setBackground(context.getResources().getDrawable(
					R.drawable.palacesession_gridview_item_stroke));
			amImage.setVisibility(View.GONE);
			pmImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent
				.onPageStart("com.caltevex.ticketapp.palace.PalaceSessionActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent
				.onPageEnd("com.caltevex.ticketapp.palace.PalaceSessionActivity");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true only when the key closed the agreement panel. Otherwise the screen finishes
		// with a left slide, and false is returned.
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (webViewLayout.getVisibility() == View.VISIBLE) {
				webViewLayout.setVisibility(View.GONE);
				webViewLayout.setAnimation(AnimationUtils.loadAnimation(this,
						R.anim.activity_bottom_out));
				flag = true;
			} else {
				finish();
				overridePendingTransition(R.anim.activity_left_in,
						R.anim.activity_left_out);
			}
			break;
		default:
			break;
		}
		return flag;
	}

}
