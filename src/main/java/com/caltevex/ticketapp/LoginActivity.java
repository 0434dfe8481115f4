/*
 * Runs the member sign-in screen: a phone-and-password form, plus WeChat, QQ and Weibo buttons
 * that each turn a third-party grant into a code for the server. Both paths build a parameter map
 * from the device details gathered in initViews and post it with a progress dialog, naming this
 * activity as the callback. A reply that carries data goes to onLoginSuccess, which stores the
 * session, rewrites the user_login_info preferences and either finishes or opens the account-merge
 * screen. Failure replies may reveal a captcha row, and later password logins then send its text.
 * Results from the register and merge screens come back through onActivityResult and start a new
 * password login.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hugo.android.scanner.CaptureActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CustomerResult;
import com.caltevex.ticketapp.model.OrderParams;
import com.caltevex.ticketapp.model.UserInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.net.HttpXUtilsManager;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.net.XUtilsCallbackAdapter;
import com.caltevex.ticketapp.util.ChannelUtil;
import com.caltevex.ticketapp.util.ChannelUtil;
import com.caltevex.ticketapp.util.DesEncryptor;
import com.caltevex.ticketapp.util.GetImage;
import com.caltevex.ticketapp.util.Md5Util;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.WeiboLoginHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the click listener for every button and as the reply callback for every login
 * post, so one class handles both the input and the result of each attempt.
 */
