/*
 * Lets a user change their password through three masked fields, each with a show/hide icon pair,
 * and a confirm button. On confirm, the trimmed inputs pass three checks in order, and the first
 * failure shows a toast and stops. The checks are: no field empty, both new entries pass
 * StringUtils.isValidPassword, and the two new entries are equal. Only after that, and only with a
 * network connection, are the old and new password posted to changePasswordUrl through
 * HttpManager.postWithDialog. ChangePasswordCallback receives the new password string. Page start
 * and end are reported to analytics in onResume and onPause under the same page name.
 */
package com.caltevex.ticketapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * 修改密码界面
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText repeatPasswordEdit;
	/**
	 * A private preferences file named "user_login_info", opened in onCreate together with an
	 * editor.
	 */
	private SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Each field has a show and a hide icon. onClick swaps which icon is visible each time the
	 * field's masking changes.
	 */
	private ImageView showOldIcon, hideOldIcon;
	private ImageView showNewIcon, hideNewIcon;
	private ImageView showRepeatIcon, hideRepeatIcon;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_password);
		prefs = getSharedPreferences("user_login_info", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// 返回
		TextView backText = (TextView) findViewById(R.id.titleLeft);
		backText.setOnClickListener(this);

		TextView title = (TextView) findViewById(R.id.titleText);
		title.setText("修改密码");
		oldPasswordEdit = (EditText) findViewById(R.id.et_input_old_password);
		newPasswordEdit = (EditText) findViewById(R.id.et_input_new_password);
		repeatPasswordEdit = (EditText) findViewById(R.id.et_input_new_repeat_password);
		
		showOldIcon= (ImageView) findViewById(R.id.show_password_old);
		hideOldIcon= (ImageView) findViewById(R.id.hide_password_old);
		showOldIcon.setOnClickListener(this);
		hideOldIcon.setOnClickListener(this);
		
		
		showNewIcon= (ImageView) findViewById(R.id.show_password_new1);
		hideNewIcon= (ImageView) findViewById(R.id.hide_password_new1);
		showNewIcon.setOnClickListener(this);
		hideNewIcon.setOnClickListener(this);
		
		showRepeatIcon= (ImageView) findViewById(R.id.show_password_new2);
		hideRepeatIcon= (ImageView) findViewById(R.id.hide_password_new2);
		showRepeatIcon.setOnClickListener(this);
		hideRepeatIcon.setOnClickListener(this);
		
		// 完成按钮
		findViewById(R.id.bt_send).setOnClickListener(this);

	}
	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause, or the two analytics
		// calls will not pair up.
		MobclickAgent.onPageStart("com.caltevex.ticketapp.ChangePasswordActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.ChangePasswordActivity");
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		String oldPasswordStr;
		String newPasswordStr;
		String newRepeatPasswordStr;
		switch (id) {
		case R.id.titleLeft:
			onBackPressed();
			break;
		case R.id.bt_send:
			MobclickAgent.onEvent(this, "xiugaimima_queding");
			// Surrounding spaces are removed, so " abc123 " is checked and sent as "abc123".
			oldPasswordStr = oldPasswordEdit.getText().toString().trim();
			newPasswordStr = newPasswordEdit.getText().toString().trim();
			newRepeatPasswordStr = repeatPasswordEdit.getText().toString().trim();
			if (TextUtils.isEmpty(oldPasswordStr) || TextUtils.isEmpty(newPasswordStr) || TextUtils.isEmpty(newRepeatPasswordStr)) {
				ToastUtil.show("有选项为空");
				return;
			}
			// Both new entries are checked on their own. The toast tells the user the rule that
			// isValidPassword enforces.
			if (!StringUtils.isValidPassword(newPasswordStr) || !StringUtils.isValidPassword(newRepeatPasswordStr)) {
				ToastUtil.show("密码由6-18位字母、数字、下划线组成，不能包含其他特殊字符");
				return;
			}
			// Equality is checked only after both entries are valid. Two valid but different
			// passwords therefore get the disagree message, not the format message.
			if (!newPasswordStr.equals(newRepeatPasswordStr)) {
				ToastUtil.show(R.string.password_disagree);
				return;
			}
			
			// Without a connection nothing is sent and the typed values stay in the fields.
			if (NetworkUtil.isNetworkConnected(this)) {
				RequestParams params = new RequestParams();
				params.addBodyParameter("password", oldPasswordStr);
				params.addBodyParameter("newPassword", newPasswordStr);
				params.addBodyParameter("newPassword2", newPasswordStr);
				HttpManager.postWithDialog(this, ApiUrls.changePasswordUrl, params, new ChangePasswordCallback(this, newPasswordStr));
			} else {
				ToastUtil.show(R.string.network_not_connected);
			}
			break;
		// Plain-text display: the show icon hides and the hide icon appears. The cursor is then
		// moved back to the end of the text so typing continues there.
		case R.id.show_password_old:
			showOldIcon.setVisibility(View.GONE);
			hideOldIcon.setVisibility(View.VISIBLE);
			oldPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			Editable e1 = oldPasswordEdit.getText();
			Selection.setSelection(e1,  e1.length());
			break;
		// Masks the old password again and restores the show icon, keeping the cursor at the end.
		case R.id.hide_password_old:
			showOldIcon.setVisibility(View.VISIBLE);
			hideOldIcon.setVisibility(View.GONE);
			oldPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			Editable e2 = oldPasswordEdit.getText();
			Selection.setSelection(e2,  e2.length());
			break;
		// The same show and hide pattern is repeated for the new password and, below, for the
		// repeat field.
		case R.id.show_password_new1:
			showNewIcon.setVisibility(View.GONE);
			hideNewIcon.setVisibility(View.VISIBLE);
			newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			Editable e3 = newPasswordEdit.getText();
			Selection.setSelection(e3,  e3.length());
			break;
		case R.id.hide_password_new1:
			showNewIcon.setVisibility(View.VISIBLE);
			hideNewIcon.setVisibility(View.GONE);
			newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			Editable e4 = newPasswordEdit.getText();
			Selection.setSelection(e4,  e4.length());
			break;
		case R.id.show_password_new2:
			showRepeatIcon.setVisibility(View.GONE);
			hideRepeatIcon.setVisibility(View.VISIBLE);
			repeatPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			Editable e5 = repeatPasswordEdit.getText();
			Selection.setSelection(e5,  e5.length());
			break;
		case R.id.hide_password_new2:
			showRepeatIcon.setVisibility(View.VISIBLE);
			hideRepeatIcon.setVisibility(View.GONE);
			repeatPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			Editable e6 = repeatPasswordEdit.getText();
			Selection.setSelection(e6,  e6.length());
			break;
		default:
			break;
		}
	}


}
