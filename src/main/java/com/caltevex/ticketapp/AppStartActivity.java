/*
 * Splash screen that initialises the app's SDKs and then starts the login. onCreate sets up the
 * XiaoNeng SDK and Umeng analytics and push, and records the app start through PassParameter with
 * the "ticketchannel" channel. It then opens the ORMLite database helper, starts a fade-in on the
 * splash image and calls startLogin. SplashAnimationListener and AppStartLoginTimeoutListener both
 * receive this activity. startMainActivity opens MainActivity and closes the splash; it is also
 * reached when a screen started with request code 0 returns RESULT_OK. The helper obtained here is
 * released in onDestroy.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.caltevex.ticketapp.fragment.MainActivity;
import com.caltevex.ticketapp.util.ChannelUtil;
import com.caltevex.ticketapp.util.DatabaseHelper;
import com.caltevex.ticketapp.util.LoginHelper;
import com.caltevex.ticketapp.util.XiaoNengHelper;

import symeto.appdataanalysis.entity.PassParameter;

public class AppStartActivity extends Activity {
	private YongLeApplication app;
	private AlphaAnimation splashAnimation;
	private ImageView splashImage;
	private SharedPreferences loginPrefs, loginPrefs2;
	boolean showHelp;
	PushAgent pushAgent;
	/**
	 * Public and static so other classes can read the push registration id; it is overwritten each
	 * time onCreate runs.
	 */
	public static String registrationId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_start);
		XiaoNengHelper.initSdk(this);
		MobclickAgent.onEvent(this, "qidong");
		loginPrefs = getSharedPreferences("user_login_info", MODE_PRIVATE);
		loginPrefs2 = getSharedPreferences("user_login_info2", MODE_PRIVATE);
		// Defaults to true when the "Help" key has never been written to the second preferences
		// file.
		showHelp = loginPrefs2.getBoolean("Help", true);
		app = (YongLeApplication) getApplication();
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		// 在线配置参数

		pushAgent = PushAgent.getInstance(this);
		PassParameter passParameter = new PassParameter(this);
		PassParameter.setchannel(ChannelUtil.getChannel(this,
				"ticketchannel"));
		passParameter.startAppParameter();//运营中心 开启app
		pushAgent.enable();
		pushAgent.setMergeNotificaiton(false);
		//友盟消息推送注册
		registrationId = pushAgent.getRegistrationId();
		// 创建数据库
		com.j256.ormlite.android.apptools.OpenHelperManager.getHelper(this, DatabaseHelper.class);
		splashImage = (ImageView) findViewById(R.id.iv_splash);
		// Fades the splash image from half to full opacity over 4000 ms.
		splashAnimation = new AlphaAnimation(0.5f, 1.0f);
		splashAnimation.setDuration(4000);// 设置动画显示时间
		splashAnimation.setAnimationListener(new SplashAnimationListener(this));
		splashImage.startAnimation(splashAnimation);
		startLogin();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				startMainActivity();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.AppStartActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.AppStartActivity");
	}

	final void startMainActivity() {
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.activity_right_in,
				R.anim.activity_right_out);
		// Finishing removes the splash from the back stack, so pressing Back on the main screen
		// does not return here.
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a fade that is still running when the screen is destroyed early.
		if (splashAnimation != null)
			splashAnimation.cancel();
		com.j256.ormlite.android.apptools.OpenHelperManager.releaseHelper();
	}

	protected void startLogin() {
		LoginHelper.login(AppStartActivity.this,
				new AppStartLoginTimeoutListener(this));
	}

}
