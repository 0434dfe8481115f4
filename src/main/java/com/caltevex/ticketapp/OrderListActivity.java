/*
 * Lists the user's orders on three ViewPager pages, each a fragment, with radio buttons above
 * acting as tabs. The "index" extra picks the first page, and for page 0 an "orderID" extra is
 * passed to OrderListFragment. Radio clicks move the pager, and a page change checks the matching
 * radio through selectTab, which also logs a Umeng event. The running instance is kept in a static
 * field. Leaving by the back view or the back key first calls MainActivity's goToFragmentMy when
 * that instance exists, then finishes with a slide animation.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.fragment.MainActivity;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.widget.PagerTabNestRadioGroup;

import java.util.ArrayList;

public class OrderListActivity extends FragmentActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Set in onCreate and cleared in onDestroy, so getInstance returns null whenever no such
	 * screen is alive.
	 */
	private static OrderListActivity instance;
	private TextView backView;
	private TextView titleView;
	private RadioButton showOrderRadio;
	private RadioButton filmOrderRadio;
	private RadioButton palaceOrderRadio;
	private ViewPager pager;
	private PagerTabNestRadioGroup tabGroup;
    private OrderListFragment orderFragment;
    private FilmOrderListFragment filmFragment;
	private PalaceOrderListFragment palaceFragment;
	private int tabIndex = 0;

	public static OrderListActivity getInstance() {
		return instance;
	}
	
	/**
	 * Read only when the starting index is 0; otherwise OrderListFragment is created with 0.
	 */
	private int orderId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list_all);
		instance = this;
		tabIndex = getIntent().getIntExtra("index", 0);
		if(tabIndex == 0){
			orderId = getIntent().getIntExtra("orderID", 0);
		}

		// bindViews must come first, because initTitle builds the pager through initViewPager,
		// which uses the pager and radio fields.
		bindViews();
		initTitle();
		setupTabs();
	}

	private void bindViews() {
		backView = (TextView) findViewById(R.id.titleLeft);
		titleView = (TextView) findViewById(R.id.titleText);
		showOrderRadio = (RadioButton) findViewById(R.id.rbtn_order_list_show);
		filmOrderRadio = (RadioButton) findViewById(R.id.rbtn_order_list_film);
		palaceOrderRadio = (RadioButton) findViewById(R.id.gugong_order_list_film);
		pager = (ViewPager) findViewById(R.id.pager_order_list);
		tabGroup = (PagerTabNestRadioGroup) findViewById(R.id.rg_order_list);
	}

	private void initTitle() {
		titleView.setText("全部订单");
		initViewPager();
	}

	private void setupTabs() {
		backView.setOnClickListener(this);
		showOrderRadio.setOnClickListener(this);
		filmOrderRadio.setOnClickListener(this);
		palaceOrderRadio.setOnClickListener(this);

		tabGroup.setLineHeight(ScreenUtil.dip2px(this, 2));
		tabGroup.setPaddingBottom(0);
		tabGroup.setLineWidth(ScreenUtil.dip2px(this, 100));
		tabGroup.setViewPager(pager);
		tabGroup.setOnPageChangeListener(this);
		tabGroup.currentPosition = tabIndex;
		tabGroup.invalidate();
	}

    /**
     * List order matches page positions and the cases in selectTab: 0 order list, 1 film, 2
     * palace.
     */
    ArrayList<Fragment> fragments;
    
    public void initViewPager(){
        fragments=new ArrayList<Fragment>();  
        
		orderFragment = OrderListFragment.getArgsInstance(orderId);
        filmFragment = new FilmOrderListFragment();
		palaceFragment = new PalaceOrderListFragment();
        
        fragments.add(orderFragment);
        fragments.add(filmFragment);
        fragments.add(palaceFragment);

        OrderPagerAdapter fragmentPagerAdapter = new OrderPagerAdapter(
                this, getSupportFragmentManager());
        pager.setAdapter(fragmentPagerAdapter);
        // The page is set before this activity is attached as listener, so onPageSelected does not
        // fire for it. selectTab is therefore called by hand to check the radio and log the first
        // page's event.
        pager.setCurrentItem(tabIndex);
        selectTab(tabIndex);
        pager.setOnPageChangeListener(this);
        // A limit of 3 exceeds the two neighbours any page can have, so all three fragments stay
        // created while the user switches pages.
        pager.setOffscreenPageLimit(3);
    }
    
	/**
	 * Indexes outside 0 to 2 match no case and change nothing.
	 */
	private void selectTab(int index) {
		switch (index) {
		case 0:
			showOrderRadio.setChecked(true);
			MobclickAgent.onEvent(this, "wodedingdan_yanchudingdan");
			break;
		case 1:
			filmOrderRadio.setChecked(true);
			MobclickAgent.onEvent(this, "wodedingdan_dianyingdingdan");
			break;
		case 2:
			palaceOrderRadio.setChecked(true);
			MobclickAgent.onEvent(this, "wodedingdan_gugongdingdan");
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			if(MainActivity.getInstance() != null)
				MainActivity.getInstance().goToFragmentMy();
			finish();
			break;
		case R.id.rbtn_order_list_show:
			MobclickAgent.onEvent(this, "wodedingdan_yanchudingdan");
			pager.setCurrentItem(0);
			break;
		case R.id.rbtn_order_list_film:
			MobclickAgent.onEvent(this, "wodedingdan_dianyingdingdan");
			pager.setCurrentItem(1);
			break;
		case R.id.gugong_order_list_film:
			MobclickAgent.onEvent(this, "wodedingdan_gugongdingdan");
			pager.setCurrentItem(2);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.OrderListActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.OrderListActivity");
	}

	@Override
	protected void onDestroy() {
		instance = null;
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}
 
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}
	
    @Override  
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用父类方法，不保存实例状态
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true stops the default back handling from running after this finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(MainActivity.getInstance() != null) {
				MainActivity.getInstance().goToFragmentMy();
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
