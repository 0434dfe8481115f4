/*
 * Lets the user pick a city from a header area, holding a hot-city grid and a GPS location label,
 * placed above a letter-sorted city list that a side bar can jump through. Each list is first
 * filled from a cached JSON string kept by the application, "Hot_City_list" or "City_list", and a
 * request to sitesUrl is then sent either way. The cached flags decide whether a loading overlay
 * or a tappable no-data view appears while the request runs or cannot be sent. Tapping the GPS
 * label returns the matching city with result code 2 under the "SiteSummary" extra. The back key
 * and the title button both close the screen with the same bottom-out animation.
 */
package com.caltevex.ticketapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.adapter.CityListAdapter;
import com.caltevex.ticketapp.adapter.HotCityAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.CityInfo;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.PinyinConverter;
import com.caltevex.ticketapp.util.SortLetterComparator;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.view.sortlist.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 城市选择界面
 */
public class CityActivity extends BaseActivity implements View.OnClickListener {
	 
	Context context;
	@ViewInject(R.id.nodata)
	RelativeLayout noDataLayout;
	@ViewInject(R.id.province_list)
	ListView cityListView;
	TextView gpsLocationView;
	private SideBar sideBar;
	private TextView sideBarHint; 
	@ViewInject(R.id.rl_loading)
	RelativeLayout loadingLayout;
	YongLeApplication app;
	/**
	 * Starts as the application's "SiteID" value and is replaced by the site id of a city matched
	 * through GPS.
	 */
	int siteId;
	private String cityName;
	GridView hotCityGrid;
	HotCityAdapter hotCityAdapter;
	CityListAdapter cityAdapter;
	private View headView;
	/**
	 * True once cached hot cities have been shown. It stops the loading overlay and the no-data
	 * view from covering that cached content.
	 */
	private boolean hotCitiesCached = false;
	private List<CityInfo> sortedCities = null;
	List<CityInfo> cityList = new ArrayList<CityInfo>();
	List<CityInfo> hotCities = new ArrayList<CityInfo>();
	private boolean cityListCached = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		ViewUtils.inject(this);
		app = (YongLeApplication) getApplication();
		siteId = app.getHostInt("SiteID");
		cityName = getIntent().getStringExtra("cityname");
		// Inflated before loadHotCities and initViews because both look up views inside it.
		// initViews then adds it as the list header.
		headView = LayoutInflater.from(this).inflate(R.layout.city_list_head, null);
		 
