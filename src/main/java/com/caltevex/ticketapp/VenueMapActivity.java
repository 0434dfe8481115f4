/*
 * Shows a Baidu map centred on the device position, with markers for stored venues near it, above
 * a paged product list with pull-to-refresh and load-more. onCreate injects the annotated views,
 * then initViews wires the map and list, and the remaining panels and listeners are looked up
 * afterwards. When the map finishes loading and a location is known, the map centres at zoom 16, a
 * my-position marker is placed and NearbyVenueTask starts. That task reads the local venue table
 * off the main thread and adds one marker per venue within distance 3000, each holding its
 * VenueItem in the marker bundle. Product pages go through refreshVenues and requestVenues,
 * steered by the pageNo, loading and canLoadMore fields.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.adapter.ProductAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.BaseRequest;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.DatabaseHelper;
import com.caltevex.ticketapp.util.GeoUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own back-button listener, list item listener, map-loaded callback and marker click
 * listener.
 */
public class VenueMapActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener,
		BaiduMap.OnMapLoadedCallback, BaiduMap.OnMarkerClickListener {

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.bmapsView)
	MapView mapView;

	@com.lidroid.xutils.view.annotation.ViewInject(R.id.prodcutList)
	PullRefreshAndLoadMoreListView productList;

	Context context;

	DatabaseHelper databaseHelper;
	ProductAdapter adapter;

	BDLocation location;
	private Marker myLocationMarker;

	BaiduMap baiduMap;
	private BitmapDescriptor myLocationIcon;

	LinearLayout nearLayout;

	private TextView titleText;

	TextView noDataText;

	RelativeLayout loadingLayout;

	/**
	 * refreshVenues clears this flag when there is no network.
	 */
	boolean canLoadMore;

	private YongLeApplication app;

	BaseRequest venueQuery = new BaseRequest();
	/**
	 * The page to request, starting at 1; refreshVenues lowers it by one, but never below 1, when
	 * there is no network.
	 */
	int pageNo = 1;
	private int pageSize = 10;

	/**
	 * Starts at 0 and replaces the {venueid} placeholder in requestVenues.
	 */
	private int venueId = 0;

	/**
	 * One bitmap shared by every venue marker; it is recycled in onDestroy.
	 */
	BitmapDescriptor venueMarkIcon = BitmapDescriptorFactory.fromResource(R.drawable.img_mark);

	/**
	 * While true, requestVenues does not show the full-screen loading layout for page 1.
	 */
	boolean loading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venue_map);
		// Keep this order: initViews reads the annotated fields mapView and productList and also
		// uses app for the adapter's image options.
		com.lidroid.xutils.ViewUtils.inject(this);
		this.app = (YongLeApplication) this.getApplication();
		initViews();

		// These lookups come after initViews, which does not use them.
		nearLayout = (LinearLayout) findViewById(R.id.ll_near);
		titleText = ((TextView) findViewById(R.id.tv_venue_title));
		findViewById(R.id.webview_cancle).setOnClickListener(new VenueMapPanelCloseListener(this));

		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		noDataText = (TextView) findViewById(R.id.nodata);
		noDataText.setOnClickListener(new VenueMapRetryClickListener(this));

		productList.setOnRefreshListener(new VenueMapRefreshListener(this));

		productList.setOnLoadMoreListener(new VenueMapLoadMoreListener(this));

		productList.setOnItemClickListener(new VenueMapItemClickListener(this));

	}

	/**
	 * With a network, it marks the list as loading and requests the current page. Without one, it
	 * lowers pageNo, clears loading and canLoadMore, stops the refresh and load-more indicators
	 * and shows the retry text.
	 */
	final void refreshVenues() {
		if (NetworkUtil.isNetworkConnected(this)) {
			productList.isLoading = true;
			requestVenues();
		} else {
			if (pageNo > 1) pageNo--;
			this.loading = false;
			this.canLoadMore = false;
			ToastUtil.show(R.string.checknetwork);
			productList.stopRefresh();
			productList.onLoadComplete();
			noDataText.setVisibility(View.VISIBLE);
		}

	}

	private void initViews() {
		this.context = this;
		// Read once here; a later reassignment of the application's field is not seen by
		// onMapLoaded or by the distance filter.
		this.location = ((YongLeApplication) this.getApplication()).location;
		findViewById(R.id.titleLeft).setOnClickListener(this);
		((TextView) findViewById(R.id.titleText)).setText("附近");

		productList.setOnItemClickListener(this);

		mapView.getMap().setOnMarkerClickListener(this);
		mapView.getMap().setOnMapLoadedCallback(this);

		adapter = new ProductAdapter(this, false, app.productImageOptions);
		productList.setAdapter(adapter);

		baiduMap = mapView.getMap();
		baiduMap.setOnMapClickListener(new VenueMapClickListener(this));
	}

	/**
	 * Opens the ORMLite helper on first use and caches it. It is called from NearbyVenueTask's
	 * background thread, and onDestroy releases the helper only if it was opened.
	 */
	private DatabaseHelper getDatabaseHelper() {
		if (databaseHelper == null) {
			databaseHelper = com.j256.ormlite.android.apptools.OpenHelperManager.getHelper(this, DatabaseHelper.class);
		}
		return databaseHelper;
	}

	@Override
	public void onMapLoaded() {
		// Without a location nothing is centred, no own marker is placed and no nearby search
		// runs.
		if (location != null) {
			MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location
					.getLongitude()), 16);
			mapView.getMap().setMapStatus(update);

			myLocationIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_openmap_focuse_mark);

			LatLng myLocation = new LatLng(location.getLatitude(), location.getLongitude());
			MarkerOptions markerOptions = new MarkerOptions().position(myLocation).icon(myLocationIcon).zIndex(9)
					.draggable(true);

			// Kept so that onMarkerClick can recognise the own-position marker by identity.
			myLocationMarker = (Marker) baiduMap.addOverlay(markerOptions);

			NearbyVenueTask nearbyVenueTask = new NearbyVenueTask();
			// The search radius arrives as params[0] and is compared with GeoUtils.getDistance
			// results.
			nearbyVenueTask.execute((Float) 3000f);
		}
	}

	/**
	 * Hides the retry text and resets it to the request-error string. It then shows the
	 * full-screen loading layout only for page 1 when no load is already marked in progress.
	 */
	private void requestVenues() {

		noDataText.setVisibility(View.GONE);
		noDataText.setText(R.string.reqeust_error);

		if (pageNo == 1 && !loading) {
			loadingLayout.setVisibility(View.VISIBLE);
		}

		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addQueryStringParameter("page_size", "" + pageSize);
		params.addQueryStringParameter("page_no", "" + pageNo);
		params.addQueryStringParameter("res_type", "");
		params.addQueryStringParameter("nc", "60");

		HttpManager.get(ApiUrls.venueProductsUrl.replace("{venueid}", "" + venueId), params, new VenueMapDataCallback(this));

	}

	/**
	 * The own-position marker shows the my_position string. Any other marker is read as carrying a
	 * VenueItem under "venue", and its name and address form two lines. Both windows are placed 60
	 * screen pixels above the marker.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		View contentView = LayoutInflater.from(this).inflate(R.layout.map_marker, null);
		TextView txtMarkTitle = (TextView) contentView.findViewById(R.id.text_message);
		txtMarkTitle.setOnClickListener(this);

		LatLng ll = null;
		Point p = null;
		InfoWindow.OnInfoWindowClickListener listener = null;
		if (marker == myLocationMarker) {

			ll = myLocationMarker.getPosition();
			p = baiduMap.getProjection().toScreenLocation(ll);

			txtMarkTitle.setText(R.string.my_position);
			listener = new VenueMapInfoWindowDismissListener(this);
		} else {

			VenueItem venue = (VenueItem) marker.getExtraInfo().getSerializable("venue");

			ll = venue.location;
			p = baiduMap.getProjection().toScreenLocation(ll);
			LatLng llInfo = baiduMap.getProjection().fromScreenLocation(p);

			SpannableString ss = new SpannableString("");
			String content = venue.name + "\n" + venue.address;
			ss = new SpannableString(content);
			// A scale of 1 leaves the name at normal size.
			ss.setSpan(new RelativeSizeSpan(1f), 0, venue.name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			txtMarkTitle.setLayoutParams(params);
			txtMarkTitle.setText(ss);
			listener = new VenueMapInfoWindowClickListener(this, venue);

		}

		p.y -= 60;
		LatLng llInfo = baiduMap.getProjection().fromScreenLocation(p);
		InfoWindow mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(contentView), llInfo, 0, listener);
		baiduMap.showInfoWindow(mInfoWindow);
		return true;
	}

	/**
	 * The VenueItem goes into the marker bundle as a Serializable, which is how onMarkerClick gets
	 * it back.
	 */
	public void addVenueMarker(VenueItem item) {
		Bundle bundle = new Bundle();

		bundle.putSerializable("venue", item);

		MarkerOptions markerOptions = new MarkerOptions().position(item.location).icon(venueMarkIcon).zIndex(9)
				.draggable(true).extraInfo(bundle);

		if (mapView != null) {
			mapView.getMap().addOverlay(markerOptions);
		}
	}

	@Override
	protected void onDestroy() {
		// myLocationIcon exists only if onMapLoaded ran with a location, hence the null check.
		if (myLocationIcon != null)
			myLocationIcon.recycle();

		venueMarkIcon.recycle();
		if (mapView != null) {
			mapView.onDestroy();
			mapView = null;
		}
		// Releases the ORMLite helper only when getDatabaseHelper opened one, so every acquire is
		// matched by one release.
		if (databaseHelper != null) {
			com.j256.ormlite.android.apptools.OpenHelperManager.releaseHelper();
			databaseHelper = null;
		}
		super.onDestroy();

	}

	@Override
	public void onPause() {
		super.onPause();

		// The map view follows the activity lifecycle in onPause, onResume and onDestroy.
		mapView.onPause();

		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.VenueMapActivity");
	}

	@Override
	public void onResume() {
		super.onResume();

		mapView.onResume();

		MobclickAgent.onPageStart("com.caltevex.ticketapp.VenueMapActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * Back first closes the near panel with a slide-out animation and consumes the key. If the
	 * panel is already hidden, it finishes with a left transition. Every other key returns false
	 * without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (nearLayout.getVisibility() == View.VISIBLE) {
				nearLayout.setVisibility(View.GONE);
				nearLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_out));
				flag = true;
			} else {
				finish();
				this.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
			}
			break;
		}

		return flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			onBackPressed();
			break;
		}
	}

	/**
	 * Serializable so that it can travel in a marker's Bundle.
	 */
	class VenueItem implements Serializable {
		int id;
		LatLng location;
		String address;
		String name;
		float distance;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * doInBackground runs the database scan off the main thread, and onPostExecute adds the
	 * markers on the main thread.
	 */
	class NearbyVenueTask extends AsyncTask<Float, Void, List<VenueMapActivity.VenueItem>> {

		@Override
		protected void onPostExecute(List<VenueItem> result) {
			showVenues(result);
		}

		@Override
		protected List<VenueItem> doInBackground(Float... params) {
			return queryNearbyVenues(params);
		}

		// Loads the city's venues from the local database and keeps those within the given distance
		protected List<VenueItem> queryNearbyVenues(Float... params) {
			List<VenueItem> venues = new ArrayList<>();
			Cursor venueCursor = null;
			try {

				SQLiteDatabase db = getDatabaseHelper().getReadableDatabase();
				// Only rows with CITYID 1 are read.
				venueCursor = db.query("venue", new String[] { "VENUESID", "VNAME", "ADDRESS", "COORDINATES" },
						"CITYID=?", new String[] { "1" }, null, null, null);

				while (venueCursor.moveToNext()) {
					String coordinates = venueCursor.getString(3);
					// Rows with empty or single-part coordinates are skipped. A row whose value
					// fails to parse is skipped as well, and the scan goes on.
					if (TextUtils.isEmpty(coordinates))
						continue;

					String[] points = coordinates.split(",");
					if (points.length >= 2) {

						LatLng tempPoint;
						try {
							// Coordinates are stored longitude first, so "116.4,39.9" becomes
							// latitude 39.9, longitude 116.4.
							tempPoint = new LatLng(Double.valueOf(points[1]), Double.valueOf(points[0]));
						} catch (NumberFormatException e) {
							continue;
						}
						float distance = GeoUtils.getDistance(location.getLatitude(), location.getLongitude(), tempPoint.latitude, tempPoint.longitude);

						// Keeps venues whose distance is below the radius: with 3000, a distance
						// of 2999.5 is kept and 3000 is dropped.
						if (!(distance >= params[0])) {
							VenueItem item = new VenueItem();
							item.address = venueCursor.getString(2);
							item.distance = distance;
							item.location = tempPoint;
							item.name = venueCursor.getString(1);
							item.id = venueCursor.getInt(0);

							venues.add(item);
						}
					}
				}
			} catch (Exception e) {
				// Any other failure ends the scan and returns the venues collected so far; the
				// cursor is closed either way.
				e.printStackTrace();
			} finally {
				if (venueCursor != null) {
					venueCursor.close();
				}
			}

			return venues;
		}

		/**
		 * Runs from onPostExecute, so the markers are added on the main thread.
		 */
		protected void showVenues(List<VenueItem> result) {
			super.onPostExecute(result);
			for (VenueItem item : result) {
				addVenueMarker(item);
			}
		}
	}

}
