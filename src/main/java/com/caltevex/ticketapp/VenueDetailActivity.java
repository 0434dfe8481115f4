/*
 * Shows one venue, chosen by the "venue_id" intent extra, in three tabs: an introduction with a
 * swiping image pager, a Baidu map and a pull-to-refresh list of the venue's products. On create,
 * initViews looks up the views and wires the listeners, then loadVenueData checks the network.
 * Offline it shows a retry layout; online it sends two HTTP requests, one for venue details, which
 * goes to VenueDetailLoadCallback together with the pager adapter, and one for the first product
 * page. The pager adapter reports a near-endless count, so each position wraps onto an image by
 * modulo. The dot row under the pager is rebuilt by refreshIndicator and updated by
 * updateIndicator, both from the shared imageCount and currentImageIndex. Auto-scroll is a delayed
 * handler message that is posted in onResume and setImages and removed in onPause.
 */
package com.caltevex.ticketapp;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.adapter.ProductAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ProductListRequest;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

/**
 * Handles clicks for the title back button, the retry layout and the three tab buttons, and
 * handles marker taps on its own map; the other callbacks are separate helper classes that are
 * given this activity.
 */
public class VenueDetailActivity extends BaseActivity implements View.OnClickListener, BaiduMap.OnMarkerClickListener {
	ProductAdapter listAdapter;
	private LinearLayout tab01Container;

	private MapView mapView;

	PullToRefreshListView productList;
	BaiduMap baiduMap;

	TextView addressText, nameText;
	RelativeLayout noDataLayout, loadingLayout;

	YongLeApplication application;

	int venueId;
	ViewPager imagePager;

	/**
	 * Image views indexed by image position modulo the image count; the array is created on the
	 * first createItemView call and sized to the image array at that moment.
	 */
	ImageView[] imageViews;
	String[] imageUrls;
	/**
	 * imageCount gates the dots and auto-scroll: at 0 no dots are built, and at 1 or less neither
	 * updateIndicator nor startAutoScroll does anything.
	 */
	int imageCount, initialImageIndex;
	Context context;

	private LinearLayout indicatorLayout;
	private int normalColor, selectedColor, lineColor;

	private LinearLayout tabButton1, tabButton2, tabButton3;
	private TextView tabText1, tabText2, tabText3;
	private TextView tabLine1, tabLine2, tabLine3;
	private int[] indicatorIcons;

	TextView introText;
	/**
	 * Stays null until it is assigned elsewhere; addMarkers adds the venue marker and centres the
	 * map only once it is set.
	 */
	LatLng venueLocation = null;

