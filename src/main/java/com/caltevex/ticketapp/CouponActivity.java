/*
 * Hosts one of two coupon fragments in ll_coupon_container and returns the user's choice to the
 * caller. When the launching intent carries a "prouctId" extra other than -1, it opens in select
 * mode with SelectCouponFragment and seeds the price and coupon fields from the intent; otherwise
 * it shows MyCouponFragment. The select fragment reports the tapped row through
 * onSelectedPosition, and leaving by the title arrow or the back key packs price, coupon number,
 * name and that position into a RESULT_OK intent. MyCouponFragment instead calls getCoupon, which
 * ends the screen with a cashType result.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.fragment.MainActivity;

/**
 * 我的优惠券界面
 * 
 */
public class CouponActivity extends FragmentActivity implements OnClickListener,MyCouponFragment.CouponCallback, SelectCouponFragment.DataListener{
	private Intent intent;
	private String productPlayInfo;
	private FragmentManager fragmentManager;
	private TextView titleLeftView;
	private TextView titleView;
	private MainActivity mainFragmentHost;
	/**
	 * Values sent back to the caller on exit; in list mode they keep these defaults, so the result
	 * carries price 0, empty coupon strings and position -1.
	 */
	int price = 0;
	String cashCouponNo = "";
	String cashCouponName = "";
	int selectedPosition = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupons);
		mainFragmentHost = new MainActivity();
		initView();
		fragmentManager = getSupportFragmentManager();
		// One transaction is opened here and committed at the end of onCreate, so whichever
		// fragment is added in the branch below is attached by that single commit.
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		intent = getIntent();
		// -1 marks "no product": a missing extra also reads as -1, so both cases fall into the
		// list branch.
		if (intent != null && intent.getIntExtra("prouctId", -1) != -1) {
			
			MobclickAgent.onEvent(this,"select_coupon");
			int prouctId = intent.getIntExtra("prouctId", -1);
			int mPosition = intent.getIntExtra("mPosition", -1);
			productPlayInfo = intent.getStringExtra("productPalyIndfo");
			price = intent.getIntExtra("price", 0);
			// getStringExtra returns null when the caller leaves these out, so the returned coupon
			// number and name can be null instead of empty.
			cashCouponNo = intent.getStringExtra("cashcouponno");
			cashCouponName = intent.getStringExtra("cashcouponName");
			addSelectCouponFragment(fragmentTransaction, prouctId,
					productPlayInfo, mPosition);
			
		} else {
			MobclickAgent.onEvent(this,"my_coupon");
			addMyCouponFragment(fragmentTransaction);

		}
		fragmentTransaction.commit();

	}

	/**
	 * 添加选择优惠券片段
	 * 
	 * @param fragmentTransaction
	 */
	private void addSelectCouponFragment(FragmentTransaction fragmentTransaction,int prouctId,String productPalyIndfo,int mPosition) {

		SelectCouponFragment selectCouponFragment = new SelectCouponFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("prouctId", prouctId);
		bundle.putInt("mPosition", mPosition);
		bundle.putString("productPalyIndfo", productPalyIndfo);
		selectCouponFragment.setArguments(bundle);
		fragmentTransaction.add(R.id.ll_coupon_container,
				selectCouponFragment);

	}

	/**
	 * 添加我的优惠券片段
	 * 
	 * @param fragmentTransaction
	 */
	private void addMyCouponFragment(
			FragmentTransaction fragmentTransaction) {
		MyCouponFragment myCouponFragment = new MyCouponFragment();
		fragmentTransaction
				.add(R.id.ll_coupon_container, myCouponFragment);
	}
	private void initView()
	{
		titleLeftView = (TextView) findViewById(R.id.titleLeft);
		titleView = (TextView) findViewById(R.id.titleText);

		titleLeftView.setOnClickListener(this);

		titleView.setText(R.string.text_coupons);

	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.CouponActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.CouponActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			// Builds the same result as the back key path in onKeyDown; the caller reads price,
			// coupon number, name and selected position from it.
			Intent result = new Intent();
			result.putExtra("price", price);
			result.putExtra("cashcouponno", cashCouponNo);
			result.putExtra("cashcouponName", cashCouponName);
			result.putExtra("mPosition", selectedPosition);
			setResult(RESULT_OK, result);
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is set before finish() because a result set after finishing would not reach
		// the caller.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent result = new Intent();
			result.putExtra("price", price);
			result.putExtra("cashcouponno", cashCouponNo);
			result.putExtra("cashcouponName", cashCouponName);
			result.putExtra("mPosition", selectedPosition);
			setResult(RESULT_OK, result);
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		// Every exit, including the title arrow, the back key and getCoupon, passes through here
		// and plays the left slide animation.
		super.finish();
		overridePendingTransition(R.anim.activity_left_in,
				R.anim.activity_left_out);
	}

	@Override
	public void onSelectedPosition(int mPosition) {
		// Stores the row reported by the select fragment; it is returned as mPosition on exit.
		this.selectedPosition = mPosition;
	}
	/**
	 * 我的优惠券片段回调 获得cashType
	 */
	@Override
	public void getCoupon(int status,int cashType)
	{
		// Only status 1 ends the screen; any other status leaves it open and sets no result.
		if(status==1)
		{
			Intent reIntent = new Intent();
			reIntent.putExtra("cashType", cashType);
			setResult(RESULT_OK, reIntent);
			finish();
		}
	}
}
