/*
 * Provides a form to register interest in a product, carrying a contact name, phone, city, wished
 * price, quantity and a note. Fields are prefilled from the stored login info and the app's
 * current location. `validateInput` checks the fields in a fixed chain and copies each accepted
 * value into a field. `submitRegistration` then reads those fields and posts them with
 * `postRegistration`, so validation must succeed first. `showDialog` shows an alert whose button
 * click comes back to `onClick` here, which dismisses the dialog and closes the screen.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.lidroid.xutils.ViewUtils;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UndeterminedRegisteActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * These views are filled by ViewUtils.inject in onCreate and are null before that call.
	 */
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleLeft) private TextView backView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleText) private TextView titleView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ur_product_Person) private TextView personView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ur_product_phone) private TextView phoneView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ur_product_thisCity) private TextView cityView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ur_product_price) private TextView priceView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ur_product_number) private TextView numberView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ur_product_postscript) private TextView postscriptView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.ur_product_add) private TextView addView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.view_bottom) private ImageView bottomImage;
	/**
	 * Opened on the "user_login_info" file and read only to prefill name and phone.
	 */
	private SharedPreferences prefs;
	// 意向产品Id
	private int productId;
	String dialogMessage;
	/**
	 * Kept so the dialog's OK click can dismiss it; it is cleared afterwards so the closed dialog
	 * is not held.
	 */
	private AlertDialog dialog;
	private String trueName;
	private String phone;
	private String cityName;
	private int wishPrice;
	private int wishNumber;
	private String info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_undetermined_registe);
		// Must run after setContentView and before initViews, which reads every injected view.
		ViewUtils.inject(this);
		prefs = getSharedPreferences("user_login_info", Context.MODE_PRIVATE);
		// Falls back to 0 when the extra is missing, and 0 is then sent as the productId.
		productId = this.getIntent().getIntExtra("mProductId", 0);
		initViews();
	}

	private void initViews() {
		titleView.setText(R.string.text_Undetermined_title);
		backView.setOnClickListener(this);
		addView.setOnClickListener(this);
		// When the app has no location or no city name, only a hint is shown, so validation forces
		// the user to type a city.
		if (YongLeApplication.getInstance().location != null && YongLeApplication.getInstance().location.getCity() != null) {
			cityView.setText(YongLeApplication.getInstance().location.getCity());
		} else {
			cityView.setHint("请输入您所在城市");
		}
		// An empty stored name leaves the field blank with a hint instead of filling in "".
		if (prefs.getString("user_truename", "").equals("")) {
			personView.setHint("请填写联系人姓名");
		} else {
			personView.setText(prefs.getString("user_truename", ""));
		}
		if (prefs.getString("user_phone", "").equals("")) {
			phoneView.setHint("请输入手机号码");
		} else {
			phoneView.setText(prefs.getString("user_phone", ""));
		}
		// The bottom decoration is scaled to the screen width so it spans the full row.
		Bitmap srcBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.product_item_small_icon);
		bottomImage.setImageBitmap(BitmapUtil.scaleBitmap(ScreenUtil.getScreenWidth(this), srcBitmap));

	}

	/**
	 * The first failing check shows its toast and returns false. Values accepted before the
	 * failure are still written to trueName, phone or cityName, so these fields hold valid data
	 * only after a true result.
	 */
	private boolean validateInput() {
		if (TextUtils.isEmpty(personView.getText().toString())) {
			ToastUtil.show(R.string.text_Undetermined_error);
		} else {
			trueName = personView.getText().toString();
			if (TextUtils.isEmpty(phoneView.getText().toString())) {
				ToastUtil.show(R.string.text_Undetermined_phone1);
			} else {
				if (!ValidateUtils.isMobileNumber(phoneView.getText().toString())) {
					ToastUtil.show(R.string.text_Undetermined_phone2);
				} else {
					phone = phoneView.getText().toString();
					if (TextUtils.isEmpty(cityView.getText().toString())) {
						ToastUtil.show(R.string.text_Undetermined_city);
					} else {
						// The city must be non-empty and must also pass
						// StringUtils.hasNoBasicSymbols before it is accepted.
						if (!StringUtils.hasNoBasicSymbols(cityView.getText().toString())) {
							ToastUtil.show(R.string.text_Undetermined_city2);
						} else {
							cityName = cityView.getText().toString();
							if (TextUtils.isEmpty(priceView.getText().toString())) {
								ToastUtil.show(R.string.text_Undetermined_price);
							} else {
								// Accepts 1 to 4 digits with no leading zero, that is 1 to 9999;
								// "0", "012" and "10000" are rejected, so the parseInt below
								// cannot overflow.
								Pattern p = Pattern.compile("^[1-9]\\d{0,3}$");
								Matcher m = p.matcher(priceView.getText().toString());
								if (!m.find()) {
									ToastUtil.show(R.string.text_Undetermined_price1);
								} else {
									wishPrice = Integer.parseInt(priceView.getText().toString());
									if (TextUtils.isEmpty(numberView.getText().toString())) {
										ToastUtil.show(R.string.text_Undetermined_number);
									} else {
										// The quantity uses the same 1 to 9999 rule as the price.
										Pattern pattern = Pattern.compile("^[1-9]\\d{0,3}$");
										Matcher matcher = pattern.matcher(numberView.getText().toString());
										if (!matcher.find()) {
											ToastUtil.show(R.string.text_Undetermined_number1);
										} else {
											wishNumber = Integer.parseInt(numberView.getText().toString());
											// The postscript is optional and may be sent as an
											// empty string.
											info = postscriptView.getText().toString();
											return true;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}

	private void submitRegistration() {
		if (validateInput()) {
			// The network is checked only after validation, so input errors are still reported
			// when offline.
			if (!NetworkUtil.isNetworkConnected(this)) {
				ToastUtil.show(R.string.checknetwork);
			} else {
				com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
				params.addBodyParameter("productId", String.valueOf(productId));
				params.addBodyParameter("truename", trueName);
				params.addBodyParameter("phone", phone);
				params.addBodyParameter("cityname", cityName);
				params.addBodyParameter("wishprice", String.valueOf(wishPrice));
				params.addBodyParameter("wishnumber", String.valueOf(wishNumber));
				params.addBodyParameter("info", info);
				postRegistration(params);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			this.finish();
			break;
		case R.id.ur_product_add:
			submitRegistration();
			break;
		// This branch expects dialog to have been set by showDialog; confirming also finishes the
		// whole screen.
		case R.id.tv_dialog_ok:
			dialog.dismiss();
			dialog = null;
			finish();
			break;
		default:
			break;
		}
	}

	private void postRegistration(com.lidroid.xutils.http.RequestParams params) {
		// The server reply goes to RegisterCallback2, which is given this activity.
		HttpManager.postWithDialog(this, ApiUrls.addDestineProductUrl, params, new RegisterCallback2(this));
	}

	/**
	 * Passes this activity both as the context and as the click listener, which routes the button
	 * to onClick above.
	 */
	final void showDialog() {
		dialog = DialogUtils.showAlertDialog(this, dialogMessage, this.getString(R.string.text_button_know),
				0, this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.UndeterminedRegisteActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.UndeterminedRegisteActivity");
		MobclickAgent.onResume(this);
	}
}
