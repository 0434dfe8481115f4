/*
 * Lets the user bind an email address: onClick checks the typed address, then posts it to the
 * server. Page analytics start in onResume and end in onPause.
 */
package com.caltevex.ticketapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;

public class BindEmailActivity extends BaseActivity implements View.OnClickListener {
	private EditText emailInput;//邮箱输入框
	private SharedPreferences prefs;
	SharedPreferences.Editor editor ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind_email);
		prefs = getSharedPreferences("user_login_info", MODE_PRIVATE);
		editor = prefs.edit();
		TextView titleLeft = (TextView) findViewById(R.id.titleLeft);
		titleLeft.setOnClickListener(this);
		TextView titleText = (TextView)findViewById(R.id.titleText);
		titleText.setText("绑定邮箱");
		emailInput = (EditText) findViewById(R.id.et_input_old_password);
		findViewById(R.id.bt_send).setOnClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.BindEmailActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.BindEmailActivity");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			onBackPressed();
			break;
		// Checks run in order: an empty field, then the address format, then the network. Each
		// failure shows its own toast, and nothing is sent.
		case R.id.bt_send://提交绑定
			MobclickAgent.onEvent(this, "bangdingyouxiang_bangding");
			String email = emailInput.getText().toString().trim();
			if (TextUtils.isEmpty(email)) {
				ToastUtil.show("您还没有填写绑定的邮箱");
			} else if(!ValidateUtils.isEmail(email)){
				ToastUtil.show("您输入的邮箱格式有误");
			}
			else if (NetworkUtil.isNetworkConnected(this)) {
				com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
				// The trimmed address is posted as the "mail" field with a progress dialog.
				// BindEmailCallback receives the address to handle the reply.
				params.addBodyParameter("mail", email);
				String url = ApiUrls.updateCustomerMessageUrl;
				HttpManager.postWithDialog(this, url, params,new BindEmailCallback(this, email));
			} else {
				ToastUtil.show(R.string.network_not_connected);
			}
			break;
		default:
			break;
		}
	}
}
