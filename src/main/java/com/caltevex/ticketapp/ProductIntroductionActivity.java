/*
 * Shows a product's introduction page and sends the user into one of four purchase flows. onCreate
 * reads the product id, name, status, insurance flag and display flags from the launching intent,
 * wires click handlers in initView with the bottom bar hidden, then checks connectivity before
 * requesting product info with a callback given this activity. A static instance field exposes the
 * live screen until onDestroy clears it. Each buy button records a buyType and opens either the
 * quantity screen or the seat screen, and the back key first steps back through WebView history.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

public class ProductIntroductionActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Set in onCreate and reset to null in onDestroy, so getInstance returns null whenever no
	 * screen is alive.
	 */
	private static ProductIntroductionActivity instance;
	@ViewInject(R.id.wvIntroduction)
	WebView webView;
	
	@ViewInject(R.id.ll_choose_seat_buy02)
	LinearLayout chooseSeatBuyLayout;
	@ViewInject(R.id.ll_now_buy02)
	LinearLayout nowBuyLayout;
	@ViewInject(R.id.ll_product_e_ticket_buy)
	LinearLayout eTicketBuyLayout;
	@ViewInject(R.id.ll_product_paper_ticket_buy)
	LinearLayout paperTicketBuyLayout;

	@ViewInject(R.id.ll_bottom)
	LinearLayout bottomLayout;
	
	//加载数据状态
	RelativeLayout loadingLayout,noDataLayout;

	private int productId;
	int productStatus;
	private String productName;
	
	private boolean speciatEticket;
	
	private int insured = 0;
	/**
	 * Stays -1 until a buy button is tapped; the buttons set 0 for buy now, 1 for seat choice, 2
	 * for paper ticket and 3 for e-ticket.
	 */
	private int buyType = -1;
	private boolean showETicketButton;
	private boolean showLjBuyButton;
	private boolean showPaperBuyButton;
	private boolean showOnlineSeatButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_introduction);
		ViewUtils.inject(this);
		instance = this;
		//产品ID
		Intent intent = getIntent();
		productId = intent.getIntExtra("ProductId", 0);
		productName = intent.getStringExtra("ProductName");
		productStatus = intent.getIntExtra("productStatus", 0);
		insured = intent.getIntExtra("Insured", 0);
		long countDownMillis = intent.getLongExtra("time", 0);
		showETicketButton=intent.getBooleanExtra("isShowEticketButton", false);
		showLjBuyButton=intent.getBooleanExtra("isShowLjBuyButton", false);
		showPaperBuyButton=intent.getBooleanExtra("isShowPaperBuyButton", false);
		showOnlineSeatButton=intent.getBooleanExtra("isShowOnlineseatButton", false);
		speciatEticket=intent.getBooleanExtra("speciatEticket", false);
		//初始化View
		initView(countDownMillis);
		// Must run after initView, because it uses loadingLayout and noDataLayout, which are only
		// assigned there.
		checkNetworkAndLoad();
	}
	
	public static ProductIntroductionActivity getInstance(){
		return instance;
	}
	
	private void checkNetworkAndLoad() {
		// When offline, a toast and the no-data layout are shown instead; tapping that layout
		// retries through onClick.
		if (NetworkUtil.isNetworkConnected(ProductIntroductionActivity.this)) {
			requestProductInfo();// 请求产品数据
		} else {
			ToastUtil.show(R.string.checknetwork);
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.ProductIntroductionActivity"); //统计页面
		MobclickAgent.onResume(this); //统计时长
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.ProductIntroductionActivity");
	}
	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}
	
	public void initView(long countDownMillis) {
		
		findViewById(R.id.titleLeft).setOnClickListener(this);
		TextView title = (TextView) findViewById(R.id.titleText);
		if (productName != null) {
			title.setText(productName);
		}
		//加载状态
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		//暂无数据
		noDataLayout = (RelativeLayout) findViewById(R.id.nodata);
		noDataLayout.setOnClickListener(this);
		
		nowBuyLayout.setOnClickListener(this);
		chooseSeatBuyLayout.setOnClickListener(this);
		eTicketBuyLayout.setOnClickListener(this);
		paperTicketBuyLayout.setOnClickListener(this);
		bottomLayout.setVisibility(View.GONE);
	}
	
	private void requestProductInfo(){
		// The loading indicator is shown before the request is sent.
		loadingLayout.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.addBodyParameter("res_type", "3");
		params.addBodyParameter("nc", "300"); 
		// The URL is the base URL with the product id appended, so id 42 requests
		// secureProductsUrl + "42".
		HttpManager.getWithDialog(ProductIntroductionActivity.this, ApiUrls.secureProductsUrl+productId, params, new ProductIntroCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			onBackPressed();
			break;
			
		//现在购票
		case R.id.ll_now_buy02:
			buyType = 0;
			goToProductNumSelect();
			break;
			
		//选座购票
		case R.id.ll_choose_seat_buy02:
			// buyType is set after the seat screen is started, but the seat intent carries no
			// buyType, so the order does not change what that screen receives.
			goToSelectSeat();
			buyType = 1;
			break;
			
		//电子票购票
		case R.id.ll_product_e_ticket_buy:
			buyType = 3;
			goToProductNumSelect();
			break;
			
		//纸质票购票
		case R.id.ll_product_paper_ticket_buy:
			buyType = 2;
			goToProductNumSelect();
			break;
			
		//重新加载数据
		case R.id.nodata:
			// Hidden before the retry; if the device is still offline, checkNetworkAndLoad shows
			// it again.
			noDataLayout.setVisibility(View.GONE);
			checkNetworkAndLoad();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result ;
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Returning true consumes the back key, so the activity stays open while the WebView
			// has pages to go back to.
			if(webView.canGoBack()){
				webView.goBack();
				result = true;
			}else{
				result =  super.onKeyDown(keyCode, event);;
			}
			break;
			default:
				result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
	
	
	/**
	 * 去选择数量页面
	 */
	private void goToProductNumSelect(){
		// A missing id (the extra defaults to 0) or a null name makes the tap do nothing; an empty
		// name still passes this check, unlike in goToSelectSeat.
		if(productId == 0 || productName ==null){
			return;
		}
		Intent intent = new Intent(this, ProductNumSelectActivity.class);
		intent.putExtra("Insured", insured);
		intent.putExtra("ProductId", productId);
		intent.putExtra("ProductName", productName);
		intent.putExtra("speciatEticket", speciatEticket);
		intent.putExtra("buyType", buyType);
		startActivity(intent);
	}
	
	/**
	 * 去选座页面
	 */
	private void goToSelectSeat(){
		// A status of 4 stops seat selection with a sold-out toast, and it is checked before the
		// id and name.
		if(productStatus == 4){
			ToastUtil.show("当前票已经售完");
			return;
		}	
		if(productId == 0 ||  TextUtils.isEmpty(productName)){
			return;
		}
		//选择场次，选择座位
		Intent intent = new Intent(this,SelectSeatActivity.class);
		// The id is sent as a String, so 42 becomes "42", whereas the quantity screen receives it
		// as an int.
		intent.putExtra("ProuctId", productId + "");
		intent.putExtra("Insured", insured);
		startActivity(intent);
	}
	
}