		noDataLayout.setOnClickListener(this);
		loadHotCities();
		initViews();
	}
 
	private void loadHotCities() {
		hotCityGrid = (GridView) headView.findViewById(R.id.gridview_hotcity);
		hotCityAdapter = new HotCityAdapter(CityActivity.this, hotCities);
		hotCityGrid.setAdapter(hotCityAdapter);
		// 取得缓存中的热门城市列表
		String cachedHotCities = app.getCachedString("Hot_City_list");
		// The cached JSON array replaces hotCities with a new list that is handed to the adapter.
		// requestHotCities runs whether or not the cache was found.
		if (!TextUtils.isEmpty(cachedHotCities)) {
			hotCitiesCached = true;
			CityInfo[] cities = JSON.parseObject(cachedHotCities, CityInfo[].class);
			if (hotCityAdapter != null) {
				hotCities = new ArrayList<CityInfo>(Arrays.asList(cities));
				hotCityAdapter.setCities(hotCities);
				hotCityAdapter.notifyDataSetChanged();
			}
		} 
		requestHotCities();
		setHotCityClickListener();
	}
	
	private void requestHotCities() { 
		if (NetworkUtil.isNetworkConnected(this)) {
			// Example: with cached hot cities, the request runs without the overlay, and if
			// offline only the toast appears.
			if (!hotCitiesCached) {
				loadingLayout.setVisibility(View.VISIBLE);
			}
			com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
			params.addQueryStringParameter("nc", "60");
			HttpManager.get(ApiUrls.sitesUrl, params, new CityTopCallback(this));
		} else {
			ToastUtil.show(R.string.checknetwork);
			if (!hotCitiesCached) {
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}
		// Runs right after the request is issued, before any response, so the adapter holds the
		// current hotCities list.
		hotCityAdapter.setCities(hotCities);
	}
	private void setHotCityClickListener() {
		hotCityGrid.setOnItemClickListener(new CitySelectItemListener(this));
	}
	@Override
	public void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onPageStart("com.caltevex.ticketapp.CityActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		//友盟统计
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.CityActivity");
	}
	private void initViews() { 
		sideBar = (SideBar) findViewById(R.id.sidebar);
		sideBarHint = (TextView) findViewById(R.id.tv_show_sidebar);
		sideBar.setTextView(sideBarHint);
		setSideBarListener();
		context = this;
		TextView left = (TextView) findViewById(R.id.titleLeft);
		left.setOnClickListener(this);
		left.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_delete, 0, 0, 0);  //设置左图标

		TextView titleText = (TextView) findViewById(R.id.titleText);
		titleText.setText("选择城市");
		gpsLocationView = (TextView) headView.findViewById(R.id.tv_gps_location);
		gpsLocationView.setOnClickListener(this);
		cityAdapter = new CityListAdapter(this, cityList);
		cityListView.addHeaderView(headView);
		cityListView.setAdapter(cityAdapter);
		cityListView.setOnItemClickListener(new CityListItemClickListener(this));
		// Gives the label to the application. The GPS click handler later compares the label's
		// text against city names.
		app.setLocationTextView(gpsLocationView);

		//取得缓存中的城市列表
		String cachedCities = app.getCachedString("City_list");
		if (!TextUtils.isEmpty(cachedCities)) {
			cityListCached = true;
			CityInfo[] cities = JSON.parseObject(cachedCities, CityInfo[].class);
			if (cityAdapter != null) {
				// cityList keeps the cached order for the GPS lookup. The adapter receives a
				// separate sorted copy.
				cityList= new ArrayList<CityInfo>(Arrays.asList(cities));
				List<CityInfo> sortedList = buildSortedList(cityList);
				// 对list进行排序
				Collections.sort(sortedList, new SortLetterComparator());
				cityAdapter.setCities(sortedList);
			}
		}
		requestCityList();
	}
	
	private void setSideBarListener() {
		sideBar.setOnTouchingLetterChangedListener(new CitySideBarListener(this));
	}
	/**
	 * Builds a new CityInfo for each source city, copying four fields and a sort letter taken from
	 * the first character of its pinyin. Example: pinyin starting with "b" gives "B". Pinyin
	 * beginning "zhongqing" is filed under "C" instead of "Z". A city whose first pinyin character
	 * is not a letter gets no sort letter but is still kept.
	 */
	List<CityInfo> buildSortedList(List<CityInfo> source) {
		List<CityInfo> destinations = new ArrayList<CityInfo>();
		ArrayList<String> leters = new ArrayList<String>();
		for (int i = 0; i < source.size(); i++) {
			CityInfo city = new CityInfo();
			city.setSiteId(source.get(i).getSiteId());
			city.setCityName(source.get(i).getCityName());
			city.setJxCityName(source.get(i).getJxCityName());
			city.setProductCount(source.get(i).getProductCount());

			String cityName = source.get(i).getCityName();
			String pingyin = PinyinConverter.toPinyin(cityName);
			// If toPinyin returns an empty string, substring(0, 1) throws.
			String firstLeter = pingyin.substring(0, 1).toUpperCase();
			if (firstLeter.matches("[A-Z]")) {
				if(pingyin.startsWith("zhongqing")){
					firstLeter = "C";
					city.setSortLetter("C");
				}else{
					city.setSortLetter(firstLeter.toUpperCase());
				}
				if (!leters.contains(firstLeter)) {
					leters.add(firstLeter);
				}
			}
			destinations.add(city);
		}

		/** 26个字母 */
		Collections.sort(leters);
		return destinations;
	}

	private void requestCityList() {
		if (NetworkUtil.isNetworkConnected(this)) {
			// Uses the same rule as for hot cities: the overlay and no-data view appear only when
			// no cached list was shown.
			if (!cityListCached) {
				loadingLayout.setVisibility(View.VISIBLE);
			}
			com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
			params.addQueryStringParameter("nc", "60");
			HttpManager.get(ApiUrls.sitesUrl, params, new CityListCallback(this));
		} else {
			ToastUtil.show(R.string.checknetwork);
			if (!cityListCached) {
				noDataLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	/**
	 * Set by the GPS click loop. After a failed search, matchedCity refers to the last city
	 * checked, so it names a valid result only while gpsMatched is true.
	 */
	private CityInfo matchedCity;
	private boolean gpsMatched = false;
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.nodata:
			noDataLayout.setVisibility(View.GONE);
			requestCityList();
			break;
		case R.id.titleLeft:
			finish();
			overridePendingTransition(0, R.anim.activity_bottom_out);
			break;

		case R.id.tv_gps_location:
			ToastUtil.show("正在定位,请稍等");
			app.setLocationTextView(gpsLocationView);

			gpsMatched = false;
			if (cityList != null) {
				for (int i = 0; i < cityList.size(); i++) {
					matchedCity = cityList.get(i);
					// Matching needs the trimmed label text to equal a city name exactly. The
					// first match stops the loop.
					String gpsName = gpsLocationView.getText().toString().trim();
					String matchName = matchedCity.getCityName();
					if (gpsName.equals(matchName)) {
						gpsMatched = true;
						siteId = matchedCity.getSiteId();
						break;
					}
				}
			}

			if (gpsMatched) {
				Intent intent = new Intent();
				Bundle data=new Bundle();
				data.putSerializable("SiteSummary", matchedCity);
				intent.putExtras(data);
				// The chosen city goes back as a Serializable under "SiteSummary" with result code
				// 2.
				this.setResult(2, intent);
				finish();
				overridePendingTransition(0, R.anim.activity_bottom_out);
			} else {
				ToastUtil.show("当前城市无演出");
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Handles the back key the same way as the title button and consumes the event, so the
		// default back handling does not run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, R.anim.activity_bottom_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	 
}
