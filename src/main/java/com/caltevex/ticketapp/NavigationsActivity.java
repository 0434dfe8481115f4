/*
 * Shows a map route from the user's current address to a venue address passed in the launching
 * intent, by driving, transit or walking. The address is first geocoded with GeoCoder;
 * onGetGeoCodeResult marks the point and starts a RoutePlanSearch in the mode held by travelMode.
 * Each route callback draws the first returned route line and stores it in routeLine. nodeClick
 * steps through that line on the map one instruction at a time using stepIndex, and showStepList
 * lists every instruction in a bottom dialog. The map view and both searchers follow the activity
 * lifecycle and are released in onDestroy.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NavigationsActivity extends Activity implements View.OnClickListener,
		BaiduMap.OnMapClickListener, OnGetGeoCoderResultListener,
		OnGetRoutePlanResultListener {

	/**
	 * Replaced in initViews by the "filmaddress" intent extra, which is what searchAddress and
	 * searchButtonProcess geocode.
	 */
	private String address = "示例地址";
	BaiduMap baiduMap = null;
	MapView mapView = null;
	GeoCoder geoCoder = null;
	RoutePlanSearch routeSearch = null;
	// 路线规划节点
	int stepIndex = -1;
	/**
	 * First route line of the latest successful route search; null until one arrives and reset to
	 * null by searchButtonProcess, which makes nodeClick and showStepList return early meanwhile.
	 */
	RouteLine routeLine = null;
	/**
	 * Overlay drawn for the current route, kept so changeRouteIcon can redraw it.
	 */
	OverlayManager routeOverlay = null;
	/**
	 * Read by the three overlay subclasses each time they are asked for start and end markers.
	 */
	boolean showCustomIcons = false;
	private TextView infoView = null;

	private Button detailsButton;
	private RadioButton driveRadio, transitRadio, walkRadio;
	private TextView locationView, titleView;
	private String currentLocation, filmTitle;

	private NavigationDialog stepDialog;
	/**
	 * Geocoded coordinates of the destination, set in onGetGeoCodeResult and used as the route's
	 * end point.
	 */
	private double latitude, longitude;

	List<String> stepInstructions;
	/**
	 * Shared by nodeClick and showStepList as scratch space for the step being read.
	 */
	LatLng stepLocation = null;
	String stepInstruction = null;

	private int travelMode = 0;// 0为导航模式;1为公交模式;2为步行模式

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigations);

		mapView = (MapView) findViewById(R.id.baidumapView);
		baiduMap = mapView.getMap();

		// Must follow the getMap call because initViews registers the map-loaded callback on
		// baiduMap.
		initViews();

		// 初始化搜索模块，注册事件监听
		geoCoder = GeoCoder.newInstance();
		// Both searchers report to this activity, so results arrive in onGetGeoCodeResult and the
		// three route callbacks below.
		geoCoder.setOnGetGeoCodeResultListener(this);

		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
		hideZoomControls();
	}

	private void initViews() {
		filmTitle = getIntent().getStringExtra("filmtitle");
		address = getIntent().getStringExtra("filmaddress");
		titleView = (TextView) findViewById(R.id.titleText);
		locationView = (TextView) findViewById(R.id.tv_this_Location);
		locationView.setText(YongLeApplication.getInstance().getFullAddress());

		detailsButton = (Button) findViewById(R.id.btn_see_details);
		detailsButton.setOnClickListener(this);

		driveRadio = (RadioButton) findViewById(R.id.rb_drive);
		transitRadio = (RadioButton) findViewById(R.id.rb_transit);
		walkRadio = (RadioButton) findViewById(R.id.rb_walk);

		titleView.setText(filmTitle);
		findViewById(R.id.titleLeft).setOnClickListener(this);
		// Kept for the step dialog header; the route search reads the address from
		// YongLeApplication again.
		currentLocation = YongLeApplication.getInstance().getFullAddress();

		baiduMap.setOnMapLoadedCallback(new NavigationMapLoadedCallback(this));
	}

	// 对目标地址进行地理编码
	public void searchAddress() {
		// The city of the app's stored location narrows the lookup; the result comes back in
		// onGetGeoCodeResult.
		geoCoder.geocode(new GeoCodeOption()
				.city(YongLeApplication.getInstance().location.getCity())
				.address(address));
	}

	/**
	 * Finds the ZoomControls child of the map view and hides it, turns the compass on, removes the
	 * map view's child at index 1 and animates a zoom-in by 12 levels.
	 */
	private void hideZoomControls() {
		int childCount = mapView.getChildCount();
		View zoom = null;
		for (int i = 0; i < childCount; i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}
		zoom.setVisibility(View.GONE);

		int count = mapView.getChildCount();
		View zoomView = null;
		for (int i = 0; i < count; i++) {
			View childView = mapView.getChildAt(i);
			if (childView instanceof ZoomControls) {
				zoomView = childView;
				break;
			}
		}
		zoomView.setVisibility(View.GONE);

		baiduMap.getUiSettings().setCompassEnabled(true);
		mapView.removeViewAt(1);

		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomBy(12f);
		baiduMap.animateMapStatus(mapStatusUpdate);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result != null
				&& result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Clearing first drops any earlier marker and route overlay before the new marker is
			// added.
			baiduMap.clear();
			baiduMap.addOverlay(new MarkerOptions().position(result.getLocation()).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_openmap_focuse_mark)));
			baiduMap.setMapStatus(
					MapStatusUpdateFactory.newLatLng(result.getLocation()));
			String.format("纬度：%f 经度：%f",
					result.getLocation().latitude, result.getLocation().longitude);
			latitude = result.getLocation().latitude;
			longitude = result.getLocation().longitude;
			Log.i("XXX", "纬度：===》" + latitude);
			Log.i("XXX", "经度：===》" + longitude);

			// The start is described by city and address text, the end by the geocoded
			// coordinates.
			PlanNode stNode = PlanNode.withCityNameAndPlaceName(
					YongLeApplication.getInstance().location.getCity(),
					YongLeApplication.getInstance().getFullAddress());// 定位地址
			PlanNode enNode = PlanNode.withLocation(new LatLng(latitude,
					longitude));// 要查询的地址
			// Thread.sleep is static, so this pauses the calling thread for 300 ms before the
			// route request is sent.
			Thread thread = new Thread();
			try {
				thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// travelMode picks one of three searches and any other value sends none; only the
			// transit option carries a city.
			if(travelMode == 0){
				routeSearch.drivingSearch((new DrivingRoutePlanOption())
						.from(stNode).to(enNode));
			}else if(travelMode == 1){
				routeSearch.transitSearch((new TransitRoutePlanOption())
						.from(stNode).city(YongLeApplication.getInstance().location.getCity()).to(enNode));
			}else if(travelMode == 2){
				routeSearch.walkingSearch((new WalkingRoutePlanOption())
						.from(stNode).to(enNode));
			}
			
		} else {
			Toast.makeText(this, "真抱歉，未能找到结果", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
	}

	// 定制RouteOverlay
	private class DrivingOverlayWithIcons extends DrivingRouteOverlay {

		public DrivingOverlayWithIcons(BaiduMap baiduMap) {
			super(baiduMap);
		}

		/**
		 * Returns the start icon only while showCustomIcons is set, and null otherwise;
		 * getTerminalMarker follows the same rule.
		 */
		@Override
		public BitmapDescriptor getStartMarker() {
			if (showCustomIcons) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
			} else {
				return null;
			}
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (showCustomIcons) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
			} else {
				return null;
			}
		}
	}

	private class TransitOverlayWithIcons extends TransitRouteOverlay {

		/**
		 * Same marker rule as DrivingOverlayWithIcons, applied to transit routes.
		 */
		public TransitOverlayWithIcons(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			if (showCustomIcons) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
			} else {
				return null;
			}
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (showCustomIcons) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
			} else {
				return null;
			}
		}
	}

	private class WalkingOverlayWithIcons extends WalkingRouteOverlay {

		/**
		 * Same marker rule as DrivingOverlayWithIcons, applied to walking routes.
		 */
		public WalkingOverlayWithIcons(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public BitmapDescriptor getStartMarker() {
			if (showCustomIcons) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_st);
			} else {
				return null;
			}
		}

		@Override
		public BitmapDescriptor getTerminalMarker() {
			if (showCustomIcons) {
				return BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
			} else {
				return null;
			}
		}
	}

	public void searchButtonProcess(View v) {
		// Clearing routeLine stops step browsing and the step list until the new route arrives.
		routeLine = null;
		geoCoder.geocode(new GeoCodeOption()
				.city(YongLeApplication.getInstance().location.getCity())
				.address(address));

		// travelMode is read when onGetGeoCodeResult runs, not here, so the mode set below decides
		// which route search follows the geocode started above.
		if (v.getId() == R.id.rb_drive) {
			travelMode = 0;
		} else if (v.getId() == R.id.rb_transit) {
			travelMode = 1;
		}else if (v.getId() == R.id.rb_walk) {
			travelMode = 2;
		}
	}

	// 节点浏览示例
	public void nodeClick(View v) {
		// Moves through the route's steps with btn_next and btn_pre, centering the map on each
		// step's entrance and showing its instruction in an info window; with no route or no steps
		// it does nothing.
		if (routeLine == null || routeLine.getAllStep() == null) {
			return;
		}
		// stepIndex is -1 right after a route loads, so the first btn_next shows step 0 and
		// btn_pre does nothing until a step has been shown.
		if (stepIndex == -1 && v.getId() == R.id.btn_pre) {
			return;
		}
		if (v.getId() == R.id.btn_next) {
			// With 3 steps, btn_next gives indexes 0, 1, 2 and then returns without change;
			// btn_pre stops at 0.
			if (stepIndex < routeLine.getAllStep().size() - 1) {
				stepIndex++;
			} else {
				return;
			}
		} else if (v.getId() == R.id.btn_pre) {
			if (stepIndex > 0) {
				stepIndex--;
			} else {
				return;
			}
		}
		
		Object step = routeLine.getAllStep().get(stepIndex);
		// Both targets are fields, so a step of none of the three types keeps the values from the
		// previous read.
		if (step instanceof DrivingRouteLine.DrivingStep) {
			stepLocation = ((DrivingRouteLine.DrivingStep) step).getEntrace()
					.getLocation();
			stepInstruction = ((DrivingRouteLine.DrivingStep) step)
					.getInstructions();

		} else if (step instanceof WalkingRouteLine.WalkingStep) {
			stepLocation = ((WalkingRouteLine.WalkingStep) step).getEntrace()
					.getLocation();
			stepInstruction = ((WalkingRouteLine.WalkingStep) step)
					.getInstructions();

		} else if (step instanceof TransitRouteLine.TransitStep) {
			stepLocation = ((TransitRouteLine.TransitStep) step).getEntrace()
					.getLocation();
			stepInstruction = ((TransitRouteLine.TransitStep) step)
					.getInstructions();

		}
		if (stepLocation == null || stepInstruction == null) {
			return;
		}
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(stepLocation));

		// A fresh TextView is built for each step and shown as the map's info window at the step
		// location; onMapClick hides it.
		infoView = new TextView(this);
		infoView.setBackgroundResource(R.drawable.map_kuang_press);
		infoView.setTextColor(Color.BLACK);
		infoView.setText(stepInstruction);

		baiduMap.showInfoWindow(new InfoWindow(infoView, stepLocation, 0));

		Log.i("XXX", "nodeTitle==》》" + stepInstruction);
	}

	public void changeRouteIcon(View v) {
		// Does nothing before the first route is drawn.
		if (routeOverlay == null) {
			return;
		}
		showCustomIcons = (!showCustomIcons);
		// Removing and re-adding makes the overlay fetch its start and end markers again with the
		// toggled flag.
		routeOverlay.removeFromMap();
		routeOverlay.addToMap();
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		// Code below reads result.error, so a null result returns after the toast.
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Resetting stepIndex makes the next btn_next in nodeClick start at the first step of
			// this route.
			stepIndex = -1;
			// Only the first of the returned route lines is kept and drawn.
			routeLine = result.getRouteLines().get(0);
			DrivingRouteOverlay overlay = new DrivingOverlayWithIcons(baiduMap);
			// The overlay becomes the map's marker click listener, so each new route replaces the
			// handler of the previous one.
			baiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			// zoomToSpan fits the camera to the drawn route.
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Same handling as onGetDrivingRouteResult, with the transit overlay.
			stepIndex = -1;
			routeLine = result.getRouteLines().get(0);
			TransitRouteOverlay overlay = new TransitOverlayWithIcons(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_SHORT).show();
			return;
		}
		if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			// 起终点或途经点地址有岐义
			return;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Same handling as onGetDrivingRouteResult, with the walking overlay.
			stepIndex = -1;
			routeLine = result.getRouteLines().get(0);
			WalkingRouteOverlay overlay = new WalkingOverlayWithIcons(baiduMap);
			baiduMap.setOnMarkerClickListener(overlay);
			routeOverlay = overlay;
			overlay.setData(result.getRouteLines().get(0));
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// Tapping anywhere on the map closes the step info window opened by nodeClick.
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// Returning false leaves POI taps unhandled here.
		return false;
	}

	@Override
	protected void onPause() {
		// 暂停响应
		mapView.onPause();
		super.onPause();
		// The same page name is passed to onPageStart in onResume, pairing the two calls for page
		// analytics.
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.NavigationsActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		// 开始响应
		mapView.onResume();
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.NavigationsActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// 释放地图及搜索组件
		mapView.onDestroy();
		// Releases both searchers created in onCreate.
		geoCoder.destroy();
		routeSearch.destroy();
		super.onDestroy();
	}

	/**
	 * 展示路线详情
	 */
	private void showStepList() {
		// Builds the instruction list from every step of routeLine and shows it in a
		// NavigationDialog at the bottom of the screen; with no route nothing is shown.
		if (routeLine == null) {
			return;
		}

		stepInstructions = new ArrayList<String>();
		for (Object step : routeLine.getAllStep()) {
			if (step instanceof DrivingRouteLine.DrivingStep) {
				stepLocation = ((DrivingRouteLine.DrivingStep) step)
						.getEntrace().getLocation();
				stepInstruction = ((DrivingRouteLine.DrivingStep) step)
						.getInstructions();

			} else if (step instanceof WalkingRouteLine.WalkingStep) {
				stepLocation = ((WalkingRouteLine.WalkingStep) step)
						.getEntrace().getLocation();
				stepInstruction = ((WalkingRouteLine.WalkingStep) step)
						.getInstructions();

			} else if (step instanceof TransitRouteLine.TransitStep) {
				stepLocation = ((TransitRouteLine.TransitStep) step)
						.getEntrace().getLocation();
				stepInstruction = ((TransitRouteLine.TransitStep) step)
						.getInstructions();

			}
			// A single step lacking a location or instruction ends the method without showing the
			// dialog.
			if (stepLocation == null || stepInstruction == null) {
				return;
			}
			stepInstructions.add(stepInstruction);
		}
		Log.i("XXX", "nodeTitle==》》" + stepInstructions.toString());
		if (stepInstructions != null) {
			// The dialog is created once and reused; each call replaces its data with the current
			// address, title and a fresh list.
			if (stepDialog == null) {
				stepDialog = new NavigationDialog(this, R.style.ListDialog);
			}
			if (stepDialog != null) {
				stepDialog.setData(currentLocation, filmTitle, stepInstructions);			
			}
			stepDialog.showAtGravity(Gravity.BOTTOM);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_see_details:
			showStepList();
			break;
		case R.id.titleLeft:
			finish();
			// Slide animation applied after finish for the back button in the title bar.
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
			break;
		default:
			break;
		}

	}

}