public class LoginActivity extends BaseActivity implements OnClickListener,
		HttpCallback, XUtilsCallback {
	/**
	 * Points at the live screen from onCreate until onDestroy, so code outside the activity can
	 * reach it; it reads null once the screen is destroyed.
	 */
	private static LoginActivity instance;

	public static LoginActivity getInstance() {
		return instance;
	}

	EditText validateEdit;
	private TextView reloadingText;
	/**
	 * Taken from the "Action" extra and -1 when absent; only the value 1 matters here, and it
	 * sends the user to CaptureActivity after a login or on back.
	 */
	private int action;
	private YongLeApplication application;

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (YongLeApplication) getApplication();
		instance = this;
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);
		loginPrefs = this.getSharedPreferences("user_login_info", MODE_PRIVATE);
		// Runs before initViews because initViews sets a click listener on reloadingText, which
		// this call looks up.
		initValidateViews();
		initViews();
		// Only models whose name has more than one word are checked: "MI X" hides the third-party
		// login row, "ABC 1" shows it, and a one-word name leaves the layout's own visibility.
		String[] model = android.os.Build.MODEL.split(" ");
		if (model.length > 1) {
			if (model[0].equals("MI")) {
				anotherLoginLayout.setVisibility(View.GONE);
			} else {
				anotherLoginLayout.setVisibility(View.VISIBLE);
			}
		}
		pushAgent = PushAgent.getInstance(this);
		pushAgent.enable();
		// The registration id is kept as deviceToken and sent with every login request and also
		// saved to preferences after success.
		deviceToken = pushAgent.getRegistrationId();
		Intent intent = getIntent();
		if (intent != null) {
			action = getIntent().getIntExtra("Action", -1);
			handleIntent(intent);
		}
	}

	private void initValidateViews() {
		validateEdit = (EditText) findViewById(R.id.edit_login_validate);
		reloadingText = (TextView) findViewById(R.id.tv_login_reloading);
	}

	/**
	 * Fetches a new captcha from the server and decodes its JSON reply into a bitmap; a reply that
	 * fails to parse leaves the old image and only prints the stack trace.
	 */
	public void loadValidateImage() {
		loginPicImage = (ImageView) findViewById(R.id.img_login_pic); // 登录验证码图片
		HttpXUtilsManager.get(ApiUrls.gainValidateCode64Url, null,
				new XUtilsCallbackAdapter() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						super.onSuccess(responseInfo);
						try {
							Bitmap captchaBitmap = GetImage.decodeImage(new JSONObject(responseInfo.result));
							loginPicImage.setImageBitmap(captchaBitmap);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Fills the form from the "user_name" and "user_password" extras and logs in at once only when
	 * both are present and pass checkInput.
	 */
	private void handleIntent(Intent intent) {
		String mobileNo = intent.getStringExtra("user_name");
		if (!TextUtils.isEmpty(mobileNo)) {
			mobileNoEdit.setText(mobileNo);
		}

		String password = intent.getStringExtra("user_password");
		if (!TextUtils.isEmpty(mobileNo) && !TextUtils.isEmpty(password)) {

			// The password must be in the field before checkInput runs, because the symbol and
			// length checks read the fields, not the arguments.
			passwordEdit.setText(password);

			if (checkInput(mobileNo, password)) {
				loginWithPassword(mobileNo, password);
			}
		}
	}

	@ViewInject(R.id.txtMobileNo)
	EditText mobileNoEdit;
	@ViewInject(R.id.txtPassword)
	EditText passwordEdit;
	@ViewInject(R.id.titleText)
	TextView titleText;
	@ViewInject(R.id.titleLeft)
	TextView titleLeft;
	@ViewInject(R.id.regist)
	TextView registButton;
	@ViewInject(R.id.login)
	TextView loginButton;
	@ViewInject(R.id.no_remmend_password)
	TextView forgotPasswordButton;
	@ViewInject(R.id.btn_login_sina)
	ImageView sinaLoginButton;
	@ViewInject(R.id.btn_login_qq)
	ImageView qqLoginButton;
	@ViewInject(R.id.btn_login_wx)
	ImageView wxLoginButton;
	ImageView backgroundImage;
	@ViewInject(R.id.login_validation_layout)
	RelativeLayout validationLayout;
	@ViewInject(R.id.another_login)
	LinearLayout anotherLoginLayout;
	PushAgent pushAgent;
	String deviceToken;
	@ViewInject(R.id.img_login_pic)
	ImageView loginPicImage;

	@ViewInject(R.id.ll_user_services)
	private LinearLayout userServicesLayout;
	@ViewInject(R.id.ll_webview)
	private LinearLayout webviewLayout;

	private ImageView showPasswordImage;
	private ImageView hidePasswordImage;
	private SharedPreferences loginPrefs;
	private WeiboLoginHelper weiboAuthHelper;
	private String cookieValue = "";
	/**
	 * Device details sent with each login: index 0 is the model, 1 "Android" plus the release, 2
	 * the app version, 3 the channel, and an optional index 4 holds the code of the chosen login
	 * path.
	 */
	List<String> phoneInfo = new ArrayList<String>();
	/**
	 * True after a third-party login starts and false after a password login starts;
	 * onLoginSuccess uses it to pick the session type and whether to keep the name and password.
	 */
	boolean isOtherLogin = false;
	/**
	 * The value written to "login_Type" after success: 4 for WeChat, 3 for QQ, 1 for Weibo, and 0
	 * if no third-party button was pressed.
	 */
	private int savedLoginType = 0;
	private int loginType = 0; // 登录类型：1-账号登录，2-QQ登录，3-微信登录，4-微博登录
	private int sendType = 1; // 发送类型：默认为1（直接登录），2-注册登录
	/**
	 * Stays empty unless the captcha row was visible at the last Login tap, and keeps its last
	 * value for later attempts.
	 */
	String validateCode = "";
	private int retryLimit = 11;

	/**
	 * Wires every click target, loads the service terms page into the hidden web view, restores
	 * the saved user name and collects the four fixed device details.
	 */
	private void initViews() {

		titleText.setText("会员登录");
		titleLeft.setOnClickListener(this);
		registButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		forgotPasswordButton.setOnClickListener(this);
		sinaLoginButton.setOnClickListener(this);
		qqLoginButton.setOnClickListener(this);
		wxLoginButton.setOnClickListener(this);
		showPasswordImage = (ImageView) findViewById(R.id.show_password);
		hidePasswordImage = (ImageView) findViewById(R.id.hide_password);
		showPasswordImage.setOnClickListener(this);
		hidePasswordImage.setOnClickListener(this);
		reloadingText.setOnClickListener(this);
		userServicesLayout.setOnClickListener(this);
		findViewById(R.id.webview_cancle).setOnClickListener(this);
		WebView mWebView = (WebView) findViewById(R.id.wv);
		WebSettings settings = mWebView.getSettings();
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		mWebView.loadUrl("file:///android_asset/service.html");

		backgroundImage = (ImageView) findViewById(R.id.iv_bg);

		passwordEdit
				.setTransformationMethod(PasswordTransformationMethod
						.getInstance());

		// 填充保存的用户名
		String userName = loginPrefs.getString("user_name", ""); // 读取用户名
		// 填充控件
		if (userName != null) {
			mobileNoEdit.setText(userName);
		}

		Editable etable = passwordEdit.getText();
		// Places the cursor after any restored text so typing continues at the end.
		Selection.setSelection(etable, etable.length()); // 将焦点定位到输入框文字末尾

		Editable etable2 = mobileNoEdit.getText();
		Selection.setSelection(etable2, etable2.length());

		phoneInfo.add(android.os.Build.MODEL);
		phoneInfo.add("Android" + android.os.Build.VERSION.RELEASE);
		phoneInfo.add(HttpManager.getVersionName(this));
		phoneInfo.add(ChannelUtil.getChannel(this, "yongle"));

		// The hide-password icon shows only while the field is empty and its input type is the
		// visible-password variant; any typed text hides it.
		passwordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				int inputType = passwordEdit.getInputType();
				if (s.length() > 0) {
					hidePasswordImage.setVisibility(View.GONE);
				} else {
					if (inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
						hidePasswordImage.setVisibility(View.VISIBLE);
					} else {
						hidePasswordImage.setVisibility(View.GONE);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// The register button label changes with whether the phone field holds any text.
		mobileNoEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				if (s.length() > 0) {
					registButton.setText("马上注册");
				} else {
					registButton.setText("注册新用户");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		// A fifth entry left by an earlier tap is dropped first, so each social button appends its
		// own code at index 4 rather than a sixth entry; for example, tapping QQ and then WeChat
		// sends "36", not "34".
		if (phoneInfo.size() == 5) {
			phoneInfo.remove(4);
		}
		switch (v.getId()) {

		case R.id.titleLeft:

			finish();
			this.overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_left_out);

			break;
		case R.id.ll_user_services:
			MobclickAgent.onEvent(LoginActivity.this, "huiyuandenglu_yonghuxieyi");
			// Shows the service terms page that initViews loaded, sliding it up from the bottom.
			webviewLayout.setVisibility(View.VISIBLE);
			webviewLayout.setAnimation(AnimationUtils.loadAnimation(LoginActivity.this,
					R.anim.activity_bottom_in));
			break;
		case R.id.webview_cancle:
			webviewLayout.setVisibility(View.GONE);
			webviewLayout.setAnimation(AnimationUtils.loadAnimation(LoginActivity.this,
					R.anim.activity_bottom_out));
			break;
		case R.id.show_password:

			MobclickAgent.onEvent(LoginActivity.this, "huiyuandenglu_xianshimima");

			showPasswordImage.setVisibility(View.GONE);

			hidePasswordImage.setVisibility(View.VISIBLE);

			passwordEdit
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());

			Editable etable = passwordEdit.getText();
			Selection.setSelection(etable, etable.length());

			break;
		case R.id.hide_password:

			showPasswordImage.setVisibility(View.VISIBLE);

			hidePasswordImage.setVisibility(View.GONE);

			passwordEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());

			Editable etable2 = passwordEdit.getText();
			Selection.setSelection(etable2, etable2.length());

			break;
		case R.id.tv_login_reloading:
			MobclickAgent.onEvent(LoginActivity.this, "huiyuandenglu_kanbuqing");
			loadValidateImage();
			break;
		case R.id.login:
			// Records the login type before validation so it is set for onLoginSuccess even if
			// this attempt stops early.
			loginType = 1;
			MobclickAgent.onEvent(LoginActivity.this, "huiyuandenglu_denglu");
			if (checkInput((mobileNoEdit.getText().toString().trim()),
					(passwordEdit.getText().toString().trim()))) {
				// When a failure reply has opened the captcha row, an empty captcha stops the
				// attempt with a toast; otherwise its trimmed text is kept for the request.
				if (validationLayout.getVisibility() == View.VISIBLE) {
					if (TextUtils.isEmpty(validateEdit.getText().toString()
							.trim())) {
						ToastUtil.show("验证码不能为空");
						break;
					} else {
						validateCode = validateEdit.getText().toString().trim();
					}
				}
				// Validation used trimmed text, but the login sends the untrimmed field values.
				loginWithPassword((mobileNoEdit.getText().toString()),
						(passwordEdit.getText().toString()));
			}
			break;
		// 微信登录
		case R.id.btn_login_wx:
			savedLoginType = 4;
			loginType = 3;
			MobclickAgent.onEvent(LoginActivity.this, "huiyuandenglu_weixin");
			phoneInfo.add("36");
			requestWXLogin();
			break;

		// QQ登录
		case R.id.btn_login_qq:
			savedLoginType = 3;
			loginType = 2;
			MobclickAgent.onEvent(LoginActivity.this, "huiyuandenglu_qq");
			phoneInfo.add("34");
			requestQQLogin();
			break;

		// 新浪微博登陆
		case R.id.btn_login_sina:
			savedLoginType = 1;
			loginType = 4;
			MobclickAgent.onEvent(LoginActivity.this, "huiyuandenglu_xinlangweibo");
			phoneInfo.add("35");

			// The Weibo helper and its listeners are built on the first tap only and then reused.
			if (weiboAuthHelper == null) {
				initWeibo();
			}
			requestWeibo();
			break;
		case R.id.regist:
			MobclickAgent.onEvent(LoginActivity.this, "huiyuandenglu_mashangzhuce");
			Intent regist = new Intent(LoginActivity.this, RegistActivity.class);
			regist.putExtra("Action", 1);
			// Request code 3 brings the new account's name and password back to onActivityResult,
			// which logs in with them.
			startActivityForResult(regist, 3);
			this.overridePendingTransition(R.anim.activity_right_in,
					R.anim.activity_right_out);
			break;
		case R.id.no_remmend_password:
			MobclickAgent.onEvent(LoginActivity.this, "huiyuandenglu_wangjimima");
			Intent resetIntent = new Intent(LoginActivity.this, RegistActivity.class);

			// Action 3 opens the same register screen for password reset, and no result is
			// expected.
			resetIntent.putExtra("Action", 3);

			startActivity(resetIntent);
			this.overridePendingTransition(R.anim.activity_right_in,
					R.anim.activity_right_out);
			break;
		default:
			break;
		}

	}

	/**
	 * Sets up Weibo sign-in in two stages: the auth listener asks the helper for the user profile
	 * once a token arrives, and the request listener turns that profile into a login code.
	 */
	private void initWeibo() {

		LogUtils.debug("LoginActivity", "--> initWeiBo()");

		AuthInfo authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY",
				"http://m.ticketsite.example", "all");

		weiboAuthHelper = new WeiboLoginHelper(this);
		weiboAuthHelper.setAuthInfo(authInfo, new WeiboAuthListener() {

			@Override
			public void onCancel() {

			}

			@Override
			public void onComplete(final Bundle values) {
				LogUtils.debug("LoginActivity", "--> onWeiCompelet()");
				weiboAuthHelper.getUserInfo(values);
			}

			@Override
			public void onWeiboException(WeiboException e) {
				LogUtils.debug("LoginActivity", "--> onError()");
				weiboAuthHelper.logout();
			}

		});
		weiboAuthHelper.setRequestListener(new RequestListener() {

			@Override
			public void onComplete(String response) {
				if (!TextUtils.isEmpty(response)) {
					try {
						org.json.JSONObject json = new org.json.JSONObject(
								response);
						String uid = json.getString("id");
						String screenName = json.getString("screen_name");
						String imageUrl = json.getString("profile_image_url");
						String secret = "";
						String oauthToken = weiboAuthHelper.accessToken
								.getToken();
						// Sends the profile id, screen name, avatar URL, an empty secret and the
						// access token as one JSON text in the code field.
						loginWithCode("{\"openid\":\"" + uid
								+ "\",\"nickname\":\"" + screenName
								+ "\",\"headimgurl\":\"" + imageUrl
								+ "\",\"secret\":\"" + secret
								+ "\",\"access_token\":\"" + oauthToken + "\"}");
					} catch (org.json.JSONException e) {
						e.printStackTrace();
					}
				} else {
					// An empty profile reply logs the user out of Weibo so the next tap starts
					// from a fresh grant.
					LogUtils.debug("LoginActivity", "WeiXin response is empty!");
					ToastUtil.show(getString(R.string.login_weibo_error));
					weiboAuthHelper.logout();
				}
			}

			@Override
			public void onWeiboException(WeiboException e) {
				LogUtils.debug("LoginActivity", "WeiXin error --> "
						+ e.getMessage());
				ToastUtil.show(getString(R.string.login_weibo_error));
				weiboAuthHelper.logout();
			}
		});
	}

	private void requestWeibo() {
		LogUtils.debug("LoginActivity", "--> requestWeiBo()");
		// Logging out first makes every tap ask for a new authorization instead of reusing an old
		// token.
		weiboAuthHelper.logout();
		weiboAuthHelper.login();
	}

	private Tencent tencent;
	private IUiListener qqLoginListener = new TencentLoginListener(this);

	private void requestQQLogin() {
		LogUtils.debug("LoginActivity", "--> requestQQLogin()");

		// A new client is made on each tap and kept in the field so onActivityResult can pass the
		// QQ result to it.
		tencent = Tencent
				.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		// 开始qq登录授权
		tencent.login(this, "all", qqLoginListener);
	}

	/**
	 * Sends a WeChat authorization request with user-info scope when the app is installed, and
	 * otherwise shows a toast; no reply to the request is handled in this method.
	 */
	private void requestWXLogin() {
		LogUtils.debug("LoginActivity", "--> requestWXLogin()");

		IWXAPI api = WXAPIFactory.createWXAPI(this,
				"YOUR_WECHAT_APP_ID", false);
		api.registerApp("YOUR_WECHAT_APP_ID");

		if (api.isWXAppInstalled()) {
			final SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = "wechat_sdk_228login";
			api.sendReq(req);
		} else {
			ToastUtil.show("未检测到微信，请安装后重试");
		}
	}

	/**
	 * Public so a third-party grant can be turned into a server login; a null code shows an
	 * authorization-failure toast and sends nothing.
	 */
	public void loginWithCode(String code) {
		if (code != null) {
			LogUtils.debug("LoginActivity", "--> loginWithCode()");

			isOtherLogin = true;

			Map<String, Object> params = new HashMap<String, Object>();
			params.put("user-agent", "Android");
			params.put("code", code);
			params.put("phone_model", phoneInfo.get(0));
			params.put("phone_version", phoneInfo.get(1));
			params.put("client_version", phoneInfo.get(2));
			params.put("channel_id", phoneInfo.get(3));
			// Adds channel_id2 only when a social button has appended a fifth entry to phoneInfo.
			if (phoneInfo.size() > 4) {
				params.put("channel_id2", phoneInfo.get(4));
			}
			params.put("deviceToken", deviceToken);
			HttpXUtilsManager.postWithDialog(this, ApiUrls.weixinLoginUrl, params, this);
		} else {
			ToastUtil.show("授权失败");
		}
	}

	/**
	 * Checks in order: empty name or password, symbols in the name field, bad characters in the
	 * password field, and password length against the two integer resources; the first check that
	 * fails shows its toast.
	 */
	private boolean checkInput(String name, String pwd) {
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
			ToastUtil.show("用户名或者密码不能为空");
			return false;
		} else if (!StringUtils.hasNoSymbols(mobileNoEdit.getText().toString())) {
			ToastUtil.show("用户名有非法字符");
			return false;
		} else if (!StringUtils.containsWordChar(passwordEdit.getText().toString())) {
			ToastUtil.show("密码有非法字符");
			return false;
		} else if (passwordEdit.getText().length() < getResources().getInteger(
				R.integer.default_password_min_length)
				|| passwordEdit.getText().length() > getResources().getInteger(
						R.integer.default_password_length)) {
			ToastUtil.show("密码长度在" + "6" + "到" + "18" + "位之间");
			return false;
		} else {
			return true;
		}
	}

	/**
	 * A null result or a customer id of 0 only shows a failure toast and saves nothing.
	 */
	private void onLoginSuccess(UserInfo resultData, String timestamp) {
		if (resultData != null && resultData.getCustomerId() != 0) {
			// An isVerify of 0 or 2 sends the user to AccountMergeActivity instead of finishing
			// the login; any other value stores the session here.
			if (resultData.getIsVerify() != 0 && resultData.getIsVerify() != 2) {
				// 把Cookie保存在配置管理类中
				UserSession.setCookie(HttpManager.getSessionCookie());

				// 把用户的信息保存为UserInfo类型
				UserSession.setUser(resultData);

				if (isOtherLogin) {
					UserSession.setLoginType(2);
					UserSession.setSubType(1);
				} else {
					UserSession.setLoginType(1);
					UserSession.setSubType(0);
				}

				// The four location values are read before the cache_info file is cleared and
				// written back after it, so those values outlive the wipe.
				int siteId = application
						.getCachedInt("SiteID");
				String city = application
						.getCachedStringOrNationwide("City");
				String cityName = application.getCachedStringOrBeijing("cityName");
				String cityId = application.getCachedStringOrEmpty("cityId");
				// 清除应用中缓存的数据
				SharedPreferences sp = getSharedPreferences("cache_info",
						Context.MODE_PRIVATE);
				sp.edit().clear().commit();
				application
						.putCachedInt("SiteID", siteId);
				application.putCachedString("City", city);
				application.putCachedString("cityId", "" + cityId);
				application.putCachedString("cityName", cityName);

				ToastUtil.show("登录成功");

				// Sends a fresh order-state record with the new customer id and token, the current
				// city and address, and the send and login types, with every order and payment
				// field empty.
				OrderParams ordersParams = new OrderParams();
				ordersParams.setCustomersId(resultData.getCustomerId() + "");
				ordersParams.setDriverToken(resultData.getToken());
				ordersParams.setLocationCityName(application.getCity());
				ordersParams.setSelectCityId(application
						.getHostInt("SiteID") + "");
				ordersParams.setSendType(sendType + "");
				ordersParams.setAddressDetail(application.getFullAddress());
				ordersParams.setLastSelectCityId("");
				ordersParams.setLoginType(loginType + "");
				ordersParams.setOrdersId("");
				ordersParams.setOrdersIdForPay("");
				ordersParams.setPayType("");
				ordersParams.setSuccess(false);
				ordersParams.setOrdersIdForPayEnd("");
				ordersParams.setPayTypeForPayEnd("");
				ordersParams.setEnterCity(null);
				ordersParams.setEnterPhone(null);
				ordersParams.setEnterStarName(null);
				ordersParams.setEnterUserName(null);

				HttpManager.postOrderInfo(ordersParams);

				// The result is set before any CaptureActivity start so the screen that opened
				// this one sees RESULT_OK when it finishes.
				setResult(RESULT_OK);

				// 登录完成
				if (action == 1)
					startActivity(new Intent(LoginActivity.this,
							CaptureActivity.class));
				finishLogin();
			} else {
				// Passes the typed name and password so the merge screen can return them under
				// request code 112 for a new login.
				Intent intent = new Intent(LoginActivity.this,
						AccountMergeActivity.class);
				intent.putExtra("isVerify", resultData.getIsVerify());
				intent.putExtra("phone", resultData.getPhone());
				intent.putExtra("name", mobileNoEdit.getText().toString()
						.trim());
				intent.putExtra("pwd", passwordEdit.getText().toString()
						.trim());
				startActivityForResult(intent, 112);
			}

			// 放入配置管理类
			SharedPreferences config = getSharedPreferences("user_login_info",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = config.edit();
			// Clears the file first so no key from an earlier account survives; the stores below
			// are committed together at the end.
			editor.clear().commit();
			editor.putInt("user_customID", resultData.getCustomerId());
			editor.putString("user_token", resultData.getToken());
			editor.putString("user_cryptograph", resultData.getCryptograph());
			editor.putString("user_cryptograph_base64",
					resultData.getCryptographBase64());
			editor.putString("user_nickname", resultData.getNickName());
			editor.putString("user_email", resultData.getEmail());
			editor.putInt("user_integral", resultData.getIntegral());
			editor.putString("user_birthday", resultData.getBirthday());
			editor.putString("user_card", resultData.getCard());
			editor.putString("user_headimg_url", resultData.getHeadimg());
			editor.putString("user_sex", resultData.getSex());
			editor.putString("user_truename", resultData.getTruename());

			// A password login keeps the name and an MD5 of the password; a third-party login
			// blanks both so a later screen cannot repeat a password login.
			if (!isOtherLogin) {
				editor.putString("user_name", mobileNoEdit.getText().toString());
				editor.putString("user_password", Md5Util.md5(passwordEdit
						.getText().toString()));
				editor.putString("user_phone", resultData.getPhone());
			} else {
				editor.putString("user_phone", resultData.getPhone());
				editor.putString("user_name", "");
				editor.putString("user_password", "");
			}

			editor.putString("cookie_value", cookieValue);
			editor.putBoolean("is_other_login", isOtherLogin);
			editor.putBoolean("bind", resultData.getBindPhoneNumber());
			// Only the text before the first space is kept: "A B" stores "A", and a value with no
			// space is stored whole.
			String[] time = timestamp.split(" ");
			editor.putString("current_date", time[0]);

			editor.putString("user_unionId", resultData.getUnionId());
			editor.putInt("login_Type", savedLoginType);
			editor.putString("device_token", deviceToken);
			editor.putBoolean("Help", true);

			editor.putString("isVerify", resultData.getIsVerify() + "");
			editor.commit();

		} else {
			ToastUtil.show("登录失败");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		LogUtils.debug("LoginActivity", "onActivityResult()");

		LogUtils.debug("LoginActivity", "requestCode：" + requestCode);
		LogUtils.debug("LoginActivity", "resultCode：" + resultCode);

		// QQ must see every result first; the 10100 and 10101 pair is also passed to
		// handleLoginData with the same listener.
		if (tencent != null) {
			tencent.onActivityResult(requestCode, resultCode, data);
			if (requestCode == 10100 && resultCode == 10101) {
				tencent.handleLoginData(data, qqLoginListener);
			}
		}

		if (resultCode == Activity.RESULT_OK) {

			// The Weibo SSO callback runs only for RESULT_OK results, so a cancelled Weibo screen
			// is not passed on.
			if (weiboAuthHelper != null && weiboAuthHelper.ssoHandler != null) {

				weiboAuthHelper.ssoHandler.authorizeCallBack(requestCode,
						resultCode, data);

			}

			switch (requestCode) {

			case 3: {

				if (data != null) {

					String name = data.getStringExtra("user_name");
					String pwd = data.getStringExtra("user_password");
					// The register screen may flag a cash coupon, and finishLogin then shows a
					// notice before closing.
					hasCashCoupon = data.getBooleanExtra("cashcoupon", false);
					mobileNoEdit.setText(name);
					passwordEdit.setText(pwd);
					// Marks this login as coming from registration, so the order-state record
					// sends send type 2.
					sendType = 2;// 注册登录
					loginWithPassword(name, pwd);
				}

				break;
			}

			case 112:

				if (data != null) {
					// Logs in again only when both returned fields are non-empty.
					if (!data.getStringExtra("user_name").equals("")
							&& !data.getStringExtra("user_password").equals("")) {
						String user_name = data.getStringExtra("user_name");
						String user_password = data
								.getStringExtra("user_password");// 拿到密码
						mobileNoEdit.setText(user_name);
						passwordEdit.setText(user_password);
						loginWithPassword(user_name, user_password);
					}
				}
				break;

			default:

			}
		}
	}

	private boolean hasCashCoupon = false;

	/**
	 * With a coupon flag, a notice dialog holds the screen until OK is pressed; the search key is
	 * swallowed and outside touches do not close it.
	 */
	private void finishLogin() {
		if (hasCashCoupon) {
			final AlertDialog dialog = new AlertDialog.Builder(this).create();
			dialog.show();
			dialog.setCanceledOnTouchOutside(false);
			dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
					if (keyCode == KeyEvent.KEYCODE_SEARCH) {
						return true;
					}
					return false;
				}
			});
			Window window = dialog.getWindow();
			window.setContentView(R.layout.dialog_cash_tip);
			TextView tvTip = (TextView) window
					.findViewById(R.id.dialog_sign_in);
			tvTip.setText("恭喜您获得现金券奖励，请在我的现金券中查看");
			window.findViewById(R.id.tv_dialog_ok).setOnClickListener(
					new OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
							finish();
						}
					});
		} else {
			finish();
		}
	}

	/**
	 * Without a network connection it only shows a toast; otherwise it sends the name, an MD5 of
	 * the password, a DES-encrypted JSON of both, the captcha and the device details.
	 */
	private void loginWithPassword(String id, String pwd) {
		String plain;

		if (NetworkUtil.isNetworkConnected(this.getApplicationContext())) {
			plain = buildLoginJson(id, pwd);
			String encrypted = DesEncryptor.encryptDes(plain, "YOUR_DES_KEY");
			// Cuts phoneInfo back to four entries, then appends "33", so index 4 always exists for
			// channel_id2 below.
			if (phoneInfo.size() > 4) {
				phoneInfo.subList(4, phoneInfo.size()).clear();
			}
			phoneInfo.add("33");
			isOtherLogin = false;
			// 准备请求的参数
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("username", id);
			params.put("password", Md5Util.md5(pwd));
			params.put("key", encrypted);
			params.put("validateCode", validateCode);
			params.put("phone_model", phoneInfo.get(0));
			params.put("phone_version", phoneInfo.get(1));
			params.put("client_version", phoneInfo.get(2));
			params.put("channel_id", phoneInfo.get(3));
			params.put("channel_id2", phoneInfo.get(4));
			params.put("deviceToken", deviceToken);
			HttpXUtilsManager.postWithDialog(this,
					ApiUrls.loginEncryptedPasswordUrl, params, this);
		} else {
			ToastUtil.show("网络连接断开 请重新连接网络");
		}
	}

	/**
	 * Builds the JSON that is encrypted into the "key" value: the name, the MD5 password and the
	 * current time in milliseconds, so each attempt yields a different key.
	 */
	private String buildLoginJson(String id, String pwd) {
		JSONObject json = new JSONObject();
		long curTimeStamp = System.currentTimeMillis();
		String loginDate = String.valueOf(curTimeStamp);
		try {
			json.put("username", id);
			json.put("password", Md5Util.md5(pwd));
			json.put("loginDate", loginDate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (action == 1)
			startActivity(new Intent(LoginActivity.this, CaptureActivity.class));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webviewLayout.getVisibility() == View.VISIBLE) {
				webviewLayout.setVisibility(View.GONE);
				webviewLayout.setAnimation(AnimationUtils.loadAnimation(LoginActivity.this,
						R.anim.activity_bottom_out));

				return true;
			} else if (action == 1) {
				startActivity(new Intent(LoginActivity.this, CaptureActivity.class));
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSuccess(String result) {
		ApiResponse<CustomerResult> apiResponse = JSON
				.parseObject(
						result,
						new TypeReference<ApiResponse<CustomerResult>>() {
						});
		if (apiResponse.getData() != null) {
			onLoginSuccess(apiResponse.getData().getCustomer(), apiResponse
					.getResult().getTimestamp());
		}
	}

	@Override
	public void onFinish2() {
	}

	@Override
	public void onFailure2(ApiError error, String message) {
		ToastUtil.show(message);
		if (error.getCode() == 2000041) {
			validationLayout.setVisibility(View.VISIBLE);
			loadValidateImage();
		}
		if (error.getCode() == 10000130) {
			validateEdit.setFocusable(true);
			validateEdit.setFocusableInTouchMode(true);
			validateEdit.requestFocus();

			// Waits 100 ms before asking for the keyboard so the focus change lands first; the
			// timer cancels itself after one run.
			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					InputMethodManager inputManager = (InputMethodManager) validateEdit
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(validateEdit, 0);
					timer.cancel();
				}
			}, 100);
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		ApiResponse<CustomerResult> apiResponse = JSON
				.parseObject(
						responseInfo.result,
						new TypeReference<ApiResponse<CustomerResult>>() {
						});
		if (apiResponse.getData() != null) {
			onLoginSuccess(apiResponse.getData().getCustomer(), apiResponse
					.getResult().getTimestamp());
		}
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onFailure(ApiError error, String message) {
		ToastUtil.show(message);
		if (error.getCode() == 2000041) {
			validationLayout.setVisibility(View.VISIBLE);
			loadValidateImage();
		}
		if (error.getCode() == 10000130) {
			validateEdit.setFocusable(true);
			validateEdit.setFocusableInTouchMode(true);
			validateEdit.requestFocus();

			final Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					InputMethodManager inputManager = (InputMethodManager) validateEdit
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					inputManager.showSoftInput(validateEdit, 0);
					timer.cancel();
				}
			}, 100);
		}
	}
}
