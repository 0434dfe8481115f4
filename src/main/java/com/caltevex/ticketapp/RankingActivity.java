/*
 * Shows hot ranking lists as swipeable pages, one per catalog entry, with a row of radio-button
 * tabs and a sliding indicator above them. initViews wires the pager, then fills catalog and
 * rankingLists from the cached Ranking_Top10 JSON so pages can show at once. loadRankingData then
 * asks the network for fresh lists through RankingCallback. buildNavTabs makes one tab per catalog
 * entry, and bindListeners connects the tabs and pager by clicking the first tab, so the tabs must
 * exist first. hasCache decides whether the loading and no-data panels appear, and destroyed
 * controls when pager fragments are removed.
 */
package com.caltevex.ticketapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.model.ProductItem;
import com.caltevex.ticketapp.model.RankingResult;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.MyRadioButton;
import com.caltevex.ticketapp.widget.TabHorizontalScrollView;

public class RankingActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private boolean destroyed;
	RelativeLayout loadingLayout;
	private RelativeLayout noDataLayout;
	private RelativeLayout navLayout;
	TabHorizontalScrollView navScroll;
	RadioGroup navGroup;

	/**
	 * Starts empty so the adapter reports zero pages before any data arrives; tab ids and page
	 * indexes both follow its order.
	 */
	String[] catalog = new String[0];
	private int columns;
	int indicatorOffset = 0;
	private int indicatorWidth;
	TextView tabTitle;

	ViewPager viewPager;
	ImageView indicator;
	RankingPagerAdapter pagerAdapter;
	/**
	 * One product list per catalog entry; createFragment indexes it by page position, so it must
	 * be at least as long as catalog.
	 */
	ProductItem[][] rankingLists;
	YongLeApplication app;
	/**
	 * Set when cached rankings were loaded; while true, the loading spinner and the no-data panel
	 * are not shown.
	 */
	boolean hasCache = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Cleared before super.onCreate so that destroyItem sees a live activity from the start.
		destroyed = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ranking);
		app = (YongLeApplication) getApplication();
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.RankingActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.RankingActivity");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	final void bindListeners() {
		navGroup.setOnCheckedChangeListener(new TabCheckedChangeListener2(this));
		viewPager.setOnPageChangeListener(new RankingPageChangeListener(this));

		if (navGroup != null) {
			// Clicking the first tab fires the listeners just attached; it needs buildNavTabs to
			// have added at least one tab.
			navGroup.getChildAt(0).performClick();
		}
	}

	final void buildNavTabs() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取分辨率
		columns = 3;
		// Three tabs share the screen width: on a 1080-pixel-wide display, each tab and the
		// indicator get 360 pixels.
		indicatorWidth = dm.widthPixels / columns;

		ViewGroup.LayoutParams indicatorParams = indicator.getLayoutParams();
		indicatorParams.width = indicatorWidth;// 设置滚标容器宽度
		indicator.setLayoutParams(indicatorParams);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		navGroup.removeAllViews();
		for (int i = 0; i < catalog.length; i++) {
			MyRadioButton tabButton = (MyRadioButton) inflater.inflate(
					R.layout.nav_rg_item, null);
			tabButton.setLayoutParams(new LinearLayout.LayoutParams(indicatorWidth,
					LinearLayout.LayoutParams.MATCH_PARENT));
			// Tab ids equal their index, so a checked id lines up with a page position.
			tabButton.setId(i);
			tabButton.setText(catalog[i]);
			navGroup.addView(tabButton);
		}

		navScroll.bind(navLayout, this);
	}

	void initViews() {
		findViewById(R.id.titleLeft).setOnClickListener(this);
		((TextView)findViewById(R.id.titleText)).setText("热门排行榜");
		tabTitle = (TextView) findViewById(R.id.titleText);
		viewPager = (ViewPager) findViewById(R.id.pager);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
		navLayout = (RelativeLayout) findViewById(R.id.rl_nav);
		navScroll = (TabHorizontalScrollView) findViewById(R.id.sv_nav);
		navGroup = (RadioGroup) findViewById(R.id.rg_nav);
		indicator = (ImageView) findViewById(R.id.iv_nav_indicator);
		pagerAdapter = new RankingPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Keeps up to three pages on each side of the current one alive, so switching among nearby
		// tabs does not rebuild their fragments.
		viewPager.setOffscreenPageLimit(3);

		// A cached response lets the pages render before the network answers; the request below
		// still runs either way.
		String res = app.getCachedString("Ranking_Top10");
		if (!TextUtils.isEmpty(res)) {
			hasCache = true;
			RankingResult result = com.alibaba.fastjson.JSON
					.parseObject(res, RankingResult.class);
			catalog = result.getCatalog();
			rankingLists = result.getRanking_list();
			pagerAdapter.notifyDataSetChanged();
		}
		loadRankingData();
	}

	private void loadRankingData() {
		// Offline with no cache shows the no-data panel; offline with a cache keeps the cached
		// pages and only shows the toast.
		if (NetworkUtil.isNetworkConnected(this)) {
			requestRanking();
		} else {
			ToastUtil.showResource(R.string.checknetwork);
			if (!hasCache) {
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	private void requestRanking() {
		if (!hasCache) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addQueryStringParameter("nc", "30");
		HttpManager.get(ApiUrls.topRankingUrl, params,
				new RankingCallback(this));
	}

	private Fragment createFragment(int index) {
		Fragment fragment = new FragmentRanking(rankingLists[index]);
		return fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			this.onBackPressed();
			break;
		default:
			break;
		}
	}

	class RankingPagerAdapter extends FragmentStatePagerAdapter {

		public RankingPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return createFragment(position);
		}

		@Override
		public int getCount() {
			return catalog == null ? 0 : catalog.length;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Fragments are removed only when their page no longer exists after a data change or
			// the activity is destroyed; otherwise super is not called, so pages scrolled out of
			// range keep their fragments.
			if ((position >= getCount()) || destroyed) {
				FragmentManager manager = ((Fragment) object)
						.getFragmentManager();
				FragmentTransaction trans = manager.beginTransaction();
				trans.remove((Fragment) object);
				trans.commit();
			}
		}
	}
}
