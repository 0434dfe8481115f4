package com.caltevex.ticketapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.adapter.UserInfoAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.MyFontTextView;

/**
 * 账户合并: a logged-in account whose isVerify is 0 or 2 has to confirm the merge of the
 * accounts under its phone number before going on. The settings request tells whether the
 * password is asked (AccountMergeCallback2); the merge request answers with the merged accounts
 * (AccountMergeCallback). Leaving without merging logs the user out (AccountClearClickListener).
 * Opened from LoginActivity (request 112, extras isVerify, phone, name, pwd; the result carries
 * user_name and user_password for a new login) and from MainActivity (extra isVerify only).
 */
public class AccountMergeActivity extends BaseActivity implements View.OnClickListener {

	/** Endpoint paths for this screen; no other class names a URL for them. */
	static final String mergeSettingUrl = ApiUrls.secureBaseUrl + "customers/mergeAccountSetting";
	static final String mergeAccountUrl = ApiUrls.secureBaseUrl + "customers/mergeAccount";

	SharedPreferences loginPrefs;
	SharedPreferences cachePrefs;

	/** isVerify of the login result; only 0 shows the success toast. */
	int verifyType;
	String userName;
	String userPassword;
	private String phone;

	boolean needPassword = false;
	LinearLayout passwordLayout;
	private EditText passwordEdit;
	private TextView phoneText;
	private TextView submitButton;

	LinearLayout userListLayout;
	ListView userListView;
	UserInfoAdapter userInfoAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_merge);
		loginPrefs = getSharedPreferences("user_login_info", Activity.MODE_PRIVATE);
		cachePrefs = getSharedPreferences("cache_info", Activity.MODE_PRIVATE);

		Intent intent = getIntent();
		verifyType = intent.getIntExtra("isVerify", 0);
		phone = intent.getStringExtra("phone");
		if (phone == null) {
			phone = loginPrefs.getString("user_phone", "");
		}
		userName = intent.getStringExtra("name");
		if (userName == null) {
			userName = loginPrefs.getString("user_name", "");
		}
		userPassword = intent.getStringExtra("pwd");
		if (userPassword == null) {
			userPassword = "";
		}
		initViews();
		loadMergeSetting();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.AccountMergeActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.AccountMergeActivity");
	}

	private void initViews() {
		findViewById(R.id.titleLeft).setOnClickListener(this);
		((TextView) findViewById(R.id.titleText)).setText("账户合并");
		phoneText = (TextView) findViewById(R.id.tv_merge_phone);
		passwordLayout = (LinearLayout) findViewById(R.id.PassWordlayout);
		passwordEdit = (EditText) findViewById(R.id.et_merge_password);
		submitButton = (TextView) findViewById(R.id.tv_merge_submit);
		submitButton.setOnClickListener(this);
		userListLayout = (LinearLayout) findViewById(R.id.ll_merge_userlist);
		userListView = (ListView) findViewById(R.id.lv_merge_userlist);
		findViewById(R.id.tv_merge_finish).setOnClickListener(this);
		passwordLayout.setVisibility(View.GONE);
		userListLayout.setVisibility(View.GONE);
		submitButton.setEnabled(false);
	}

	private void loadMergeSetting() {
		if (NetworkUtil.isNetworkConnected(this)) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("isVerify", verifyType + "");
			HttpManager.post(mergeSettingUrl, params, new AccountMergeCallback2(this));
		} else {
			ToastUtil.show(R.string.network_not_connected);
		}
	}

	/**
	 * Runs after the settings answer: shows the phone number and opens the submit button.
	 */
	final void updateViews() {
		phoneText.setText(phone);
		submitButton.setEnabled(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			confirmExit();
			break;
		case R.id.tv_merge_submit:
			if (needPassword) {
				String password = passwordEdit.getText().toString();
				if (TextUtils.isEmpty(password)) {
					ToastUtil.show("请输入密码");
					return;
				}
				userPassword = password;
			}
			if (NetworkUtil.isNetworkConnected(this)) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("isVerify", verifyType + "");
				params.addBodyParameter("mobileNo", phone);
				if (needPassword) {
					params.addBodyParameter("password", userPassword);
				}
				HttpManager.postWithDialog(this, mergeAccountUrl, params, new AccountMergeCallback(this));
			} else {
				ToastUtil.show(R.string.network_not_connected);
			}
			break;
		case R.id.tv_merge_finish:
			// The merged accounts have been shown: go on as in the empty-list case.
			Intent intent = new Intent();
			Bundle b = new Bundle();
			b.putString("user_name", userName);
			b.putString("user_password", userPassword);
			intent.putExtras(b);
			setResult(Activity.RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 退出确认: leaving without a merge logs the user out.
	 */
	private void confirmExit() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.delete_dialog);
		((MyFontTextView) window.findViewById(R.id.tv_title)).setText("还未完成账户合并 确定要退出吗？");
		window.findViewById(R.id.tv_dialog_ok).setOnClickListener(new AccountClearClickListener(this, dialog));
		window.findViewById(R.id.tv_dialog_cancle).setOnClickListener(new DialogCancelClickListener(this, dialog));
	}

	/**
	 * 登出: tells the server; the local data is already cleared by AccountClearClickListener.
	 */
	final void requestLogout() {
		HttpManager.post(ApiUrls.logoutUrl, null, new AccountMergeCallback3(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
