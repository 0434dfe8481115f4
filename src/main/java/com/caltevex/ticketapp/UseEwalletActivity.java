/*
 * Pays part of an order from the user's e-wallet. The screen loads the balance when it opens, and
 * again when the no-data view is tapped after a failed or offline load. The order total and the
 * product and play ids come from the launching Intent. On confirm, the amount and payment password
 * are checked, then posted with those ids. The balance request is handled by
 * `EwalletStatusCallback` and the payment by `EwalletBalanceCallback`, and both are given this
 * activity.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

public class UseEwalletActivity extends BaseActivity implements View.OnClickListener {
	private int productId;
	private int productPlayId;
	private String totalPrice;
	// 支付密码
	private EditText passwordEdit;

	// 支付金额
	private EditText amountEdit;
	// "loading"视图
	RelativeLayout loadingLayout;
	// “没有数据”视图
	private TextView noDataView;
	// 余额：
	TextView balanceText;
	private float amount;
	private float totalAmount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use_ewallet);
		totalPrice = getIntent().getStringExtra("totalPrice");
		// The extra key is read exactly as "prouctId"; if the launcher uses another key productId
		// stays 0.
		productId = getIntent().getIntExtra("prouctId", 0);
		productPlayId = getIntent().getIntExtra("productPlayId", 0);
		balanceText = (TextView) findViewById(R.id.tv_e_wallet_surplus_money);
		findViewById(R.id.tv_e_wallet_ok).setOnClickListener(this);
		amountEdit = (EditText) findViewById(R.id.et_e_wallet_pay_money);
		passwordEdit = (EditText) findViewById(R.id.et_e_wallet_pay_pwd);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		noDataView = (TextView) findViewById(R.id.nodata);
		// The no-data view doubles as a retry button for the balance load.
		noDataView.setOnClickListener(this);
		((TextView) findViewById(R.id.titleLeft)).setOnClickListener(this);
		((TextView) findViewById(R.id.titleText)).setText("使用电子钱包");

		loadBalance();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.nodata:
			noDataView.setVisibility(View.GONE);
			loadBalance();
			break;
		case R.id.titleLeft:
			finish();
			break;
		case R.id.tv_e_wallet_ok:
			String password = passwordEdit.getText().toString();
			String amountStr = amountEdit.getText().toString();
			// Checks run in order: amount empty, password empty, parse, positive amount, amount
			// below total, then password length.
			if (TextUtils.isEmpty(amountStr)) {
				ToastUtil.show("请输入使用的金额");
				return;
			}
			if (TextUtils.isEmpty(password)) {
				ToastUtil.show("请输入支付密码！");
				return;
			}
			// On a parse failure the payment stops with an error message.
			try {
				amount = Float.valueOf(amountStr);
				// A missing or non-numeric totalPrice fails here too and shows the same message as
				// a bad amount.
				totalAmount = Float.valueOf(totalPrice);
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.show("请输入正确的金额");
				return;
			}
			if (amount <= 0) {
				ToastUtil.show("请输入正确的金额");
				return;
			}
			// The amount must be strictly below the order total; with a total of 50, 49.5 passes
			// and 50 is rejected.
			if (amount >= totalAmount) {
				ToastUtil.show("使用的金额已超过订单金额");
				return;
			}
			// Passwords of 8 to 20 characters pass this length check.
			if (!ValidateUtils.checkLength(password, 8, 20)) {
				ToastUtil.show(R.string.text_password_length);
				return;
			}
			submitPayment(password);
			break;
		default:
			break;
		}
	}

	/**
	 * When offline no request is made; the no-data view is shown so the user can retry.
	 */
	private void loadBalance() {
		if (NetworkUtil.isNetworkConnected(this)) {
			requestBalance();
		} else {
			noDataView.setVisibility(View.VISIBLE);
		}
	}

	private void submitPayment(String password) {
		RequestParams params = new RequestParams();
		// The password goes with the checked amount and the product and play ids it is paid on.
		params.addBodyParameter("ewalletPassword", password);
		// The float is sent in Java's float format, so an input of "12" goes out as "12.0".
		params.addBodyParameter("money", amount + "");
		params.addBodyParameter("productId", productId + "");
		params.addBodyParameter("productPlayId", productPlayId + "");
		HttpManager.postWithDialog(this, ApiUrls.ewalletPayUrl, params, new EwalletBalanceCallback(this));
	}

	private void requestBalance() {
		RequestParams params = new RequestParams();
		// Sent with no parameters and without a progress dialog, unlike the payment request.
		HttpManager.post(ApiUrls.walletPaymentUrl, params, new EwalletStatusCallback(this));
	}
}
