/*
 * Wallet top-up screen: it validates the typed amount, maps the checked payment radio to a method
 * code and posts both to ApiUrls.walletRechargeUrl, handing the reply to EWalletRechargeCallback.
 * It registers itself with the PayManager singleton, whose onPaySuccess call closes the screen.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.PayManager;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

/**
 * 
 *         类说明：我的电子钱包——》充值界面
 */
public class EWalletRechargeActivity extends BaseActivity implements
		OnClickListener,PayManager.PayCallback
		 {

	private TextView titleLeftView;
	private TextView titleText;
	private Button rechargeButton;
	
	private RadioGroup payMethodGroup;
	private EditText moneyInput;
	private double amount = 0.0;
	/**
	 * Codes 1 and 2 are sent as pay_method for the two radio buttons; when neither is checked it
	 * keeps its previous value, which starts at 1.
	 */
	int payMethod = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		initView();
	}

	private void initView() {
		titleLeftView = (TextView) findViewById(R.id.titleLeft);
		titleText = (TextView) findViewById(R.id.titleText);
		moneyInput = (EditText) findViewById(R.id.et_e_wallet_recharge_money);
		rechargeButton = (Button) findViewById(R.id.btn_recharge_two);
		payMethodGroup = (RadioGroup) findViewById(R.id.rg_e_wallet_pay);

		titleLeftView.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		// Registered here, so the PayManager singleton holds this activity as its callback until
		// another one replaces it.
		PayManager.getInstance().setCallback(this);
		
		titleText.setText(R.string.text_ewallet_recharge);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:// 返回按钮
			finish();
			break;
		case R.id.btn_recharge_two:
			submitRecharge();
			break;

		default:
			break;
		}
	}

	private void submitRecharge() {
		String money = moneyInput.getText().toString();
		// Checks run in order: empty, format through ValidateUtils, below 0.01, then 1,000,000 or
		// more; each failure shows a toast and sends nothing. Example: "0.005", if the format
		// check accepts it, stops at the minimum, "1000000" stops at the maximum, and "50" goes on
		// to the request.
		if (TextUtils.isEmpty(money)) {
			ToastUtil.show("请输入充值金额");
		} else {
			if (ValidateUtils.isValidAmount(money)) {
				amount = Double.valueOf(money);
				if (amount < .01) {
					ToastUtil.show("请输入大于0.01元的金额");
				} else {
					if (amount >= 1000000) {
						ToastUtil.show("请输入小于100万元的金额");
					} else {
						switch (payMethodGroup.getCheckedRadioButtonId()) {
						case R.id.rbtn_e_wallet_recharge_alipay:
							payMethod = 1;
							break;
						case R.id.rbtn_e_wallet_recharge_baidupay:
							payMethod = 2;
							break;
						default:
							break;
						}
						requestRecharge();
					}
				}
			} else {
				ToastUtil.show("输入的金额不合法");
			}
		}
	}

	@Override
	public void onPaySuccess() {
		finish();
		
	}

	/**
	 * 充值请求
	 */
	private void requestRecharge() {
		RequestParams requestParams = new RequestParams();
		// amount+"" uses Double's text form, so an entry of 50 is posted as "50.0".
		requestParams.addBodyParameter("money", amount+"");
		requestParams.addBodyParameter("pay_method", payMethod+"");
		HttpManager.getWithDialog(this, ApiUrls.walletRechargeUrl,
				requestParams, new EWalletRechargeCallback(this));
	}

	
}
