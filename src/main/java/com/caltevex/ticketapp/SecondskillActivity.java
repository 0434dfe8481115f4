/*
 * Shows a flash-sale ticket list split by date tabs and prepares share data for the same sale. On
 * creation it binds the views, attaches a date-tab adapter and a product adapter, and starts two
 * independent POST requests: one for the product list and one for share info. Picking a date tab
 * refills the product adapter from that tab's order. Tapping a product opens ProductActivity only
 * for some status values. The share button opens a reused bottom dialog filled with the share
 * fields held on the activity.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.caltevex.ticketapp.adapter.DateTabAdapter;
import com.caltevex.ticketapp.adapter.SecondsKillAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.BuyNowOrder;
import com.caltevex.ticketapp.model.ProductSummary;
import com.caltevex.ticketapp.model.RobTicketProduct;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.HorizontalListView;
import com.caltevex.ticketapp.widget.ShareDialog2;

import java.util.HashMap;

public class SecondskillActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_back)
	private ImageView backButton;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleText)
	private ImageView titleView;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleShare)
	private ImageView shareButton;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.mHorDateLv)
	HorizontalListView dateList;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.lv)
	ListView productList;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.rl_loading)
	RelativeLayout loadingLayout;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.rl_nodata)
	private RelativeLayout noDataLayout;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.info)
	private RelativeLayout infoLayout;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.sk_clear_info)
	private ImageView clearInfoButton;

	/**
	 * The date adapter feeds the horizontal tab list and the product adapter feeds the vertical
	 * list; a date-tab click copies one tab's products into productAdapter.
	 */
	DateTabAdapter dateAdapter;
	SecondsKillAdapter productAdapter;
	int openId;
	HashMap<Integer, Integer> positionMap;

	private ShareDialog2 shareDialog;
	private String shareTitle;
	private String shareContent;
	private String shareUrl;
	private int productId;
	Bitmap shareImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seconds_kill);
		// 注入view和事件
		com.lidroid.xutils.ViewUtils.inject(this);
		// Defaults to 0 when the launching intent carries no "openId" extra.
		openId = getIntent().getIntExtra("openId", 0);
		productAdapter = new SecondsKillAdapter(this);
		productList.setAdapter(productAdapter);
		dateAdapter = new DateTabAdapter(this);
		dateList.setAdapter(dateAdapter);

		initViews();
	}

	private void initViews() {
		positionMap = new HashMap<Integer, Integer>();
		productList.setOnItemClickListener(this);
		dateList.setOnItemClickListener(this);

		noDataLayout.setOnClickListener(this);
		titleView.setOnClickListener(this);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		clearInfoButton.setOnClickListener(this);

		// The share request does not depend on connectivity or on the product request, so it is
		// sent even when the list load is skipped.
		checkNetworkAndLoad();
		requestShareInfo();
	}

	private void checkNetworkAndLoad() {
		// When offline, only the no-data panel is shown; tapping it (rl_nodata in onClick) hides
		// it and runs this check again.
		if (!NetworkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_not_connected);

			noDataLayout.setVisibility(View.VISIBLE);
		} else {
			// The loading panel is made visible before the request is sent; this method never
			// hides it.
			loadingLayout.setVisibility(View.VISIBLE);

			requestProductList();
		}
	}

	private void requestProductList() {
		HttpManager.post(ApiUrls.seckillUrl, null,
				new SecondskillProductCallback(this));
	}

	private void requestShareInfo() {
		HttpManager.post(ApiUrls.seckillShareUrl, null,
				new SecondskillShareCallback(this));
	}

	/**
	 * On null the share fields keep their earlier values, which are null on first use, so the
	 * share dialog can still open with empty data.
	 */
	final void onShareInfoLoaded(RobTicketProduct product) {
		if (product == null) {
			ToastUtil.showToast("分享失败，请稍后重试");

			return;
		}

		productId = product.getProductId();
		shareUrl = product.getShareUrl();
		shareTitle = "【给你便宜乐没够儿】" + product.getProductName();
		shareContent = product.getProductName() + "\n每周二14:00秒杀精彩演出票-星河演艺APP【给你便宜乐没够儿】";

		// The share image URL is the CDN base joined directly to the product's image path, with no
		// separator added here.
		com.bumptech.glide.Glide.with(this)
				.load(ApiUrls.cdnBaseUrl + product.getPsmillImg())
				.asBitmap()
				.into(new SecondskillBitmapTarget(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_nodata:
			noDataLayout.setVisibility(View.GONE);
			checkNetworkAndLoad();
			break;

		case R.id.titleText:
			infoLayout.setVisibility(View.VISIBLE);
			break;

		case R.id.img_back:
			onBackPressed();
			break;

		case R.id.titleShare:
			// The dialog is built once and reused; share data is set again on every tap, so values
			// loaded after the first tap are still used.
			if (shareDialog == null) {
				shareDialog = new ShareDialog2(this, R.style.ListDialog);
			}
			if (shareDialog != null) {
				shareDialog.setShareData(shareTitle, shareImage, shareContent,
						1, shareUrl);

				shareDialog.showWithGravity(Gravity.BOTTOM);
			}
			break;

		case R.id.sk_clear_info:
			infoLayout.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// One listener serves both lists, so the clicked list is told apart by its view id.
		switch (parent.getId()) {
		case R.id.mHorDateLv:
			BuyNowOrder order = (BuyNowOrder) dateList
					.getItemAtPosition(position);

			// The tab highlight moves even when the tapped item is null and the product list is
			// left unchanged.
			dateAdapter.setSelectedIndex(position);

			if (order != null) {
				productAdapter.clear();
				productAdapter.addItems(order.getProductinfo());
				productList.setAdapter(productAdapter);
				productAdapter.notifyDataSetChanged();
			}
			break;

		case R.id.lv:
			ProductSummary product = (ProductSummary) productList
					.getItemAtPosition(position);

			// A product opens only when its status is "2", or when its status is "1" and its id is
			// non-zero. For example, id 0 with status "1" is ignored, while id 0 with status "2"
			// opens with "0".
			if (product != null
					&& ((product.getProductId() != 0 && product.getStatusinfo()
							.equals("1")) || product.getStatusinfo().equals(
							"2"))) {
				Intent intent = new Intent(this, ProductActivity.class);

				intent.putExtra("product_id", "" + product.getProductId());
				startActivity(intent);
			}
			break;
		}
	}
}
