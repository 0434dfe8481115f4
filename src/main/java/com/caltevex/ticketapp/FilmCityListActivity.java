/*
 * Shows a searchable list of cities, sorted with CityComparator, for choosing where to watch
 * films, and hands the chosen city back to the caller as an activity result. onCreate must call
 * initViews, initData and initListeners in that order, because data setup needs the views and the
 * listeners need the adapter. initData first fills the list from a cached JSON string when one
 * exists and otherwise shows a progress dialog, then requests the full list from the server when
 * the device is online. Typing in the search box goes through filterCities, and the index methods
 * read the shared cityList to map the first letter of each city's spell to list positions.
 */
package com.caltevex.ticketapp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.City;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.view.sortlist.CityComparator;
import com.caltevex.ticketapp.view.sortlist.CitySortAdapter;
import com.caltevex.ticketapp.view.sortlist.ClearEditText;
import com.caltevex.ticketapp.view.sortlist.SideBar;
import com.caltevex.ticketapp.widget.DialogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FilmCityListActivity extends BaseActivity implements View.OnClickListener, SectionIndexer {

	CitySortAdapter cityAdapter;
	TextView catalogText;
	private ClearEditText searchEditText;
	private TextView titleView;
	LinearLayout titleLayout;
	CityComparator cityComparator;
	private TextView locationText;
	int selectedIndex = -1;
	private SideBar sideBar;
	private TextView notFoundText;
	private TextView letterOverlay;
	/**
	 * Taken from the "cityId" intent extra, with -1 when the caller gave none, and passed to the
	 * adapter together with the list.
	 */
	int currentCityId;
	/**
	 * True only when a non-empty cached list was found; when offline, it decides whether the
	 * no-data layout appears.
	 */
	private boolean hasCachedData;
	Dialog loadingDialog;
	ListView cityListView;

	/**
	 * Handed to the adapter at construction and replaced by a new list when cached data is parsed.
	 */
	List<City> cityList = new ArrayList<City>();
	RelativeLayout noDataLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_film_city_list);

		initViews();
		initData();
		initListeners();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.titleText);
		titleLayout = (LinearLayout)findViewById(R.id.ll_film_city_list_title);
		catalogText = (TextView) findViewById(R.id.tv_film_city_list_catalog);
		notFoundText = (TextView) findViewById(R.id.tv_film_city_list_not_found);
		letterOverlay = (TextView) findViewById(R.id.tv_film_city_list_show_letter);
		locationText = (TextView) findViewById(R.id.tv_film_city_list_location);

		cityListView = (ListView) findViewById(R.id.lv_film_city_list);
		searchEditText = (ClearEditText) findViewById(R.id.et_film_city_list_search);

		sideBar = (SideBar) findViewById(R.id.sidrbar_film_city_list);
		noDataLayout = (RelativeLayout) findViewById(R.id.nodata);
		noDataLayout.setOnClickListener(this);
	}

	private void initData() {
		titleView.setText("选择观影城市");

		cityComparator = new CityComparator();
		sideBar.setTextView(letterOverlay);

		cityAdapter = new CitySortAdapter(this, cityList);
		cityListView.setAdapter(cityAdapter);
		YongLeApplication.getInstance().setLocationTextView(locationText);

		currentCityId = getIntent().getIntExtra("cityId", -1);

		String localCityList = YongLeApplication.getInstance().getCachedString("Film_City_list");
		if (!TextUtils.isEmpty(localCityList)) {
			hasCachedData = true;
			City[] cities = JSON.parseObject(localCityList, City[].class);
			if (cityAdapter != null) {
				// The fixed-size array view is wrapped in an ArrayList so the list can be sorted.
				cityList = new ArrayList<City>(Arrays.asList(cities));
				Collections.sort(cityList, cityComparator);
				cityAdapter.setCities(cityList, currentCityId);
				setScrollListener();
			}
		} else {

			// The progress dialog appears only without a cache, so a user with cached cities sees
			// the list at once.
			loadingDialog = DialogUtils.createProgressDialog(this);
			loadingDialog.show();
		}
		// The server request runs even when cached data was shown, so the list gets refreshed.
		if (NetworkUtil.isNetworkConnected(this))
			loadCities();
		else {
			ToastUtil.show(R.string.checknetwork);
			// Offline without a cache, the no-data layout is shown, and tapping it retries
			// loadCities through onClick.
			if (!hasCachedData)
				noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	private void initListeners() {
		findViewById(R.id.titleLeft).setOnClickListener(this);
		locationText.setOnClickListener(this);
		sideBar.setOnTouchingLetterChangedListener(new CitySideBarListener2(this));
		cityListView.setOnItemClickListener(new CityItemClickListener(this));
		searchEditText.addTextChangedListener(new CitySearchWatcher(this));
	}

	final void setScrollListener() {
		cityListView.setOnScrollListener(new CityScrollListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			break;
		case R.id.nodata:
			noDataLayout.setVisibility(View.GONE);
			loadCities();
			break;
		case R.id.tv_film_city_list_location:
			// Checks each city to see whether the location text contains its name; for example,
			// "Beijing City" matches "Beijing". A match returns result code 2 with the city's id
			// and name.
			ToastUtil.showText("正在定位,请稍等");
			YongLeApplication.getInstance().setLocationTextView(locationText);
			// 遍历城市列表，查看是否存在当前定位城市
			if (null != cityList)
				for (int i = 0; i < cityList.size(); i++) {
					City city = cityList.get(i);
					if (locationText.getText().toString().trim().contains(city.getCityName())) {
						Intent intent = new Intent();
						intent.putExtra("cityId", city.getCityId());
						intent.putExtra("cityName", city.getCityName());
						setResult(2, intent);
						FilmCityListActivity.this.finish();
						overridePendingTransition(0, R.anim.activity_bottom_out);
					}
				}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the finish override adds the slide-out animation.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			this.finish();
		return false;
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.activity_bottom_out);
	}

	/**
	 * An empty key shows the whole cityList (the same object, so the sort below reorders it) and
	 * brings back the title bar. Otherwise a city is kept if its name contains the trimmed key, or
	 * if its spell starts with the trimmed, lower-cased key. For example, " BJ " becomes "bj" and
	 * matches the spell "beijing".
	 */
	void filterCities(String key) {
		List<City> cities = new ArrayList<City>();

		if (TextUtils.isEmpty(key)) {
			cities = cityList;
			notFoundText.setVisibility(View.GONE);
			titleLayout.setVisibility(View.VISIBLE);
		} else {
			cities.clear();
			for (City city : cityList) {
				String name = city.getCityName();
				String sortKey = city.getSpell();
				if (name.indexOf(key.trim()) != -1 || sortKey.startsWith(key.trim().toLowerCase(Locale.getDefault()))) {
					cities.add(city);
				}
			}
		}
		Collections.sort(cities, cityComparator);
		cityAdapter.updateList(cities);

		if (cities.size() == 0) {
			notFoundText.setVisibility(View.VISIBLE);
		} else notFoundText.setVisibility(View.GONE);
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Compares the lower-cased first character of each spell with sectionIndex as a char code.
		// For example, 98 ('b') returns the first city whose spell begins with b or B, and -1 when
		// there is none.
		for (int i = 0; i < cityList.size(); i++) {
			String spell = cityList.get(i).getSpell().toLowerCase(Locale.getDefault());
			char firstChar = spell.charAt(0);
			if (firstChar == sectionIndex) return i;
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns the char code of the spell's first character, without lower-casing it, and 0
		// when the list is empty.
		return cityList.size() > 0 ? (int) cityList.get(position).getSpell().charAt(0) : 0;
	}

	private void loadCities() {
		RequestParams params = new RequestParams();

		// CityListCallback2 receives the server's response.
		HttpManager.postWithDialog(this, ApiUrls.movieAllCitiesUrl, params, new CityListCallback2(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking starts here and is paired with onPageEnd in onPause.
		MobclickAgent.onPageStart(getClass().getName());
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd(getClass().getName());
	}

}
