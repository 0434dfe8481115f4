/*
 * Runs the order screen for a film ticket. It reads the play id, sale price and ticket name from
 * the launching Intent, then lets the user change the ticket count with plus and minus buttons
 * while the shown total follows. On submit it checks the count and phone number, then posts the
 * order through HttpManager. `count`, `price` and `phone` are shared between the click handler and
 * `postOrder`, so `phone` must be captured before the request is built. `finishPreviousActivities`
 * closes the earlier screens of the purchase flow through their static instances.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.http.RequestParams;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.ChannelUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

public class TongFilmOrderActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * The default of 25 is always replaced in onCreate by the parsed SalePrice extra, so only the
	 * launching Intent decides the real unit price.
	 */
	private int price = 25;
	/**
	 * Starts at one ticket; the buttons keep it between 0 and 10, and submit rejects 0.
	 */
	int count = 1;
	private TextView priceText;
	private TextView countText;
	TextView totalPriceText;
	private EditText phoneEdit;
	/**
	 * Set only in the submit branch just before postOrder, which reads it for the customerPhone
	 * parameter.
	 */
	String phone;
	private String productPlayId;
	private String salePrice;
	private String ticketName;
	private String ticketNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_film_tong_order);
		productPlayId = getIntent().getStringExtra("productPlayId");
		salePrice = getIntent().getStringExtra("SalePrice");
		ticketName = getIntent().getStringExtra("TicketName");
		ticketNo = getIntent().getStringExtra("TicketNo");
		findViewById(R.id.titleLeft).setOnClickListener(this);
		((TextView) findViewById(R.id.titleText)).setText(ticketName);

		priceText = (TextView) findViewById(R.id.tv_singer_price);
		countText = (TextView) findViewById(R.id.tv_counts);
		totalPriceText = (TextView) findViewById(R.id.tv_all_price);
		findViewById(R.id.num_add).setOnClickListener(this);
		findViewById(R.id.submit_order).setOnClickListener(this);
		findViewById(R.id.num_reduce).setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.et_submit_order_phone);

		// SalePrice must be an integer string: a missing extra or a value like "25.5" makes
		// Integer.valueOf throw here.
		price = Integer.valueOf(salePrice);
		priceText.setText("¥" + price);
		// The first total is one ticket's price and is shown unformatted, while later totals pass
		// through StringUtils.formatPrice.
		totalPriceText.setText(price + "元");
		countText.setText(count + "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			onBackPressed();
			break;
		case R.id.num_reduce:
			// Minus stops at 0; for example 1 goes to 0 and the total becomes formatPrice("0"),
			// and submit then refuses the order.
			if (count > 0) {
				countText.setText(String.valueOf(--count));
				String formattedTotal = StringUtils.formatPrice(count * price + "");
				totalPriceText.setText(formattedTotal + "元");
			}

			break;
		case R.id.num_add:
			// At 10 the toast shows and count is left unchanged, so 10 is the most one order can
			// carry.
			if (count >= 10) {
				ToastUtil.show("最多购买10张票");
			} else {
				countText.setText(String.valueOf(++count));
				// The total is rebuilt from scratch each time, for example 3 * 25 gives "75"
				// before formatting.
				String formattedTotal = StringUtils.formatPrice(count * price + "");
				totalPriceText.setText(formattedTotal + "元");
			}

			break;
		case R.id.submit_order:
			MobclickAgent.onEvent(this, "submit_tong_order");
			// Checks run in order (count, empty phone, phone format), and each failure shows a
			// toast and returns without posting anything.
			if (count <= 0) {
				ToastUtil.show("亲 至少购买一张票");
				return;
			}
			phone = phoneEdit.getText().toString();

			if (TextUtils.isEmpty(phone)) {
				ToastUtil.show("亲 请输入你的手机号码");
				return;
			}

			if (!ValidateUtils.isMobileNumber(phone)) {
				ToastUtil.show("亲 请输入有效的手机号码");
				return;
			}
			postOrder();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		}

	}

	private void postOrder() {
		// When offline only a toast is shown; no request is queued for later.
		if (!NetworkUtil.isNetworkConnected(this)) {
			ToastUtil.show(R.string.network_not_connected);
		} else {
			RequestParams params = new RequestParams();
			params.addBodyParameter("productPlayId", productPlayId);
			// productType is always "0" here, and num carries the count as it was when submit was
			// tapped.
			params.addBodyParameter("productType", "0");
			params.addBodyParameter("num", count + "");
			params.addBodyParameter("version", String.valueOf(ChannelUtil.getVersionCode(getApplicationContext())));
			params.addBodyParameter("customerPhone", "" + phone);
			params.addBodyParameter("equipmentsystem", DialogUtils.getEquipmentSystem(getApplicationContext()));

			// The reply is handled by OrderCallback, which is given this activity so it can act on
			// the screen.
			HttpManager.postWithDialog(this, ApiUrls.movieCreateOrderUrl, params, new OrderCallback(this));
		}
	}

	/**
	 * Each earlier screen is reached through a static getInstance, which can be null when that
	 * screen is already gone, so every call is guarded.
	 */
	final void finishPreviousActivities() {
		if (SelectFilmNumberActivity.getInstance() != null) {
			SelectFilmNumberActivity.getInstance().finish();
		}
		if (SelectFilmActivity.getInstance() != null) {
			SelectFilmActivity.getInstance().finish();
		}
		if (FilmDetailsActivity.getInstance() != null) {
			FilmDetailsActivity.getInstance().finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name here must match the one passed to onPageEnd in onPause so the analytics
		// start and end pair up.
		MobclickAgent.onPageStart("com.caltevex.ticketapp.TongFilmOrderActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.TongFilmOrderActivity");
	}

}
