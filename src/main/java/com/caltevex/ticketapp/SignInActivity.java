/*
 * Shows the daily sign-in page: totals, a progress bar, nine day markers, a level image, and the
 * reward or activity result after the user signs in. onCreate injects the views, reads the
 * customer id and the "user_login_info" preferences, and calls loadSignInData. That method asks
 * HttpManager for the sign-in summary with SignInResponseCallback. Tapping the sign-in icon
 * requests the activity data with SignInActivityResponseCallback. The reward fields, signInInfo,
 * hasReward, refreshView and showResult have package access, so those callbacks can fill the state
 * and then trigger rendering. pageState records whether the in-page web overlay is open. The title
 * back view and the hardware back key both use pageState, to close that overlay or to finish the
 * activity.
 */
package com.caltevex.ticketapp;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.SignLevelInfo;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.SignInSpeciesDialog;

/**
 * 签到首页
 */
public class SignInActivity extends Activity implements View.OnClickListener {
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleLeft)
	TextView titleLeftView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleText)
	TextView titleView;
	
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtDate)
	TextView dateView; // 签到次数
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.addoneday)
	TextView addOneDayView; // 加一天的总签到次数
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtIntegral)
	TextView integralView; // 积分累计
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.progressbar)
	ProgressBar progressBar; // 进度条
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtContinuousDate)
	TextView continuousDaysView; // 连续天数
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtUpgradeDate)
	TextView upgradeView; // 升级要连续天数
	
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_sign_in_zhu)
	ImageView mainImage; // 签到图标显示
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_1)
	ImageView dayImage1;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_2)
	ImageView dayImage2;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_3)
	ImageView dayImage3;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_4)
	ImageView dayImage4;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_5)
	ImageView dayImage5;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_6)
	ImageView dayImage6;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_7)
	ImageView dayImage7;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_8)
	ImageView dayImage8;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_9)
	ImageView dayImage9;
	
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.linear_webview)
	LinearLayout webContainer;
	
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.web)
	WebView webView;
	
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.sign_nodata)
	TextView noDataView; //未加载数据
	
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.img_signin_activity)
	ImageView signInButton; //点击签到图标
	
	boolean loaded = false;
	
	/**
	 * Arguments passed to SignInSpeciesDialog.setData when showResult handles types 1 and 2;
	 * webUrl is also the base address of the type 3 web page.
	 */
	int rewardActivityId;
	String rewardTitle;
	String rewardSubtitle;
	boolean rewardReceived;
	String webUrl;
	/**
	 * Chooses the display in showResult: 1 or 2 opens the bottom dialog, 3 opens the web overlay,
	 * and any other value shows nothing.
	 */
	int signInType;
	boolean rewardShown;
	
	/**
	 * Boxed reward points, joined into the "恭喜获得…积分" text of the reward dialog.
	 */
	Integer rewardIntegral;
	
	/**
	 * Only 1 and 2 are used: 2 is set when the web overlay opens, and back handling resets it to
	 * 1.
	 */
	private int pageState = 1; // 1 签到首页，2 网页展示

	private SignInSpeciesDialog signInDialog;
	/**
	 * Read once in onCreate; a value of 0 stops showResult from opening the web page.
	 */
	private int customerId;
	
	/**
	 * When null, refreshView leaves every summary view unchanged.
	 */
	SignLevelInfo signInInfo;
	// 是否有奖励
	boolean hasReward;

	BaseActivity.OnLoginChoiceListener backListener = null;

    private SharedPreferences preferences;
    
    /**
     * Attached to the reward dialog so key presses on it go through SignInBackKeyListener.
     */
    private DialogInterface.OnKeyListener keyListener = new SignInBackKeyListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_in);
		com.lidroid.xutils.ViewUtils.inject(this);
		customerId = YongLeApplication.getAppInstance().getUserCustomId();

		titleView.setText("签到");
		titleLeftView.setOnClickListener(this);
		noDataView.setOnClickListener(this);
		signInButton.setOnClickListener(this);
		
		// Private preference store that refreshView updates with the latest "user_integral" value.
		preferences = getSharedPreferences("user_login_info", MODE_PRIVATE);

		// The first summary request is made at creation, not in onResume, so returning to this
		// screen does not refresh it.
		loadSignInData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			// Back in state 1 finishes with a left slide; in state 2 it only hides the web
			// overlay, clears the WebView cache and history, and returns to state 1.
			if (pageState == 1) {
				finish();
				overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
			} else if (pageState == 2) {
				webContainer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_out));
				webContainer.setVisibility(View.GONE);
				webView.clearCache(true);
				webView.clearHistory();
				pageState = 1;
			}
			break;
		case R.id.img_signin_activity:
			//请求活动数据
        	if(NetworkUtil.isNetworkConnected(this)){
    			requestSign();
        	} else {
    			ToastUtil.showToast(R.string.checknetwork);
    		}
			break;
		case R.id.sign_nodata: //没有加载到数据
			// The no-data label acts as a retry button: it hides itself and tries the load again.
			noDataView.setVisibility(View.GONE);
			loadSignInData(); 
			break;
		}

	}
	

	/**
	 * 加载签到首页数据
	 * 
	 */
	public void loadSignInData() {
		// When connected, the no-data label is hidden at once, before any response arrives;
		// offline, it is shown so the user can tap it to retry.
		if(NetworkUtil.isNetworkConnected(this)){
			requestSignInInfo();
			noDataView.setVisibility(View.GONE);
		} else {
			noDataView.setVisibility(View.VISIBLE);
			ToastUtil.showToast(R.string.checknetwork);
		}
	}
	
	private void requestSignInInfo() {
		// The summary request carries no query parameters; the callback handles the result.
		HttpManager.getWithDialog(this, ApiUrls.signUrl, null, new SignInResponseCallback(this));
	}
	
	/**
	 * 请求活动接口，获取相应的展示项
	 */
	private void requestSign() {
		HttpManager.getWithDialog(this, ApiUrls.getSignActivityUrl, null, new SignInActivityResponseCallback(this));
	}
	
	/**
	 * 签到结果展示
	 */
	final void showResult() {
		// Types 1 and 2 build the same dialog and both pass signInType on, so any difference
		// between them is left to SignInSpeciesDialog.
		switch (signInType) {
		case 1:
			signInDialog = new SignInSpeciesDialog(SignInActivity.this, R.style.ListDialog);
			signInDialog.setData(rewardActivityId, rewardTitle, 
				rewardSubtitle, rewardReceived, webUrl,signInType,rewardShown);
			signInDialog.showWithGravity(Gravity.BOTTOM);
			break;
			
		case 2:
			signInDialog = new SignInSpeciesDialog(SignInActivity.this, R.style.ListDialog);
			signInDialog.setData(rewardActivityId, rewardTitle, 
				rewardSubtitle, rewardReceived, webUrl,signInType,rewardShown);
			signInDialog.showWithGravity(Gravity.BOTTOM);
			break;
			
		case 3: //网页
			// Both a web URL and a non-zero customer id are needed; if either is missing nothing
			// happens and pageState stays 1.
			if(webUrl !=null && customerId !=0 ) {
				// Set before loading so a back press while the page loads closes the overlay
				// instead of the activity.
				pageState = 2;
				
				WebSettings websett = webView.getSettings();
				// Wide viewport with overview mode fits the page to the screen width; JavaScript
				// and plugins are turned on for the page.
				websett.setDefaultTextEncodingName("utf-8");
				websett.setLoadWithOverviewMode(true);
				websett.setUseWideViewPort(true);
				websett.setDefaultZoom(WebSettings.ZoomDensity.FAR);
				websett.setJavaScriptEnabled(true);// 可用JS
				websett.setPluginState(WebSettings.PluginState.ON);
				webView.setBackgroundColor(Color.parseColor("#FFFFFF"));
				webView.setWebViewClient(new SignInWebViewClient(this));
				// 加载网页
				String webViewUrl = webUrl + "?customerId=" + customerId;
				webView.loadUrl(webViewUrl);
				
				webContainer.setVisibility(View.VISIBLE);
				webContainer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_in));
			}
			break;
		default:
			break;
		}
	}

	final void refreshView() {
		// 如果存在奖励弹窗
		if (hasReward) {
			showRewardDialog();
		}

		// 如果签到成功后的基础信息没异常，填充到签到首页
		if (null != signInInfo) {
			// The progress bar maximum changes only for a non-null, non-zero scheduleCount, so 0
			// keeps the previous maximum.
			if (null != signInInfo.getScheduleCount()
					&& signInInfo.getScheduleCount() != 0) {
				progressBar.setMax(signInInfo.getScheduleCount());
			}
			if (null != signInInfo.getSignCount()
					&& signInInfo.getSignCount() >= 0) {
				progressBar.setProgress(signInInfo.getSignCount());
				dateView.setText(signInInfo.getSignCount() + "");
			}

			// Non-negative points are shown and also saved under "user_integral"; commit() writes
			// synchronously.
			if (null != signInInfo.getIntegralCount()
					&& signInInfo.getIntegralCount() >= 0) {
				integralView.setText(signInInfo.getIntegralCount() + "");
				
                //更新用户在应用中的积分
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("user_integral", signInInfo.getIntegralCount());
                editor.commit();
			}

			if (null != signInInfo.getContinuitySignCount()
					&& signInInfo.getContinuitySignCount() >= 0) {
				continuousDaysView
						.setText(signInInfo.getContinuitySignCount() + "");
			}

			if (null != signInInfo.getNextLevelDayCount()
					&& signInInfo.getNextLevelDayCount() >= 0) {
				upgradeView.setText("还要连续签到"
						+ signInInfo.getNextLevelDayCount() + "天才可以升级哦！");
			}

			// Lights the first N day markers for N from 1 to 9; for example 3 sets markers 1–3 to
			// sign_in_logo1. 0 or values above 9 change nothing, and markers that are already lit
			// are never reset here.
			if (null != signInInfo.getScheduleNum()
					&& signInInfo.getScheduleNum() >= 0) {
				switch (signInInfo.getScheduleNum()) {
				case 1:
					dayImage1.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					break;
				case 2:
					dayImage1.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage2.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					break;
				case 3:
					dayImage1.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage2.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage3.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					break;
				case 4:
					dayImage1.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage2.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage3.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage4.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					break;
				case 5:
					dayImage1.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage2.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage3.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage4.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage5.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					break;
				case 6:
					dayImage1.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage2.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage3.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage4.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage5.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage6.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					break;
				case 7:
					dayImage1.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage2.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage3.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage4.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage5.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage6.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage7.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					break;
				case 8:
					dayImage1.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage2.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage3.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage4.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage5.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage6.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage7.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage8.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					break;
				case 9:
					dayImage1.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage2.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage3.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage4.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage5.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage6.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage7.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage8.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					dayImage9.setImageDrawable(getResources().getDrawable(
							R.drawable.sign_in_logo1));
					break;
				}
			}

			// Level 0 hides the upgrade hint; levels 1 to 5 pick the matching main image; other
			// levels leave the image as it is.
			if (null != signInInfo.getLevel() && signInInfo.getLevel() >= 0) {
				switch (signInInfo.getLevel()) {
				case 0://不显示升级提示
					upgradeView.setVisibility(View.GONE);
					break;
				case 1:
					mainImage.setImageDrawable(getResources()
							.getDrawable(R.drawable.img_sign_in_zhu_1));
					break;
				case 2:
					mainImage.setImageDrawable(getResources()
							.getDrawable(R.drawable.img_sign_in_zhu_2));
					break;
				case 3:
					mainImage.setImageDrawable(getResources()
							.getDrawable(R.drawable.img_sign_in_zhu_3));
					break;
				case 4:
					mainImage.setImageDrawable(getResources()
							.getDrawable(R.drawable.img_sign_in_zhu_4));
					break;
				case 5:
					mainImage.setImageDrawable(getResources()
							.getDrawable(R.drawable.img_sign_in_zhu_5));
					break;
				}
			}
		}
	}

	/**
	 * 显示有奖励的弹窗
	 * 
	 */
	private void showRewardDialog() {
		// Climbs to the outermost parent Activity so the dialog is built on a top-level window
		// when this activity is hosted inside another.
		Activity p = SignInActivity.this;
		while (null != p.getParent()) {
			p = p.getParent();
		}

		AlertDialog alertDialog = new AlertDialog.Builder(p).create();
		alertDialog.setOnKeyListener(keyListener);
		// The dialog is shown before its window content is replaced with the custom layout; the
		// views below are then found in that window.
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setContentView(R.layout.sign_in_dialog);

        TextView rewardText = (TextView) window.findViewById(R.id.dialog_sign_in);
        LinearLayout dialogContent = (LinearLayout) window.findViewById(R.id.dialog_sign_in_linearlayout);
        rewardText.setText("恭喜获得" + rewardIntegral + "积分");
        // The OK listener receives the dialog so it can act on this dialog instance.
        window.findViewById(R.id.tv_dialog_ok).setOnClickListener(new SignInDialogConfirmListener(this, alertDialog));
        
        runFadeScaleIn(dialogContent);//加入动画效果
    }
	
	//对话框的动画
    public void runFadeScaleIn(View view) {
        // Animates a "dialogProgress" value from 0 to 1 over 1000 ms. AlphaScaleUpdateListener2 is
        // attached for the view and receives each frame, even though it is added after start().
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "dialogProgress", 0f, 1.0f).setDuration(1000);
        animator.start();
        animator.addUpdateListener(new AlphaScaleUpdateListener2(this,view));// 监听View的属性值
    }

    //缩放动画
	public void runScaleUpAndRemove(View view) {
		// Shows the "+1 day" label, then scales the view on both axes from 0.8 to 1.6 over 1300 ms
		// with a linear interpolator. The end listener sits only on animator1, which is enough
		// because both animators play together with the same duration.
		addOneDayView.setVisibility(View.VISIBLE);
		
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1.6f);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1.6f);

		AnimatorSet animatorSet = new AnimatorSet();//组合动画
		animatorSet.setDuration(1300);
		animatorSet.setInterpolator(new LinearInterpolator());
		animator1.addListener(new RemoveViewAnimatorListener(this, view));
		animatorSet.playTogether(animator1, animator2);//设置动画
		animatorSet.start();
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// In state 2, back closes the web overlay and returns true to consume the key. In state 1
		// the activity finishes with the slide animation, and the key still passes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (pageState == 1) {
				finish();
				overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
			} else if (pageState == 2) {
				webContainer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_out));
				webContainer.setVisibility(View.GONE);
				webView.clearCache(true);
				webView.clearHistory();
				pageState = 1;
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("com.caltevex.ticketapp.SignInActivity");
        MobclickAgent.onResume(this);
    }
	
	@Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.SignInActivity");
    }
}
