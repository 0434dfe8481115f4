/*
 * Wallet screen with a two-page ViewPager filled by EWalletPagerAdapter and tied to a radio-button
 * tab strip with a sliding underline. Radio clicks move the pager and page changes check the
 * matching button, so the two stay in step in both directions. A static instance lets other code
 * reach the live screen and push a balance through setSurplus, which forwards it to
 * ewalletFragment once that is set.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.widget.PagerTabNestRadioGroup;

/**
 * 
 *         类说明：我的电子钱包界面
 */
public class EWalletActivity extends BaseFragmentActivity implements
		OnPageChangeListener, OnClickListener, RadioGroup.OnCheckedChangeListener {
	private TextView titleText;
	private TextView titleLeftView;// 返回按钮
	private ViewPager viewPager;
	private PagerTabNestRadioGroup tabGroup;// 下划线位移tab选项卡
	public RelativeLayout mLoading; // 刷新加载布局
	private RadioButton radioButton0;
	private RadioButton radioButton1;
	/**
	 * Set in onCreate and cleared in onDestroy only if it still points here, so a newer instance
	 * created before an older one is destroyed keeps its reference.
	 */
	private static EWalletActivity instance;
	private double surplus;

	public double getSurplus() {
		return this.surplus;
	}

	/**
	 * True from onDestroy on; onCreate resets it to false.
	 */
	boolean destroyed;

	/**
	 * The balance is stored even while no fragment is set, so getSurplus still returns it.
	 */
	public void setSurplus(double surplus) {
		this.surplus = surplus;

		if (ewalletFragment != null)
			ewalletFragment.setSurplus(this.surplus);

	}

	public static EWalletActivity getInstance() {
		return instance;
	}

	/**
	 * Not assigned in this class; setSurplus forwards to it only while it is non-null.
	 */
	EwalletFragment ewalletFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		destroyed = false;
		setContentView(R.layout.activity_my_ewallet);
		instance = this;
		initView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
		if (instance == this)
			instance = null;

	}

	public void initView() {
		titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText(R.string.text_ewallet);

		titleLeftView = (TextView) findViewById(R.id.titleLeft);
		titleLeftView.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.pager);
		initPagerAdapter();
		tabGroup = (PagerTabNestRadioGroup) findViewById(R.id.main_radio);
		tabGroup.setOnPageChangeListener(this);
		tabGroup.setLineHeight(ScreenUtil.dipToPx(this, 2));
		tabGroup.setPaddingBottom(0);
		tabGroup.setLineWidth(ScreenUtil.dipToPx(this, 100));
		// The pager is attached after the listener and line sizes are set; the underline is 2dp
		// high and 100dp wide.
		tabGroup.setViewPager(viewPager);

		radioButton0 = (RadioButton) findViewById(R.id.radio_button0);
		radioButton1 = (RadioButton) findViewById(R.id.radio_button1);

		radioButton0.setOnClickListener(this);
		radioButton1.setOnClickListener(this);

		mLoading = (RelativeLayout) findViewById(R.id.rl_loading);

	}

	private void initPagerAdapter() {
		viewPager.setAdapter(new EWalletPagerAdapter(this, getSupportFragmentManager()));
		// A limit of 2 keeps both pages alive when switching, so neither page's fragment is torn
		// down by the pager.
		viewPager.setOffscreenPageLimit(2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:// 返回按钮
			onBackPressed();
			break;
		// Button clicks drive the pager; onPageSelected then checks the matching button in return.
		case R.id.radio_button1:
			viewPager.setCurrentItem(1);
			break;
		case R.id.radio_button0:
			viewPager.setCurrentItem(0);
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.EWalletActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.EWalletActivity");

	}

	@Override
	public void finish() {
		// Every exit, including onBackPressed from the title arrow, plays the right slide
		// animation.
		super.finish();
		overridePendingTransition(R.anim.activity_right_in,
				R.anim.activity_right_out);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
	}

	// 选择viewPager的页数
	private void selectTab(int position) {
		// Positions other than 0 and 1 check no button.
		switch (position) {
		case 0:
			radioButton0.setChecked(true);
			break;

		case 1:
			radioButton1.setChecked(true);
			break;

		default:
			break;
		}
	}

}
