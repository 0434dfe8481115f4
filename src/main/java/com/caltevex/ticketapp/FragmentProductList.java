/*
 * Category screen in which a horizontally scrolling row of radio-button tabs, one per catalog
 * name, is kept in step with a ViewPager of FragmentProduct pages. Each page gets its catalog id
 * and the current sort type. A drop-down filter menu with a background overlay picks the sort type
 * and broadcasts the chosen ProductFilter through the inherited mObservable. The city label opens
 * CityActivity, and a valid result stores the new city, updates the home fragment and notifies
 * observers. onViewCreated finds every view before it calls initNavTabs, initListeners and
 * initPager, in that order, because each of them uses those fields.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.fragment.MainActivity;
import com.caltevex.ticketapp.model.CityInfo;
import com.caltevex.ticketapp.model.ProductFilter;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.MyRadioButton;
import com.caltevex.ticketapp.widget.TabHorizontalScrollView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class FragmentProductList extends FragmentBase implements
		View.OnClickListener, android.widget.AdapterView.OnItemClickListener {
	private YongLeApplication app;
	private Context context;
	private BaseAdapter filterAdapter;
	private ArrayList<ProductFilter> filterItems;
	private LinearLayout menuPanel;
	private ListView filterListView;
	/**
	 * Set to false when the view is created and to true in onDestroy.
	 */
	boolean destroyed;
	/**
	 * Index of the filter row picked last; it is set before the adapter is told to redraw.
	 */
	private int selectedPosition = 0x00;
	/**
	 * Starts at 1 and is copied into each page's arguments when createFragment runs. A filter pick
	 * therefore affects pages created after it, while existing pages learn of it through the
	 * observer broadcast.
	 */
	private int sortType = 1;
	private View backgroundView;
	private String[] catalogNames;
	/**
	 * Read from resources and indexed in parallel with catalogNames, so tab i, page i and
	 * catalogIds[i] refer to the same category.
	 */
	int[] catalogIds;
	private ViewPager pager;
	private List<FragmentProduct> fragments = new ArrayList<FragmentProduct>();
	private TextView cityText;
	private RelativeLayout navLayout;
	private TabHorizontalScrollView navScroll;
	RadioGroup navGroup;
	private MyRadioButton tabButton;
	private ImageView navIndicator;
	/**
	 * Screen width divided by tabCount; for example, 1080 px / 5 gives 216 px per tab and per
	 * indicator.
	 */
	private int tabWidth;
	private int tabCount;
	/**
	 * Left x of the tab the indicator last moved to; it is the start point of the next indicator
	 * animation.
	 */
	private int indicatorOffset = 0;
	private FragmentProduct currentFragment;
	private Bundle productArgs;
	MainActivity activity;
	private TranslateAnimation indicatorAnimation;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = (MainActivity) getActivity();
	}
	  static class ViewHolder {
	      TextView titleText;
	      ImageView imageView;
	      LinearLayout linearLayout;
	      RelativeLayout relativeLayout;
	    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Fetched here because onViewCreated, which runs next, reads the cached city through app.
		app = (YongLeApplication) getActivity().getApplication();
		return inflater.inflate(R.layout.fragment_product_list, container,
				false);
	}
	

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		destroyed = false;
		catalogIds = getActivity().getResources().getIntArray(R.array.catalog_id);
		cityText = ((TextView)view.findViewById(R.id.titleLeft));
		cityText.setOnClickListener(this);
		((RelativeLayout.LayoutParams)cityText.getLayoutParams()).rightMargin = 10;
		// Label shows the cached city name; the method's name suggests a nationwide default when
		// none is cached.
		String cityName = app.getCachedStringOrNationwide("City");
		cityText.setText(cityName);
		view.findViewById(R.id.iv_shuaixuan).setOnClickListener(this);
		((TextView)view.findViewById(R.id.titleText)).setText("分类");
		pager = (ViewPager)view.findViewById(R.id.pager);
		menuPanel = (LinearLayout) view.findViewById(R.id.pnlMenu);
		filterListView = (ListView) view.findViewById(R.id.lvFilterSubMenu);
		context = getActivity();
		backgroundView = view.findViewById(R.id.product_bg);
		backgroundView.setOnClickListener(this);
		catalogNames = getResources().getStringArray(R.array.catalog_name);
		navLayout = (RelativeLayout) view.findViewById(R.id.rl_nav);
		navScroll = (TabHorizontalScrollView) view.findViewById(R.id.sv_nav);
		navGroup = (RadioGroup) view.findViewById(R.id.rg_nav);
		navIndicator = (ImageView) view.findViewById(R.id.iv_nav_indicator);
		initNavTabs();
		initListeners();
		initPager();
	}
	/**
	 * performClick checks the tab's RadioButton, which fires the checked-change listener set in
	 * initListeners. The analytics event is recorded even when navGroup is null.
	 */
	public void setCurrenItem(int i){
		if(navGroup!=null)
			navGroup.getChildAt(i).performClick();
		trackCategory(i);
	}
	public void setTab(int i){
		navGroup.check(i);
		// The animation runs from the previous offset to tab i's left edge, and fillAfter keeps
		// the indicator drawn at the end position.
		indicatorAnimation = new TranslateAnimation(indicatorOffset, ((MyRadioButton)navGroup.getChildAt(i)).getLeft(), 0, 0);
        indicatorAnimation.setInterpolator(new LinearInterpolator());
        indicatorAnimation.setDuration(300);
        indicatorAnimation.setFillAfter(true);
        navIndicator.startAnimation(indicatorAnimation);
        indicatorOffset = navGroup.getChildAt(i).getLeft();
        pager.setCurrentItem(i);
        // Scrolls so that tab i's left edge lands one tab width from the left, keeping one tab
        // visible before it. For example, with 216 px tabs and i = 3 this gives 648 - 216 = 432.
        // For i = 0 the target is -216, which HorizontalScrollView clamps to 0. Reading child 1
        // requires at least two tabs.
        int scrollX = (i>0?((MyRadioButton)navGroup.getChildAt(i)).getLeft() :0) - ((MyRadioButton)navGroup.getChildAt(1)).getLeft();
        navScroll.smoothScrollTo(scrollX, 0);
	}
	private void initListeners() {
		// Both listeners are registered before tab 0 is clicked so that the initial check reaches
		// them; the pager gets its adapter only afterwards, in initPager.
		navGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		if(navGroup!=null)
			navGroup.getChildAt(0).performClick();
	}
	private void initNavTabs() {
		DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Fixed at five, so five tabs fill the screen width and any further catalog names are
        // reached by scrolling the row.
        tabCount = 5;
        tabWidth = dm.widthPixels / tabCount;
        android.view.ViewGroup.LayoutParams lp = navIndicator.getLayoutParams();
        lp.width = tabWidth;
        navIndicator.setLayoutParams(lp);
		LayoutInflater inflater = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		// Cleared first so that a re-created view does not append a second set of tabs.
		navGroup.removeAllViews();
		for (int i = 0, size = catalogNames.length; i < size; i++) {
			tabButton = (MyRadioButton) inflater.inflate(
					R.layout.nav_rg_item, null);
			tabButton.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
			// The id equals the tab index, so the checked id, the child index and the pager
			// position are interchangeable, as setTab relies on.
			tabButton.setId(i);
			tabButton.setText(catalogNames[i]);
			navGroup.addView(tabButton);
		}
		navScroll.bind(navLayout, getActivity());
	}
	/** 统计所选分类标签的点击事件 */
	final void trackCategory(int p){
		// Positions outside 0 to 8 fall through without recording any event.
		switch(p){
		case 0:
			MobclickAgent.onEvent(getActivity(), "fenlei_quanbufenlei");
			break;
		case 1:
			MobclickAgent.onEvent(getActivity(), "fenlei_yanchanghui");
			break;
		case 2:
			MobclickAgent.onEvent(getActivity(), "fenlei_huajuwutaiju");
			break;
		case 3:
			MobclickAgent.onEvent(getActivity(), "fenlei_yinyuehui");
			break;
		case 4:
			MobclickAgent.onEvent(getActivity(), "fenlei_wudaobalei");
			break;
		case 5:
			
			MobclickAgent.onEvent(getActivity(), "fenlei_xiquzongyi");
			break;
		case 6:
			MobclickAgent.onEvent(getActivity(), "fenlei_ertongqinzi");
			break;
		case 7:
			MobclickAgent.onEvent(getActivity(), "fenlei_xiuxianyule");
			break;
		case 8:
			MobclickAgent.onEvent(getActivity(), "fenlei_tiyusaishi");
			break;
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}
	
	private void initPager() { 
		pager.setAdapter(new ProductTabPagerAdapter(this,getChildFragmentManager()));
		// ViewPager keeps up to three pages on each side of the current one alive.
		pager.setOffscreenPageLimit(3);
	}
	/**
	 * Unlike onActivityResult, this broadcasts whether or not the network is connected.
	 */
	public void changeCity(){
		String cityName = app.getCachedStringOrNationwide("City");
		cityText.setText(cityName);
		mObservable.notifyObservers();
	}
	
	/**
	 * Position must be below catalogIds.length. Every call creates a new page and appends it to
	 * fragments, and it overwrites currentFragment and productArgs.
	 */
	final Fragment createFragment(int position) {
		currentFragment = new FragmentProduct();
		productArgs = new Bundle();
		productArgs.putInt("ID", catalogIds[position]);
		productArgs.putInt("sort_type", sortType);
		currentFragment.setArguments(productArgs);
		fragments.add(currentFragment);
		return currentFragment;
	}

	@Override
	public void onDetach() {
		super.onDetach();

		// 通过反射清空 support Fragment 持有的子 FragmentManager
		try {
			// If the support library has no field by this name, detaching throws a
			// RuntimeException.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the filter sub-menu list is handled; clicks from any other list are ignored.
		switch (parent.getId()) {
		case R.id.lvFilterSubMenu:
			selectedPosition = position;
			filterAdapter.notifyDataSetChanged();
			ProductFilter filter = filterItems.get(position);
			// Sort type from the picked filter; it is stored for pages created later and the
			// filter itself is sent to current observers.
			sortType = filter.getFilterId();
			if (mObservable != null) {
				mObservable.notifyObservers(filter);
			}
			// The menu and the background are closed together, as in the other close paths.
			menuPanel.setVisibility(View.INVISIBLE);
			backgroundView.setVisibility(View.GONE);
			menuPanel.setAnimation(AnimationUtils.loadAnimation(context,
					R.anim.drop_down_list_out));
			break;
		}
	}

	/**
	 * Background visibility is the open marker because every open also shows it. A true result
	 * tells the caller that this press was used to close the menu.
	 */
	public boolean hideFilterMenuIfShown() {
		if (backgroundView != null
				&& backgroundView.getVisibility() == View.VISIBLE) {
			backgroundView.setVisibility(View.GONE);
			menuPanel.setVisibility(View.INVISIBLE);
			menuPanel.setAnimation(AnimationUtils.loadAnimation(context,
					R.anim.drop_down_list_out));
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Rapid repeat clicks, as judged by DialogUtils, are dropped before any case runs.
		if (DialogUtils.isFastClick(getActivity()))
			return;
		switch (v.getId()) {
		case R.id.titleLeft:
			MobclickAgent.onEvent(getActivity(), "qiehuanchengshi");
			Intent i = new Intent(getActivity(), CityActivity.class);
			// Request code 1 is the one matched in onActivityResult.
			startActivityForResult(i, 1);			
			getActivity().overridePendingTransition(R.anim.activity_bottom_in,R.anim.activity_bottom_out);
			break;
		case R.id.iv_shuaixuan:
			// Only VISIBLE and INVISIBLE are handled, so a menu in the GONE state does not respond
			// to the filter button.
			switch (menuPanel.getVisibility()) {
			case View.VISIBLE:
				backgroundView.setVisibility(View.GONE);
				menuPanel.setAnimation(AnimationUtils.loadAnimation(context,
						R.anim.drop_down_list_out));
				menuPanel.setVisibility(View.INVISIBLE);
				break;

			case View.INVISIBLE:
				backgroundView.setVisibility(View.VISIBLE);
				menuPanel.setAnimation(AnimationUtils.loadAnimation(context,
						R.anim.drop_down_list_in));
				menuPanel.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.product_bg:
			backgroundView.setVisibility(View.GONE);
			menuPanel.setVisibility(View.INVISIBLE);
			menuPanel.setAnimation(AnimationUtils.loadAnimation(context,
					R.anim.drop_down_list_out));
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 选择城市返回
		case 1:
			// Only result code 2 carrying a non-null CityInfo with a city name under "SiteSummary"
			// is applied; missing data or extras return silently.
			if (resultCode == 2) {
				if (data == null)
					return;
				Bundle b = data.getExtras();
				if (b == null)
					return;
				CityInfo summary = (CityInfo) b
						.getSerializable("SiteSummary");
				if (summary != null && summary.getCityName() != null) {
					cityText.setText(summary.getCityName());
					// Storing the site id and the city name makes later reads of "City", as in
					// changeCity, return the new city.
					app.putHostInt("SiteID",summary.getSiteId());
					app.putCachedString("City",summary.getCityName());
					if (activity != null && activity.fragmentHome != null) {
						activity.fragmentHome.changeCity();
					}
					// The label and the cache are already updated; observers are notified only
					// when online, and otherwise a toast is shown.
					if (NetworkUtil
							.isNetworkConnected(getActivity())) {
						if (mObservable != null) {
							mObservable.notifyObservers();
						}
					} else {
						ToastUtil
								.show(R.string.network_not_connected);
					}
				}
			}
			break;
		}
	}
}
