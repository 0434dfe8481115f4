/*
 * Lets the user type an anti-counterfeit code, checks it locally and hands it to
 * ResultCodeActivity. The Action extra records how the screen was opened: when it is 1, leaving by
 * the title button or the back key reopens the scanner CaptureActivity first. The entrance extra
 * is passed through unchanged to the result screen.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.hugo.android.scanner.CaptureActivity;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * 
 * @Description 验证码界面
 * 
 */
public class QrCodesRequreActivity extends BaseActivity implements
		View.OnClickListener {

	// 声明控件
	private EditText codeInput;
	private TextView requestButton;
	private int action;
	private int entrance = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcodes_requre);
		initViews();

		Intent intent = getIntent();
		action = intent.getIntExtra("Action", 0);
		entrance = intent.getIntExtra("entrance", 0);
	}

	private void initViews() {
		findViewById(R.id.titleLeft).setOnClickListener(this);
		((TextView)findViewById(R.id.titleText)).setText(R.string.verify_code);
		codeInput = (EditText) findViewById(R.id.input_code);
		requestButton = (TextView) findViewById(R.id.code_request);
		requestButton.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.QrCodesRequreActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.QrCodesRequreActivity");
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			if(action == 1) {
				// 返回扫描界面
				openActivity(CaptureActivity.class);
			}
			finish();
			break;
		case R.id.code_request:
			//防伪查询
			MobclickAgent.onEvent(this, "fangweimachaxun_chaxun");
			// Upper-casing first means a lower-case letter is checked like its capital; for
			// example, o becomes O and is rejected below, while ab12 becomes AB12 and passes.
			String code = codeInput.getText().toString().toUpperCase();
			if (TextUtils.isEmpty(code)) {
				ToastUtil.show("请输入防伪编码");
				break;
			}
			char[] charCodess = code.toCharArray();
			for(int i=0;i<charCodess.length;i++){
				// The first Chinese character found ends the click with a toast; return and break
				// both stop handling here.
				if(StringUtils.isChineseChar(charCodess[i])){
					ToastUtil.show("防伪编码不能为中文字符");
					return;
				}
			}
			if (code.contains("O") || code.contains("I")
					|| code.contains("o") || code.contains("i")) {
				ToastUtil.show("防伪编码不包括O和I两个字母");
				break;
			}
			goToResult(code);
			break;
		default:
			break;
		}
	}

	/**
	 * The result screen gets the code with Action fixed at 0, and this screen finishes so that
	 * going back from the result does not return here.
	 */
	private void goToResult(String code) {
		Intent intent = new Intent();
		intent.putExtra("verifyCode", code);
		intent.putExtra("Action", 0);
		intent.putExtra("entrance", entrance);
		intent.setClass(this,ResultCodeActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_right_in,R.anim.activity_right_out);
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(action == 1) {
				// 返回扫描界面
				Intent intent = new Intent(this, CaptureActivity.class);
				startActivity(intent);
			}
		}
		// The back key still reaches the default handling after the scanner is started, so this
		// screen closes as well.
		return super.onKeyDown(keyCode, event);
	}
}
