/*
 * Shows the cinemas that screen the film named in the launching intent, filtered by business area,
 * sort order and show date, and opens the showtime screen for a tapped cinema. onCreate reads
 * filmNo and filmName, starts location, then sends the area request and the first cinema-page
 * request; replies go to callback objects that receive this activity. Filter and paging state
 * lives in fields that loadFilms reads each time it builds a request, so a changed field reaches
 * the server only on the next checkNetworkAndLoad call. The filter popup is built anew on each tap
 * of the title-right icon: confirm clears the list and reloads, cancel only dismisses.
 */
package com.caltevex.ticketapp.film;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.AreaInfo;
import com.caltevex.ticketapp.model.CinemaInfo;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.GrapeGridview;
import com.caltevex.ticketapp.widget.HorizontalListView;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

import java.util.List;

/**
 * 影院列表并且筛选
 */
public class BDSelectFilmActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {


	private SharedPreferences loginPrefs;
	SharedPreferences cachePrefs;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleText)
	private TextView titleText;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleLeft)
	private TextView titleLeft;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.mDateLv)
	private HorizontalListView dateListView;

	/**
	 * Taken from the intent extra "filmNo" and sent with both the area and the cinema requests.
	 */
	private String filmNo;
	private String filmName;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.lv)
	PullRefreshAndLoadMoreListView listView;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.lv_bg)
	private TextView maskView;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.rl_loading)
	RelativeLayout loadingLayout;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.nodatas)
	RelativeLayout noDataLayout;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.txtNotData)
	TextView notDataText;

	CinemaListAdapter2 listAdapter;
	SortOptionAdapter conditionAdapter;
	StringOptionAdapter sortAdapter;

	CinemaAreaAdapter areaAdapter;
	DateAdapter dateAdapter;

	/**
	 * One-based page index sent with each cinema request; the retry tap on the empty-state view
	 * sets it back to 1.
	 */
	int pageNo = 1;
	private int pageSize = 10;
	int sortType = 1;
	View footerView;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleRightTextView)
	ImageView titleRightImage;

	GrapeGridview areaGridView;
	private PopupWindow popupWindow;

	private YongLeApplication app;
	String areaId = "";
	/**
	 * Both are refreshed from the application in every loadFilms call.
	 */
	double latitude;
	double longitude;
	/**
	 * Read once in onCreate; loadFilms calls equals on them, so they must not be null.
	 */
	String city;
	String district;
	boolean resetPage = false;

	boolean loadingMore = false;

	int areaIndex = 0;
	int sortIndex = 0;
	/**
	 * Sent with both requests and forwarded as "selectTime" to the showtime screen.
	 */
	String showDate = "";
	boolean firstLoad = true;
	boolean filterChanged = false;
	List<AreaInfo> areas;
	/**
	 * When true, the popup shows its own loading view, which is kept in pwLoadingLayout.
	 */
	boolean showPwLoading = true;

	/**
	 * A value of 2 in either field makes a tap on the mask view hide the mask.
	 */
	int areaTabState = 1;
	int sortTabState = 1;
	
	public static BDSelectFilmActivity instance;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bd_activity_select_film);
		// Must follow setContentView so the annotated view fields resolve; every view field used
		// below depends on it.
		com.lidroid.xutils.ViewUtils.inject(this);
		loginPrefs = getSharedPreferences("user_login_info", MODE_PRIVATE);
		cachePrefs = getSharedPreferences("cache_info", MODE_PRIVATE);
		titleText.setText("影院");
		app = (YongLeApplication) getApplication();
		// Inflated once and removed before each cinema request in loadFilms.
		footerView = LayoutInflater.from(this).inflate(R.layout.list_foot_view,
				null);
		filmNo = getIntent().getStringExtra("filmNo");
		filmName = getIntent().getStringExtra("filmName");
		// City and district are read right after this call and never re-read, so they hold
		// whatever the application has at this moment.
		app.startLocation();
		city = app.getCity();
		district = app.getDistrict();
		listAdapter = new CinemaListAdapter2(this);
		listView.setAdapter(listAdapter);
		conditionAdapter = new SortOptionAdapter(this);
		bindListeners();
		// The two requests are independent, and only the cinema request is preceded by a
		// connectivity check.
		loadAreas();
		checkNetworkAndLoad();
		initSortAdapter();
		// instance is set last, so it holds the most recently created activity until that
		// activity is destroyed.
		instance = this;

	}
	
	public static BDSelectFilmActivity getInstance() {
		return instance;
	}


	private void bindListeners() {
		maskView.setOnClickListener(this);
		titleLeft.setOnClickListener(this);
		noDataLayout.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		dateListView.setOnItemClickListener(this);
		titleRightImage.setOnClickListener(this);
		listView.setOnRefreshListener(new SelectFilmRefreshListener(this));
		listView.setOnLoadMoreListener(new SelectFilmLoadMoreListener(this));
		// Setting a second item listener replaces the activity registered above as the date
		// strip's listener.
		dateListView.setOnItemClickListener(new FilterItemClickListener(this));
	}

	/**
	 * 加载网络数据
	 */
	final void checkNetworkAndLoad() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The overlay fills the parent but leaves the top 90dp uncovered.
		lp.setMargins(0, ScreenUtil.dpToPx(this, 90.0F), 0, 0);
		loadingLayout.setLayoutParams(lp);
		loadingLayout.setVisibility(View.VISIBLE);
		// With no connection, no request is made and the overlay is hidden again. onLoadComplete
		// still ends any pull-to-refresh or load-more in progress.
		if (!NetworkUtil.isNetworkConnected(this)) {
			ToastUtil.showToast(R.string.network_not_connected);
			loadingLayout.setVisibility(View.GONE);
			listView.onLoadComplete();
		} else {
			loadFilms();
		}
	}

	/**
	 * 加载影院列表数据
	 */
	final void loadFilms() {
		latitude = app.getLatitude();
		longitude = app.getLongitude();
		listView.removeFooterView(footerView);

		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("cityId", "" + app.getCachedStringOrEmpty("cityId"));
		params.addBodyParameter("areaId", areaId);
		params.addBodyParameter("filmNo", filmNo);
		params.addBodyParameter("sortType", "" + sortType);
		params.addBodyParameter("pageNo", "" + pageNo);
		params.addBodyParameter("pageSize", "" + pageSize);
		// Coordinates are sent only when both are nonzero; for example, latitude 0 with longitude
		// 116 sends neither.
		if ( longitude != 0 && latitude != 0) {
			params.addBodyParameter("lng", "" + longitude);
			params.addBodyParameter("lat", "" + latitude);
		}
		params.addBodyParameter("showDate", showDate);

		// The location names are sent only as a pair, when both are non-empty.
		if (!city.equals("") && !district.equals("")) {
			params.addBodyParameter("locationCityName", city);
			params.addBodyParameter("locationAreaName", district);
		}
		requestFilms(params);
	}

	private void requestFilms(com.lidroid.xutils.http.RequestParams params) {
		HttpManager.post(ApiUrls.movieCinemaListUrl, params,
				new SelectFilmCallback(this));
	}

	/**
	 * 获取商区
	 */
	final void loadAreas() {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("cityId", "" + app.getCachedStringOrEmpty("cityId"));
		params.addBodyParameter("filmNo", filmNo);
		params.addBodyParameter("showDate", showDate);
		HttpManager.post(ApiUrls.movieAreasByCityUrl, params, new AreaCallback(this));
	}

	/**
	 * 排序条件
	 */
	private void initSortAdapter() {
		String[] values = getResources().getStringArray(R.array.bd_film_sort);
		sortAdapter = new StringOptionAdapter(this, values);
	}

	/**
	 * 上映时间
	 * 
	 * @param today
	 * @param movieTime
	 */
	final void setDates(String today, String movieTime) {
		// movieTime is a comma-separated date list, so "a,b" gives two entries; a null or empty
		// value leaves the date strip and adapter as they were.
		if (today != null && movieTime != null && !"".equals(movieTime)) {
			dates = movieTime.split(",");
			dateListView.setVisibility(View.VISIBLE);
			dateAdapter = new DateAdapter(this, today, dates);
			dateListView.setAdapter(dateAdapter);
		}

	}

	String[] dates;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Retrying from the empty-state view restarts at page 1 and sets resetPage before
		// reloading.
		case R.id.nodatas:
			noDataLayout.setVisibility(View.GONE);
			pageNo = 1;
			resetPage = true;
			checkNetworkAndLoad();
			break;
		case R.id.titleLeft:
			onBackPressed();
			break;
		case R.id.titleRightTextView:
			// The icon shows its selected state while the popup is open; the cancel and confirm
			// buttons put back the unselected one.
			titleRightImage.setBackground(getResources().getDrawable(
					R.drawable.icon_sift_selected));
			showFilterPopup();
			break;
		case R.id.lv_bg:
			// The mask is hidden only when one of the two tab states is 2; otherwise the tap does
			// nothing.
			if (areaTabState == 2) {
				maskView.setVisibility(View.GONE);
			} else if (sortTabState == 2) {
				maskView.setVisibility(View.GONE);
			}
			break;
		case R.id.cancals:
			popupWindow.dismiss();
			titleRightImage.setBackground(getResources().getDrawable(
					R.drawable.icon_sift_select));
			break;
		case R.id.confirm:
			// The adapter is cleared before the reload so the new results do not follow the old
			// rows.
			if (listAdapter != null) {
				listAdapter.clear();
			}
			checkNetworkAndLoad();
			popupWindow.dismiss();
			titleRightImage.setBackground(getResources().getDrawable(
					R.drawable.icon_sift_select));
			break;
		default:
			break;
		}
	}

	private void showFilterPopup() {
		View rootView = LayoutInflater
				.from(this)
				.inflate(R.layout.pop_window_district, null);
		// The field is replaced with the grid from this newly inflated popup on each call.
		areaGridView = (GrapeGridview) rootView
				.findViewById(R.id.quyu);
		GrapeGridview sortGridView = (GrapeGridview) rootView
				.findViewById(R.id.tiaojian);
		TextView confirmButton = (TextView) rootView
				.findViewById(R.id.confirm);
		TextView cancelButton = (TextView) rootView
				.findViewById(R.id.cancals);
		if (showPwLoading) {
			pwLoadingLayout = (RelativeLayout) rootView
					.findViewById(R.id.pw_loading);
			pwLoadingLayout.setVisibility(View.VISIBLE);
		}
		confirmButton.setOnClickListener(this);  
		cancelButton.setOnClickListener(this);
		popupWindow = new PopupWindow(rootView, RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT, true);
		sortGridView.setAdapter(conditionAdapter);
		areaGridView.setAdapter(areaAdapter);
		// A non-null background together with the focusable flag lets a touch outside the popup
		// dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(titleText);
		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		sortGridView.setOnItemClickListener(new SortItemClickListener(this));
		areaGridView.setOnItemClickListener(new AreaItemClickListener(this));
	}
	RelativeLayout pwLoadingLayout;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
			// The item is looked up through the list view rather than the adapter, so any header
			// rows are taken into account; a null item opens nothing.
			CinemaInfo cinemaInfo = (CinemaInfo) listView
					.getItemAtPosition(position);
			if (cinemaInfo != null) {
				// 影院详情页面
				Intent intent = new Intent(this,
						BDSelectFilmNumberActivity.class);
				intent.putExtra("areaNo", cinemaInfo.getAreaNo());
				intent.putExtra("cinemaNo", cinemaInfo.getCinemaNo());
				intent.putExtra("filmName", filmName);
				intent.putExtra("selectTime", showDate);
				startActivity(intent);
			}
	}

     

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through onBackPressed, the same path as the title's back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start here pairs with page end in onPause under the same page name.
		MobclickAgent.onPageStart("com.caltevex.ticketapp.film.BDSelectFilmActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.film.BDSelectFilmActivity");
	}

	@Override
	protected void onDestroy() {
		// Cleared only when this activity is still the stored one, so a newer activity's reference
		// is not lost.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

}
