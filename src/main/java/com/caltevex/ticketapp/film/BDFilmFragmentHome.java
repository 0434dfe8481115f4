/*
 * A movie home screen with two modes: a film mode with a pager of two film-list pages tied to a
 * radio group, and a cinema mode with a paged, filterable cinema list fetched from the server.
 * When the view is created it reads the saved flags and location from the application object. It
 * then posts up to three requests: a city-id lookup by location name, the cinema list, and the
 * area list for the cached city. Responses go to callback objects that receive this fragment. The
 * filter fields (areaId, sortType, pageNo, filmNo) and the cached city id are read again on every
 * cinema request, so changing them and calling loadCinemas reissues the query.
 */
package com.caltevex.ticketapp.film;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.FilmCityListActivity;
import com.caltevex.ticketapp.FragmentBase;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.AreaInfo;
import com.caltevex.ticketapp.model.CinemaInfo;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.GrapeGridview;
import com.caltevex.ticketapp.widget.PagerTabNestRadioGroup;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is the single click handler for the title bar, the tabs, the overlay and the filter
 * popup's buttons. It is also the pager listener handed to the tab group and the item listener of
 * the cinema list.
 */
public class BDFilmFragmentHome extends FragmentBase implements ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Starting query state is sort type 2, an empty area id and page 1; pageSize fixes each page
	 * at 10 rows.
	 */
	int sortType = 2;
	String areaId = "";
	int pageNo = 1;
	private int pageSize = 10;
	private String filmNo = "";

	private LinearLayout filmLayout;
	private RelativeLayout cinemaLayout;
	PullRefreshAndLoadMoreListView cinemaListView;
    private RelativeLayout searchLayout;
	YongLeApplication app;

	View cinemaBg;
	TextView noDataText, cityText;
	RelativeLayout loadingLayout;
	List<AreaInfo> areaList;
	private List<BDFragmentFilm> filmFragments = new ArrayList<BDFragmentFilm>();
	private ViewPager pager;
	private PagerTabNestRadioGroup tabGroup;
	private RadioButton playingRadio;
	private RadioButton upcomingRadio;
	private Animation refreshAnimation;
	/**
	 * Starts at 0 and is set only from the city picker's result; it is the id handed back to the
	 * picker on the next open.
	 */
	private int cityId;
	/**
	 * onViewCreated declares a local of the same name, so this field is written only in
	 * onActivityResult.
	 */
	private String cityName;

	boolean refreshing = false;
	boolean loadingMore = false;
	public static final int REQUEST_CODE_FILM_CITY = 1;
	public static final int RESULT_CODE_FILM_CITY = 2;

	int areaIndex = 0;
	int sortIndex = 0;
	CinemaAreaAdapter areaAdapter;
	StringOptionAdapter sortAdapter;
	SortOptionAdapter conditionAdapter;
	CinemaListAdapter2 cinemaAdapter;

	double latitude;
	double longitude;
	private Handler handler = new Handler();
	Runnable refreshRunnable = new RefreshRunnable(this);

	View footView;
	String locationCityName;
	String locationAreaName;
	private TextView locationText;
	private ImageView relocateImage;
	private SharedPreferences loginPrefs;
	/**
	 * Both flags are read from preferences on view creation and are both saved as true once the
	 * user picks a city.
	 */
	boolean cityAndAreaType;
	boolean cityIdByName;
	private View titleView;
	private ImageView searchImage;
	/**
	 * A state of 2 on either tab is what lets a tap on the overlay hide it; both start at 1.
	 */
	int areaTabState = 1;
	int sortTabState = 1;
	int selectedIndex = 0;
	private RadioButton cinemaTab,filmTab;
	ImageView siftImage;
	private PopupWindow popupWindow;
	private View popupView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The footer is inflated without a parent because it is not part of this layout;
		// requestCinemaList detaches it from the list before each request.
		footView = inflater.inflate(R.layout.list_foot_view, null);
		return inflater.inflate(R.layout.bd_fragment_film_home, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		app = (YongLeApplication) this.getActivity().getApplication();
		loginPrefs = getActivity().getSharedPreferences("user_login_info", Activity.MODE_PRIVATE);
		cityAndAreaType= loginPrefs.getBoolean("CITY_AND_AREA_TYPE", false);
		cityIdByName = loginPrefs.getBoolean("IS_GET_CITYID_BYNAME", false);
		// Reset here rather than in onCreate, so a view recreated on the same instance clears the
		// flag that onDestroy sets.
		destroyed = false;
		initViews(view);
		
		// This local shadows the cityName field, which stays unchanged here.
		String cityName = app.getCachedStringOrBeijing("cityName");
		cityText.setText(cityName);
		// The value just read is written back under the same key, so the cache holds whatever
		// getCachedStringOrBeijing returned from now on.
		app.putCachedString("cityName", cityName);
		app.startLocation();
		// City and district are read right after location is started; the check below treats
		// either one being empty as no location and shows the status text instead.
		locationCityName = app.getCity();
		locationAreaName = app.getDistrict();
		app.setAddressViews(locationText,relocateImage);
		if (!locationCityName.equals("") && !locationAreaName.equals("")) {
			if (!cityAndAreaType && !locationCityName.contains(cityText.getText().toString())) {
				// location is known: the current text is kept
			}
		} else {
			locationText.setText("您关闭了定位,不知道您在哪儿呀");
		}
		// Once a city has been picked, the saved flag is true and the lookup of a city id from the
		// location names is skipped.
		if (!cityIdByName) {
			loadNearbyCinemas();
		}
		// Both requests use the cached city id as it stands now, not a result of the lookup above.
		loadCinemas();
		loadFilmList();
		initSortAdapter();
	}

	private void initViews(View view) {
		siftImage=(ImageView)view.findViewById(R.id.img_change);
		titleView = view.findViewById(R.id.title);
		cinemaTab = (RadioButton)view.findViewById(R.id.mBDHomeTitleCinema);
		filmTab = (RadioButton)view.findViewById(R.id.mBDHomeTitleFilm);
		cityText = (TextView) view.findViewById(R.id.mBDHomeTitleLeft);
		searchImage = (ImageView)view.findViewById(R.id.imgSearch);
		
		filmLayout = (LinearLayout)view.findViewById(R.id.mLinearFilm);
		cinemaLayout = (RelativeLayout)view.findViewById(R.id.mLinearCinema);
		cinemaListView = (PullRefreshAndLoadMoreListView)view.findViewById(R.id.cinema_data_lv);
		searchLayout = (RelativeLayout) view.findViewById(R.id.cinemas_search);
		locationText = (TextView) view.findViewById(R.id.tv_cinema_location);
		relocateImage = (ImageView) view.findViewById(R.id.img_cinema_relocation);
		cinemaBg = view.findViewById(R.id.film_cinema_bg);
		noDataText = (TextView) view.findViewById(R.id.nodata);
		loadingLayout = (RelativeLayout) view.findViewById(R.id.cinema_loading);
		
		pager = (ViewPager) view.findViewById(R.id.pager);
		initPager();
		tabGroup = (PagerTabNestRadioGroup) view.findViewById(R.id.bd_radio);
		tabGroup.setOnPageChangeListener(this);
		// Sizes are given in dp and converted to pixels: a 2 dp indicator line, 100 dp wide.
		tabGroup.setLineHeight(ScreenUtil.dip2px(getActivity(), 2.0F));
		tabGroup.setPaddingBottom(0);
		tabGroup.setLineWidth(ScreenUtil.dip2px(getActivity(), 100.0F));
		tabGroup.setViewPager(pager);
		
		playingRadio = (RadioButton) view.findViewById(R.id.bd_radio_button0);
		upcomingRadio = (RadioButton) view.findViewById(R.id.bd_radio_button1);
		// mutate gives this view its own drawable state, so the alpha of 214 out of 255 (about 84%
		// opaque) does not change other views that share the same background resource.
		searchLayout.getBackground().mutate().setAlpha(214);

		cinemaAdapter = new CinemaListAdapter2(getActivity());
		cinemaListView.setAdapter(cinemaAdapter);

		conditionAdapter = new SortOptionAdapter(getActivity());
		// The condition grid in the filter popup opens with position 1 already marked.
		conditionAdapter.setSelectedPosition(1);
		
		bindListeners();
	}

	private void bindListeners() {
		playingRadio.setOnClickListener(this);
		upcomingRadio.setOnClickListener(this);
		noDataText.setOnClickListener(this);
		filmTab.setOnClickListener(this);
		cityText.setOnClickListener(this);
		cinemaTab.setOnClickListener(this);
		searchImage.setOnClickListener(this);
		siftImage.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		cinemaBg.setOnClickListener(this);
		cinemaListView.setOnItemClickListener(this);
		// The pull-to-refresh and load-more listeners each hold this fragment so they can drive
		// its requests.
		cinemaListView.setOnRefreshListener(new FilmHomeRefreshListener(this));
		cinemaListView.setOnLoadMoreListener(new LoadMoreListener(this));
	}

	/**
	 * Shows the loading layout first. When offline, the loading layout is hidden again, the list's
	 * pull and load state is ended and no request is sent.
	 */
	final void loadCinemas() {
		loadingLayout.setVisibility(View.VISIBLE);
		if (!NetworkUtil.isNetworkConnected(getActivity())) {
			ToastUtil.show(R.string.network_not_connected);
			loadingLayout.setVisibility(View.GONE);
			// Ends the list's pull or load-more state even though nothing was requested, so the
			// spinner does not hang.
			cinemaListView.onLoadComplete();
		} else {
			requestCinemaList();
		}
	}

	/**
	 * Builds every parameter from current fields and sends without a connectivity check;
	 * loadCinemas is the path that checks first.
	 */
	final void requestCinemaList() {
		latitude = app.getLatitude();
		longitude = app.getLongitude();
		cinemaListView.removeFooterView(footView);
		RequestParams params = new RequestParams();
		params.addBodyParameter("cityId", "" + app.getCachedStringOrEmpty("cityId"));
		params.addBodyParameter("areaId", areaId);
		params.addBodyParameter("filmNo", "" + filmNo);
		params.addBodyParameter("sortType", "" + sortType);
        params.addBodyParameter("pageNo", "" + pageNo);
		params.addBodyParameter("pageSize", "" + pageSize);
		// Coordinates are sent only when both are nonzero; a latitude of 0.0 with any longitude
		// leaves both out.
		if(longitude != 0 && latitude !=0){
			params.addBodyParameter("lng", "" + longitude);
			params.addBodyParameter("lat", "" + latitude);
		}
		params.addBodyParameter("showDate", "");
		// The same rule as in onViewCreated: the location names go out only if both are non-empty.
		if (!locationCityName.equals("") && !locationAreaName.equals("")) {
			params.addBodyParameter("locationCityName",locationCityName);
			params.addBodyParameter("locationAreaName",locationAreaName);
		}
		sendRequest(params);	
	}

	private void sendRequest(RequestParams params) {
		// The cinema-list response is handled by FilmListCallback, which gets this fragment to
		// update the list and flags.
		HttpManager.post(ApiUrls.movieCinemaListUrl, params, new FilmListCallback(this));
	}
	
	/**
	 * Despite the name, this posts the city id and film number to the areas-by-city endpoint, and
	 * AreaListCallback handles the reply.
	 */
	final void loadFilmList() {
		RequestParams params = new RequestParams();
        params.addBodyParameter("cityId", "" + app.getCachedStringOrEmpty("cityId"));
        params.addBodyParameter("filmNo", filmNo);
		HttpManager.post(ApiUrls.movieAreasByCityUrl, params,new AreaListCallback(this));	
	}
	
	/**
	 * Sends the location names as they are, even when empty; the reply goes to CityCallback.
	 */
	private void loadNearbyCinemas() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("locationCityName",locationCityName);
		params.addBodyParameter("locationAreaName",locationAreaName);
       HttpManager.post(ApiUrls.findCityIdByNameUrl,params,new CityCallback(this));
    }
	
	private void initSortAdapter() {
		String[] items = getResources().getStringArray(R.array.bd_film_sort);
		sortAdapter = new StringOptionAdapter(getActivity(), items);
	}

	private void initPager() {
		// The child fragment manager is used because the film pages are nested inside this
		// fragment.
		HomePagerAdapter adapter = new HomePagerAdapter(this, getChildFragmentManager());
		pager.setAdapter(adapter);
		// Pages up to two positions from the current one stay alive instead of being rebuilt on
		// every swipe.
		pager.setOffscreenPageLimit(2);
	}

	/**
	 * Type 0 is the "playing" page and 1 the "upcoming" page, matching the radio buttons. Every
	 * call appends to filmFragments, including calls for recreated pages.
	 */
	Fragment createPageFragment(int position) {
		BDFragmentFilm bdMovieListFragment = new BDFragmentFilm();
		Bundle bundle = new Bundle();
		bundle.putInt("Type", position);
		bdMovieListFragment.setArguments(bundle);
		filmFragments.add(bdMovieListFragment);
		return bdMovieListFragment;
	}

	boolean destroyed;
	@Override
	public void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.nodata:
			noDataText.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			// A retry starts again from page 1 and calls requestCinemaList directly, skipping the
			// network check in loadCinemas.
			pageNo = 1;
			loadingMore = true;
			requestCinemaList();
			break;
		case R.id.bd_radio_button0:
			MobclickAgent.onEvent(getActivity(), "yingpian_zhengzaireying");
			pager.setCurrentItem(0);
			break;
		case R.id.bd_radio_button1:
			MobclickAgent.onEvent(getActivity(), "yingpian_jijiangshangying");
			pager.setCurrentItem(1);
			break;
		case R.id.film_cinema_bg:
			// With the starting values of 1 for both tab states, tapping the overlay does nothing.
			if (areaTabState == 2) {
				cinemaBg.setVisibility(View.GONE);
			} else if (sortTabState == 2) {
				cinemaBg.setVisibility(View.GONE);
			}
			break;
		case R.id.cinemas_search:
			// Only the status text, the address views and the spinning icon are updated here;
			// startLocation is not called again.
			locationText.setText("正在获取当前位置信息") ;
			app.setAddressViews(locationText,relocateImage);
			startRelocateAnimation();
			break;
		case R.id.mBDHomeTitleLeft:
			MobclickAgent.onEvent(getActivity(), "dianying_qiehuanchengshi");
			Intent intent = new Intent(getActivity(), FilmCityListActivity.class);
			// This is 0 until a city has been picked in this fragment's lifetime.
			intent.putExtra("cityId", cityId);
			// The picker's answer comes back in onActivityResult, which acts only on request code
			// 1 with result code 2.
			startActivityForResult(intent, REQUEST_CODE_FILM_CITY);
			getActivity().overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_bottom_out);
			break;
		case R.id.mBDHomeTitleFilm:
			MobclickAgent.onEvent(getActivity(), "dianying_yingpian");
			filmLayout.setVisibility(View.VISIBLE);
			cinemaLayout.setVisibility(View.GONE);
			// The filter icon is shown only in cinema mode.
			siftImage.setVisibility(View.GONE);
			break;
		case R.id.mBDHomeTitleCinema:
			MobclickAgent.onEvent(getActivity(), "dianying_yingyuan");
			filmLayout.setVisibility(View.GONE);
			cinemaLayout.setVisibility(View.VISIBLE);
			// Entering cinema mode refreshes both the area list and the cinema list for the
			// current city.
			loadFilmList();
			loadCinemas();
			siftImage.setVisibility(View.VISIBLE);
			MobclickAgent.onEvent(getActivity(), "movie-cinema-tab");
			break;
		case R.id.imgSearch:
			MobclickAgent.onEvent(getActivity(), "dianying_sousuo");
			Intent searchIntent = new Intent(getActivity(),BDFilmSearchActivity.class);
			searchIntent.putExtra("cityId", app.getCachedStringOrEmpty("cityId"));
			startActivity(searchIntent);
			break;
		case R.id.img_change:
			MobclickAgent.onEvent(getActivity(), "yingyuan_shaixuan");
			siftImage.setBackground(getResources().getDrawable(R.drawable.icon_sift_selected));
			showFilterPopup();
			break;
		case R.id.cancals:
            // These buttons exist only in the popup view built by showFilterPopup, so popupWindow
            // is already set when they are tapped.
            popupWindow.dismiss();
            break;
		case R.id.confirm:
			if(cinemaAdapter!=null){
				// Old rows are cleared so the filtered result replaces them instead of being
				// appended.
				cinemaAdapter.clear();
			}
			loadCinemas();
			popupWindow.dismiss();
			break;
		default:
			break;
		}
	}
	
	private void  showFilterPopup(){
		// A new popup and view are inflated on every open, while the two grid adapters are shared
		// and keep their selections.
		popupView =  LayoutInflater.from(getActivity()).inflate(R.layout.pop_window_district, null);
        GrapeGridview areaGridView=(GrapeGridview) popupView.findViewById(R.id.quyu);
        GrapeGridview sortGridView=(GrapeGridview) popupView.findViewById(R.id.tiaojian);
        TextView confirm=(TextView) popupView.findViewById(R.id.confirm);
        TextView cancals=(TextView) popupView.findViewById(R.id.cancals);
        confirm.setOnClickListener(this);
        cancals.setOnClickListener(this);

        // The popup is focusable, so it takes key focus and the back key closes it.
        popupWindow=new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sortGridView.setAdapter(conditionAdapter);
        areaGridView.setAdapter(areaAdapter);
        // A background drawable is required for a touch outside the popup to dismiss it on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(titleView);
        popupWindow.setOnDismissListener(new SiftDismissListener(this));
        sortGridView.setOnItemClickListener(new SiftItemClickListener(this));
        areaGridView.setOnItemClickListener(new AreaItemClickListener2(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition on the list view takes header rows into account and returns null for
		// header or footer positions, hence the null check.
		CinemaInfo info = (CinemaInfo) cinemaListView.getItemAtPosition(position);
		if (info != null) {
			Intent intent = new Intent(getActivity(), BDSelectFilmNumberActivity.class);
			intent.putExtra("areaNo", info.getAreaNo());
			intent.putExtra("cinemaNo", info.getCinemaNo());
			intent.putExtra("filmName", filmName);
			startActivity(intent);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		selectTab(position);
	}
	
	private String filmName;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && requestCode == REQUEST_CODE_FILM_CITY && resultCode == RESULT_CODE_FILM_CITY) {
			// A missing extra gives -1, which is then cached as the string "-1".
			this.cityId = data.getIntExtra("cityId", -1);
			this.cityName = data.getStringExtra("cityName");

			app.putCachedString("cityId", cityId + "");
			app.putCachedString("cityName", cityName);		
			cityText.setText(cityName);
			
			loadCinemas();
			loadFilmList();
			// The observable comes from the base class and is notified with the value 1 after a
			// city change.
			if (mObservable != null) {
				mObservable.notifyObservers(Integer.valueOf(1));
			}
			areaAdapter.notifyDataSetChanged();
			// Each flag is committed in its own synchronous edit; on the next view creation, the
			// city-id lookup by location name is skipped.
			loginPrefs.edit().putBoolean("CITY_AND_AREA_TYPE", true).commit();
			loginPrefs.edit().putBoolean("IS_GET_CITYID_BYNAME", true).commit();
		} 
	}

	/**
	 * Position 0 checks the playing button and position 1 the upcoming button; any other position
	 * changes nothing.
	 */
	private void selectTab(int position) {
		switch (position) {
		case 0:
			playingRadio.setChecked(true);
			MobclickAgent.onEvent(getActivity(), "is_play_movies");
			break;
		case 1:
			upcomingRadio.setChecked(true);
			MobclickAgent.onEvent(getActivity(), "upcoming_movies");
			break;
		default:
			break;
		}
	}

	@Override
	public void onDetach() {
	  super.onDetach();
	  try {
	      // Clears the support fragment's private child manager, so a later attach builds a new
	      // one instead of reusing one tied to the old host.
	      Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	      childFragmentManager.setAccessible(true);
	      childFragmentManager.set(this, null);
	  } catch (NoSuchFieldException e) {
	      // If the support library lacks this field, detaching crashes with the wrapped exception.
	      throw new RuntimeException(e);
	  } catch (IllegalAccessException e) {
	      throw new RuntimeException(e);
	  }
	}

	private void startRelocateAnimation() {
		refreshAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.select_film_refresh_item);
		LinearInterpolator interpolator = new LinearInterpolator();
		refreshAnimation.setInterpolator(interpolator);
		// restrictDuration caps the whole run, repeats included, at 4500 ms.
		refreshAnimation.restrictDuration(4500);
		relocateImage.startAnimation(refreshAnimation);
	}
	
	/**
	 * Returns true only when the overlay was visible and has now been hidden; it returns false if
	 * the view is null or already hidden.
	 */
	public boolean hideCinemaBgIfShown(){
		boolean reault = false;
		if (cinemaBg != null && cinemaBg.getVisibility() == View.VISIBLE) {
			cinemaBg.setVisibility(View.GONE);
			reault = true;
		}
		return reault;
	}
	
	public void rotateyAnimRun(View view) {
        // Runs the named property from 0 to 1 over 1000 ms; FadeScaleUpdateListener gets each
        // frame along with the target view.
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "xiexucheng", 0f, 1f).setDuration(1000);
        animator.start();
        animator.addUpdateListener(new FadeScaleUpdateListener(this,view));
    }
}
