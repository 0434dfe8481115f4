/*
 * Final step of the e-wallet setup, where the user sets a payment password twice with show and
 * hide toggles on each field. A click on the go button runs the checks in a fixed order and stops
 * at the first failure with a toast. Only after all of them pass does it check the network and
 * post both entries to walletSetPayPasswordUrl. StepFiveCallback receives this activity and
 * handles the reply.
 */
package com.caltevex.ticketapp;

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

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;
import com.lidroid.xutils.http.RequestParams;

public class EWalletStepFiveActivity extends StepLineActivity {

	/**
	 * Its width is set by setStepLineWidth for step 5.
	 */
	@ViewInject(R.id.img_table_line)
	private ImageView lineImage;
	@ViewInject(R.id.tv_ewallet_go)
	private TextView goButton;
	/**
	 * Each password field has an icon pair, of which only one is visible at a time; a click swaps
	 * them and changes how the text is drawn.
	 */
	@ViewInject(R.id.iv_unvisible1)
	private ImageView hidePasswordButton1;
	@ViewInject(R.id.iv_visible1)
	private ImageView showPasswordButton1;
	@ViewInject(R.id.iv_unvisible2)
	private ImageView hidePasswordButton2;
	@ViewInject(R.id.iv_visible2)
	private ImageView showPasswordButton2;
	@ViewInject(R.id.et_setting_password)
	private EditText passwordEdit;
	@ViewInject(R.id.et_confirm_password)
	private EditText confirmPasswordEdit;
	
	/**
	 * Filled only when the go button is clicked.
	 */
	private String password;
	private String confirmPassword;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ewallet_stepfive);
		ViewUtils.inject(this);
		
		// 进度条
		setStepLineWidth(lineImage, 5);
		
		// The activity itself is the click listener for every control, and onClick dispatches on
		// the view id.
		goButton.setOnClickListener(this);
		hidePasswordButton1.setOnClickListener(this);
		showPasswordButton1.setOnClickListener(this);
		hidePasswordButton2.setOnClickListener(this);
		showPasswordButton2.setOnClickListener(this);
		// 顶部
		findViewById(R.id.titleLeft).setOnClickListener(this);
		((TextView) findViewById(R.id.titleText)).setText(R.string.text_ewallet_stepfive);
		
		// Both fields start masked.
		passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
		confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			break;
		case R.id.iv_unvisible1:
			showPasswordButton1.setVisibility(View.VISIBLE);
			hidePasswordButton1.setVisibility(View.GONE);
			// Masks the text again.
			passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			Editable etext = passwordEdit.getText();
			// Puts the cursor back at the end after the transformation changes.
			Selection.setSelection(etext, etext.length());
			break;
		case R.id.iv_visible1:
			showPasswordButton1.setVisibility(View.GONE);
			hidePasswordButton1.setVisibility(View.VISIBLE);
			// Shows the text in plain form.
			passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			etext = passwordEdit.getText();
			Selection.setSelection(etext, etext.length());
			break;
		case R.id.iv_unvisible2:
			showPasswordButton2.setVisibility(View.VISIBLE);
			hidePasswordButton2.setVisibility(View.GONE);
			confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			etext = confirmPasswordEdit.getText();
			Selection.setSelection(etext, etext.length());
			break;
		case R.id.iv_visible2:
			showPasswordButton2.setVisibility(View.GONE);
			hidePasswordButton2.setVisibility(View.VISIBLE);
			confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			etext = confirmPasswordEdit.getText();
			Selection.setSelection(etext, etext.length());
			break;
			//点击完成
		case R.id.tv_ewallet_go:
			// The checks run in this order: password empty, length 8 to 20, all digits or all
			// letters, confirmation empty, mismatch. For example, "12345678" passes the length
			// check but fails the type check, and "abc123" fails on length.
			password = passwordEdit.getText().toString();
			confirmPassword = confirmPasswordEdit.getText().toString();
			//判断输入是否合理
			if(TextUtils.isEmpty(password)){
				ToastUtil.show("请设置您的支付密码");
			}else{
				if(!ValidateUtils.checkLength(password, 8, 20)){
					ToastUtil.showResource(R.string.text_password_length);
				}else{
					if(ValidateUtils.isDigitsOnly(password) || ValidateUtils.isLettersOnly(password)){
						ToastUtil.showResource(R.string.text_password_type);
					}else{
						if(TextUtils.isEmpty(confirmPassword)){
							ToastUtil.show("请再次输入支付密码");
						}else{
							if(!confirmPassword.equals(password)){
								ToastUtil.showResource(R.string.text_password_disagree);
							}else{
								//发送请求
								if(NetworkUtil.isNetworkConnected(getApplicationContext())){
									requestSetPassword(password,confirmPassword);
								}else{
									ToastUtil.showResource(R.string.network_not_connected);
								}
							}
						}
					}
				}
			}
			break;

		default:
			break;
		}
	}
	//提交密码
	private void requestSetPassword(String password1, String password2) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("password1", password1);
		params.addBodyParameter("password2", password2);
		// Both entries are sent, although they are equal by this point.
		HttpManager.postWithDialog(this, ApiUrls.walletSetPayPasswordUrl, params, new StepFiveCallback(this));
	}
	
}