	/**
	 * Both marker bitmaps are created once per activity and recycled in onDestroy, so they must
	 * not be used after that.
	 */
	BitmapDescriptor focusMarkIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_openmap_focuse_mark);

	BitmapDescriptor venueMarkIcon = BitmapDescriptorFactory.fromResource(R.drawable.img_mark);

	boolean refreshPending = false;
	/**
	 * Pager position that updateIndicator reads; it is taken modulo imageCount to find the dot.
	 */
	int currentImageIndex = 0;

	Handler autoScrollHandler = new AutoScrollHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venue_detail);
		// A missing extra gives 0, and that 0 is then placed in both request URLs.
		this.venueId = getIntent().getIntExtra("venue_id", 0);
		// Kept for the pager adapter, which creates its ImageViews with it.
		this.context = this;
		// initViews also sends the first network requests, so the layout must be set before it
		// runs.
		initViews();

	}

	@Override
	public void onResume() {
		super.onResume();

		// Restarts the 5-second scroll timer; it does nothing until imageCount is above 1.
		startAutoScroll();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.VenueDetailActivity");
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();

		// Removes the pending scroll message so the pager does not move while the activity is
		// paused.
		stopAutoScroll();

		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.VenueDetailActivity");
	}

	private void initViews() {

		tabButton1 = (LinearLayout) findViewById(R.id.tab01);
		tabButton2 = (LinearLayout) findViewById(R.id.tab02);
		tabButton3 = (LinearLayout) findViewById(R.id.tab03);

		tabButton1.setOnClickListener(this);
		tabButton2.setOnClickListener(this);
		tabButton3.setOnClickListener(this);

		tabText1 = (TextView) findViewById(R.id.tab_text01);
		tabText2 = (TextView) findViewById(R.id.tab_text02);
		tabText3 = (TextView) findViewById(R.id.tab_text03);

		tabLine1 = (TextView) findViewById(R.id.tab_line01);
		tabLine2 = (TextView) findViewById(R.id.tab_line02);
		tabLine3 = (TextView) findViewById(R.id.tab_line03);

		normalColor = this.getResources().getColor(R.color.new_black);
		selectedColor = this.getResources().getColor(R.color.new_title_bg);
		lineColor = this.getResources().getColor(R.color.new_title_bg_color);

		// Tab 1 starts selected: its text and underline take the selected colour, while the other
		// tabs use the normal text colour and the plain line colour. onClick applies the same
		// scheme.
		tabText1.setTextColor(selectedColor);
		tabLine1.setBackgroundColor(selectedColor);

		tabText2.setTextColor(normalColor);
		tabLine2.setBackgroundColor(lineColor);

		tabText3.setTextColor(normalColor);
		tabLine3.setBackgroundColor(lineColor);

		application = (YongLeApplication) this.getApplication();
		findViewById(R.id.titleLeft).setOnClickListener(this);

		((TextView) findViewById(R.id.titleText)).setText("场馆介绍");

		indicatorLayout = (LinearLayout) findViewById(R.id.ll_venue_indicator);

		imagePager = (ViewPager) findViewById(R.id.image_list_pager);

		imagePager.setOnTouchListener(new MapTouchListener(this));
		imagePager.setOnPageChangeListener(new PageChangeListener(this));

		nameText = (TextView) findViewById(R.id.txtVenueName);
		addressText = (TextView) findViewById(R.id.txtVenueAddress);
		introText = (TextView) findViewById(R.id.txtVenueIntro);
		productList = (PullToRefreshListView) findViewById(R.id.List);

		tab01Container = (LinearLayout) findViewById(R.id.ll_tab01);

		mapView = (MapView) findViewById(R.id.mapview);

		baiduMap = mapView.getMap();
		// The activity itself answers marker taps; see onMarkerClick.
		baiduMap.setOnMarkerClickListener(this);

		// The adapter starts empty here; the product requests hand their results to their
		// callbacks, not to this method.
		listAdapter = new ProductAdapter(context, false, application.productImageOptions);
		productList.setAdapter(listAdapter);
		productList.setOnRefreshListener(new VenueRefreshListener(this));

		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);

		noDataLayout = (RelativeLayout) findViewById(R.id.nodata);
		// Tapping the no-data layout hides it and calls loadVenueData again; see onClick.
		noDataLayout.setOnClickListener(this);

		productList.setOnItemClickListener(new ProductItemClickListener5(this));

		// Uses loadingLayout and noDataLayout, so this call must stay after those views are looked
		// up.
		loadVenueData();

		baiduMap.setOnMapClickListener(new MapClickListener(this));
	}

	/**
	 * Rebuilds one 7dp dot per image with a 10dp left margin. The dot at initialImageIndex modulo
	 * imageCount gets top2 and the others get top4; with 4 images and initialImageIndex 6, dot 2
	 * is the one marked. With imageCount 0 the old dots are left in place.
	 */
	final void refreshIndicator() {
		if (imageCount != 0) {
			this.indicatorLayout.removeAllViews();
			this.indicatorIcons = new int[imageCount];
			for (int i = 0; i < imageCount; i++) {
				ImageView view = new ImageView(this);
				if (i == (initialImageIndex % imageCount)) {
					indicatorIcons[i] = R.drawable.top2;
				} else {
					indicatorIcons[i] = R.drawable.top4;
				}
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.dip2px(this, 7.0F), ScreenUtil.dip2px(this, 7.0F));
				layoutParams.setMargins(ScreenUtil.dip2px(this, 10.0F), 0, 0, 0);
				view.setLayoutParams(layoutParams);
				view.setBackgroundResource(indicatorIcons[i]);
				this.indicatorLayout.addView(view);

			}

		}
	}

	/**
	 * Marks the dot for currentImageIndex and resets both of its neighbours, which covers a swipe
	 * in either direction. With 3 images and currentImageIndex 4, dot 1 is marked and dots 0 and 2
	 * are reset.
	 */
	final void updateIndicator() {
		if (imageCount > 1) {
			indicatorLayout.getChildAt(currentImageIndex % imageCount).setBackgroundResource(R.drawable.top2);
			// At index 0 the left neighbour is skipped, because (0 - 1) % n would be -1, which is
			// not a valid child index.
			if (currentImageIndex != 0)
				indicatorLayout.getChildAt((currentImageIndex - 1) % imageCount).setBackgroundResource(R.drawable.top4);
			// This wraps around: when the current dot is the last one, n-1, it resets dot 0.
			indicatorLayout.getChildAt((currentImageIndex + 1) % imageCount).setBackgroundResource(R.drawable.top4);
		}
	}

	/**
	 * Removing first keeps at most one message pending, so calls from both onResume and setImages
	 * do not stack up scroll steps.
	 */
	private void startAutoScroll() {
		if (imageCount > 1) {
			// 90001 is the auto-scroll message handled by the pager handler
			autoScrollHandler.removeMessages(90001);
			autoScrollHandler.sendEmptyMessageDelayed(90001, 5000L);
		}
	}

	private void stopAutoScroll() {
		if (imageCount > 1) {
			autoScrollHandler.removeMessages(90001);
		}
	}

	/**
	 * Offline it shows a toast and the retry layout instead of loading. A tap on that layout
	 * reaches onClick, which hides it and calls this method again.
	 */
	private void loadVenueData() {
		if (NetworkUtil.isNetworkConnected(this)) {
			loadContent();
		} else {
			ToastUtil.show(R.string.checknetwork);

			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fetches any page, using the request's page size and number, whereas loadProductList is fixed
	 * to page 1 of 10. The {venueid} placeholder in the URL template is replaced by venueId, and
	 * the response goes to VenueListCallback.
	 */
	void loadProducts(ProductListRequest pr) {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addQueryStringParameter("res_type", "1");
		params.addQueryStringParameter("page_size", pr.getPage_size() + "");
		params.addQueryStringParameter("page_no", pr.getPage_no() + "");
		params.addQueryStringParameter("nv", "60");

		HttpManager.get(ApiUrls.venueProductsUrl.replace("{venueid}", "" + venueId), params, new VenueListCallback(this));
	}

	@Override
	public void onClick(View v) {
		// Each tab case gives the clicked tab selectedColor, gives the other two normalColor and
		// lineColor, and shows one of the intro container, the map and the product list.
		switch (v.getId()) {
		case R.id.nodata:
			noDataLayout.setVisibility(View.GONE);
			loadVenueData();
			break;
		case R.id.titleLeft:
			onBackPressed();
			break;
		case R.id.tab01:
			tabText1.setTextColor(selectedColor);
			tabLine1.setBackgroundColor(selectedColor);

			tabText2.setTextColor(normalColor);
			tabLine2.setBackgroundColor(lineColor);

			tabText3.setTextColor(normalColor);
			tabLine3.setBackgroundColor(lineColor);

			tab01Container.setVisibility(View.VISIBLE);
			mapView.setVisibility(View.GONE);
			productList.setVisibility(View.GONE);
			break;
		case R.id.tab02:
			// The map tab is the only one that logs an analytics event.
			MobclickAgent.onEvent(this, "venues_map");
			tabText2.setTextColor(selectedColor);
			tabLine2.setBackgroundColor(selectedColor);

			tabText1.setTextColor(normalColor);
			tabLine1.setBackgroundColor(lineColor);

			tabText3.setTextColor(normalColor);
			tabLine3.setBackgroundColor(lineColor);

			tab01Container.setVisibility(View.GONE);
			mapView.setVisibility(View.VISIBLE);
			productList.setVisibility(View.GONE);

			break;

		case R.id.tab03:
			tabText3.setTextColor(selectedColor);
			tabLine3.setBackgroundColor(selectedColor);

			tabText1.setTextColor(normalColor);
			tabLine1.setBackgroundColor(lineColor);

			tabText2.setTextColor(normalColor);
			tabLine2.setBackgroundColor(lineColor);

			tab01Container.setVisibility(View.GONE);
			mapView.setVisibility(View.GONE);
			productList.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the loading layout before both requests are sent; nothing in this method hides it
	 * again.
	 */
	private void loadContent() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadImages();
		loadProductList();

	}

	private void loadImages() {
		// A fresh adapter has no images and reports a count of 0 until setImages is called on it.
		VenueImagePagerAdapter adapter = new VenueImagePagerAdapter();
		imagePager.setAdapter(adapter);

		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addQueryStringParameter("nc", "300");
		HttpManager.get(ApiUrls.venuesUrl + venueId, params, new VenueDetailLoadCallback(this, adapter));
	}

	private void loadProductList() {
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addQueryStringParameter("res_type", "1");
		params.addQueryStringParameter("page_size", "10");
		params.addQueryStringParameter("page_no", "1");
		HttpManager.get(ApiUrls.venueProductsUrl.replace("{venueid}", "" + venueId), params, new VenueDetailProductsCallback(this));
	}

	/**
	 * An endless pager over the image array. getCount returns Integer.MAX_VALUE once images are
	 * set, and each position maps to an image by position modulo length, so position 7 with 3
	 * images shows image 1.
	 */
	class VenueImagePagerAdapter extends PagerAdapter {

		String[] images = null;

		/**
		 * Notifies the pager and restarts auto-scroll. startAutoScroll reads the outer imageCount,
		 * so that count must be set before this call for scrolling to start.
		 */
		public void setImages(String[] images) {
			this.images = images;
			notifyDataSetChanged();
			startAutoScroll();
		}

		@Override
		public int getCount() {
			return images == null ? 0 : Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// The pages are the ImageViews themselves, so an identity check is enough.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Views are removed and not reused; each instantiateItem call creates a new ImageView.
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return createItemView(container, position);
		}

		public View createItemView(ViewGroup container, int position) {

			View view = null;
			// With an empty array no view is added and null is returned.
			if (this.images.length == 0)
				return view;

			int index = position % images.length;

			if (imageViews == null) {
				if (images == null)
					return null;
				imageViews = new ImageView[images.length];

			}

			view = new ImageView(context);

			((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
			container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			// The image path is appended to the CDN base URL, and Universal Image Loader loads it
			// into the view asynchronously.
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ApiUrls.cdnBaseUrl + images[index], ((ImageView) view));

			// A later position with the same index overwrites this entry, so the array holds the
			// most recently created view for each image.
			imageViews[index] = (ImageView) view;
			return view;
		}

	}

	/**
	 * Adds up to two markers: the device position taken from the application's location, and the
	 * venue. Each carries an "address"/"venuename" bundle that onMarkerClick reads; the device
	 * marker's empty name makes its window show only the address. The map centres on the venue at
	 * zoom 16 only when venueLocation is known.
	 */
	public void addMarkers() {
		if (mapView != null) {
			BDLocation location = this.application.location;
			if (location != null) {
				Bundle bundle = new Bundle();
				bundle.putString("address", this.getString(R.string.my_position));
				bundle.putString("venuename", "");

				LatLng myLocation = new LatLng(location.getLatitude(), location.getLongitude());
				MarkerOptions markerOptions = new MarkerOptions().position(myLocation).icon(this.focusMarkIcon).zIndex(9).draggable(true).extraInfo(bundle);
				mapView.getMap().addOverlay(markerOptions);
			}

			if (venueLocation != null) {
				Bundle bundle = new Bundle();
				bundle.putString("address", addressText.getText().toString());
				bundle.putString("venuename", nameText.getText().toString());

				MarkerOptions markerOptions = new MarkerOptions().position(venueLocation).icon(this.venueMarkIcon).zIndex(9).draggable(true).extraInfo(bundle);
				mapView.getMap().addOverlay(markerOptions);
				mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(venueLocation, 16.0f));

			}
		}

	}

	/**
	 * Builds the window text from the marker bundle: the name goes on the first line at 1.1 times
	 * size, followed by the address. A marker without a name shows only the address. Returning
	 * true marks the tap as handled.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {

		Bundle bundle = marker.getExtraInfo();
		String address = bundle.getString("address");

		String venuename = bundle.getString("venuename");

		SpannableString ss = new SpannableString("");

		LinearLayout.LayoutParams params = null;
		if (!TextUtils.isEmpty(venuename)) {
			String content = venuename + "\n" + address;
			ss = new SpannableString(content);
			ss.setSpan(new RelativeSizeSpan(1.1f), 0, venuename.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		} else {
			ss = new SpannableString(address);
			params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		}

		LatLng ll = marker.getPosition();
		// The window is anchored 60 screen pixels above the marker: the position is converted to
		// screen coordinates, y is shifted, and the point is converted back.
		Point p = baiduMap.getProjection().toScreenLocation(ll);
		p.y -= 60;
		LatLng llInfo = baiduMap.getProjection().fromScreenLocation(p);

		View contentView = LayoutInflater.from(this).inflate(R.layout.map_marker, null);

		TextView txtMarkTitle = (TextView) contentView.findViewById(R.id.text_message);
		txtMarkTitle.setLayoutParams(params);
		txtMarkTitle.setText(ss);

		InfoWindow.OnInfoWindowClickListener listener = new InfoWindowClickListener(this);
		// The inflated layout is rendered into a bitmap; the y offset is 0 because the shift is
		// already in llInfo.
		InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(contentView), llInfo, 0, listener);
		baiduMap.showInfoWindow(mInfoWindow);
		return true;
	}

	@Override
	protected void onDestroy() {
		// The bitmaps are recycled and the map view destroyed before super.onDestroy; mapView is
		// set to null, so a later addMarkers call does nothing.
		this.focusMarkIcon.recycle();
		venueMarkIcon.recycle();
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
		super.onDestroy();

	}
}
