/*
 * Shows two ShortProductListFragment pages in a ViewPager under a registrations title, switched by
 * two radio tabs in a PagerTabNestRadioGroup. onCreate runs initViews, then initViewPager, then
 * setupListeners, so the pager has its adapter before the tab group is attached to it. A static
 * instance points to the live activity from onCreate until onDestroy. finish is overridden so
 * every exit uses the slide-out animation.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.widget.PagerTabNestRadioGroup;

import java.util.ArrayList;

public class RegisteListActivity extends FragmentActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{
	
	/**
	 * Null before onCreate and after onDestroy; holds the activity in between.
	 */
	private static RegisteListActivity instance;
	
	/**
	 * 后退按钮
	 */
	private TextView backView;
	
	/**
	 * 标题栏
	 */
	private TextView titleView;
	
	/**
	 * 第一个tab
	 */
	private RadioButton firstTabButton;
	/**
	 * 第二个tab
	 */
	private RadioButton secondTabButton;
	
	private ViewPager pager;
	
	private PagerTabNestRadioGroup tabGroup;
	
	/**
	 * List order gives page order: index 0 is the first tab, index 1 the second.
	 */
	ArrayList<Fragment> fragments;
	
	/**
	 * Keeps a direct reference to the first page's fragment.
	 */
	private ShortProductListFragment listFragment;
	
	/**
	 * Never assigned in this class, so it keeps the int default 0 and the pager opens on the first
	 * page.
	 */
	private int currentItem;
	
	public static RegisteListActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registe_list);
		instance = this;
		initViews();
		initViewPager();
		setupListeners();
	}
	
	private void initViews() {
		backView = (TextView) findViewById(R.id.titleLeft);
		titleView = (TextView) findViewById(R.id.titleText);
		titleView.setText("我的登记");
		firstTabButton = (RadioButton) findViewById(R.id.btn_registe_qh);
		secondTabButton = (RadioButton) findViewById(R.id.btn_registe_dd);
		pager = (ViewPager) findViewById(R.id.pager_registe_list);
		tabGroup = (PagerTabNestRadioGroup) findViewById(R.id.rg_registe_list);
	}
	
	private void setupListeners() {
		backView.setOnClickListener(this);
		secondTabButton.setOnClickListener(this);
		firstTabButton.setOnClickListener(this);
		
		// The indicator line's height and width are given in dp and converted to pixels for this
		// screen.
		tabGroup.setLineHeight(ScreenUtil.dip2px(this, 2.0F));
		tabGroup.setLineWidth(ScreenUtil.dip2px(this, 100.0F));
		tabGroup.setPaddingBottom(0);
		// initViewPager has already set the adapter by the time the pager is attached here.
		tabGroup.setViewPager(pager);
		tabGroup.setOnPageChangeListener(this);
	}
	
	public void initViewPager() {
		fragments = new ArrayList<Fragment>();
		listFragment = new ShortProductListFragment();
		fragments.add(listFragment);
		fragments.add(new ShortProductListFragment());
		pager.setAdapter(new RegisteListPagerAdapter(this,
				getSupportFragmentManager()));
		pager.setCurrentItem(currentItem);
	}

	/**
	 * Required by OnPageChangeListener; scrolling and page selection trigger nothing in this
	 * class.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			break;
		case R.id.btn_registe_qh:
			// Tab clicks jump straight to the matching page index.
			pager.setCurrentItem(0);
			break;
		case R.id.btn_registe_dd:
			pager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.RegisteListActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.RegisteListActivity");
	}
	
	@Override
	protected void onDestroy() {
		// The static reference is cleared before teardown so getInstance does not return a
		// destroyed activity.
		instance = null;
		super.onDestroy();
	}
	
	@Override
	public void finish() {
		// Both the title back button and the system back, which finishes through finish, get the
		// left slide animation here.
		super.finish();
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
	}
	
	
}
