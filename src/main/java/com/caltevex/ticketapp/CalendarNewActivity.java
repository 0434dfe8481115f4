/*
 * Shows a month grid, built by CalendarGridAdapter inside a ViewFlipper, as the header of a
 * load-more product list, and lists the products for the selected day. The arrow buttons and a
 * horizontal fling change the static monthOffset and rebuild the grid in a fresh GridView.
 * Choosing a day through updateSelectedDate or the date callbacks sets selectedYear, selectedMonth
 * and selectedDay, resets paging to page 1, clears the adapter and calls loadProductList. The
 * selected fields start at today's date in the constructor, and the first load runs from onCreate.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lidroid.xutils.http.RequestParams;
import com.caltevex.ticketapp.adapter.ProductAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ProductListRequest;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.view.calendar.CalendarDate;
import com.caltevex.ticketapp.view.calendar.CalendarGridAdapter;
import com.caltevex.ticketapp.view.calendar.CalendarListeners;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.widget.LoadMoreListView;
import com.caltevex.ticketapp.wrapper.HeaderWrapperAdapter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CalendarNewActivity extends Activity implements
		View.OnClickListener, CalendarListeners.CalendarListenerNew {
	// 当前月份相对于当前年的偏移量，如果要显示上一月，该值减1，如果显示下一月，该值加1.
	private static int monthOffset = 0;
	// 当前年月份相对于当前月的偏移量
	private static int yearOffset = 0;

	// 左右滑动切换月份的手势检测器
	GestureDetector gestureDetector = null;

	// 为ViewFlipper提供的gridAdapter
	private CalendarGridAdapter gridAdapter = null;

	// 显示上月按钮
	private ImageView prevMonthButton;
	// 显示下月按钮
	private ImageView nextMonthButton;
	// 显示当前年月
	private TextView monthTitle;

	private ViewFlipper viewFlipper = null;

	private GridView gridView = null;

	private int currentYear = 0; // 当前年
	private int currentMonth = 0; // 当前月
	private int currentDay = 0; // 当前日 
	private String currentDateText = ""; // 当前日期的文本值

	// 当前日期
	private String selectedDateText;
	
	/**
	 * Index that the arrow buttons pass to showNextMonth and showPreviousMonth. It stays 0 in this
	 * class, the same value the fling path passes.
	 */
	private int flipIndex=0;

	LoadMoreListView productListView;
	private YongLeApplication app;
	Dialog loadingDialog;

	private View titleBar;
	private TextView titleRightText;

	private LinearLayout headerLayout;

	private String selectedYear;

	private String selectedMonth;

	private String selectedDay;

	/**
	 * Parses the date from a year-M-d string. Months and days have no leading zeros there, so
	 * splitting on '-' gives three parts that parse directly as ints. The selected date starts at
	 * today.
	 */
	public CalendarNewActivity() {

		Date date = new Date();
		DateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
		currentDateText = dateFormat.format(date);

		currentYear = Integer.parseInt(currentDateText.split("-")[0]);
		currentMonth = Integer.parseInt(currentDateText.split("-")[1]);
		currentDay = Integer.parseInt(currentDateText.split("-")[2]);
		selectedYear = String.valueOf(currentYear);
		selectedMonth = String.valueOf(currentMonth);
		selectedDay = String.valueOf(currentDay);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_calendar_activity);
		app = (YongLeApplication) getApplication();
		// The offsets are static and outlive any one activity, so each new screen resets them to
		// open on the current month before the first adapter is built.
		monthOffset = 0;
		yearOffset = 0;
		initViews();
		initProductList();
		loadProductList();
	}

	private void initViews() {
		titleBar = findViewById(R.id.title);
		titleRightText = (TextView) findViewById(R.id.title_right);
		findViewById(R.id.new_title_left).setOnClickListener(this);
		monthTitle = (TextView) findViewById(R.id.currentMonth);
		prevMonthButton = (ImageView) findViewById(R.id.prevMonth);
		nextMonthButton = (ImageView) findViewById(R.id.nextMonth);
		
		productListView = (LoadMoreListView) findViewById(R.id.calendar_product_list); 
		headerLayout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.calendar_header_item, null);
		viewFlipper = (ViewFlipper) headerLayout.findViewById(R.id.flipper);
		productListView.addHeaderView(headerLayout);
		
		bindNavigationListeners();

		gestureDetector = new GestureDetector(this, new FlingGestureListener());

		// The flipper starts with a single child: the grid for offset 0, placed at index 0.
		viewFlipper.removeAllViews();
		gridAdapter = new CalendarGridAdapter(this, getResources(),
				monthOffset, yearOffset,
				currentYear, currentMonth, currentDay);
		createGridView();
		gridView.setAdapter(gridAdapter);
		viewFlipper.addView(gridView, 0);

		updateMonthTitle(monthTitle);
		// The title shows today's date padded with leading zeros, unlike the unpadded value sent
		// in the request.
		selectedDateText = new SimpleDateFormat("yyyy年MM月dd日")
				.format(new Date(System.currentTimeMillis()));
		titleRightText.setText(selectedDateText);
	}

	// 页面数据对象
	ProductAdapter productAdapter = null;
	ProductListRequest pageParams = new ProductListRequest();
	@SuppressLint("ClickableViewAccessibility")
	private void initProductList() {
		productAdapter = new ProductAdapter(this, false, app.productImageOptions);
		HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(productAdapter);
		wrapperAdapter.setListView(productListView);
		productListView.setAdapter(wrapperAdapter);
		productListView.setOnLoadMoreListener(new CalendarNewLoadMoreHandler(this));
		loadingDialog = DialogUtils.createProgressDialog(this);
		productListView.setOnItemClickListener(new CalendarNewItemClickListener(this));
	}
	
	final void loadProductList() {
		// Always rebuilt from the three selected fields, which the constructor, updateSelectedDate
		// and the date callbacks set. This
		// replaces any value assigned to selectedDateText before the call.
		selectedDateText = selectedYear+"-"+selectedMonth+"-"+selectedDay;
		// Sends the cached SiteID, the unpadded day, the page size and page number from
		// pageParams, and a fixed nc of 300. A CalendarNewRequestCallback bound to this activity
		// handles the reply.
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("site_id", "" + app.getCachedInt("SiteID"));
		params.addQueryStringParameter("day", selectedDateText);
		params.addQueryStringParameter("page_size", ""+pageParams.getPage_size());
		params.addQueryStringParameter("page_no", ""+pageParams.getPage_no());
		params.addQueryStringParameter("nc", "300");
        HttpManager.get(ApiUrls.productsQueryByDayUrl,
        		params,
				new CalendarNewRequestCallback(this));
	}

	// 显示下一月的日历页
	private void showNextMonth(int viewIndex) {
		// Builds a new GridView first, then advances the offset so that the new adapter and the
		// month title describe the next month.
		createGridView();
		monthOffset++;
		// 生成新的gridAdapter
		gridAdapter = new CalendarGridAdapter(this, getResources(),
				monthOffset, yearOffset,
				currentYear, currentMonth, currentDay);

		// 重新设定gridView使用的gridAdapter
		gridView.setAdapter(gridAdapter);
		updateMonthTitle(monthTitle);

		// With viewIndex 0 the new grid goes to index 1 and showNext displays it. Removing index 0
		// then drops the old grid, leaving one child again for the next call.
		viewFlipper.addView(gridView, viewIndex + 1);

		viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_in));
		viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_left_out));
		viewFlipper.showNext();

		viewFlipper.removeViewAt(0);

	}

	// 显示上月的日历页
	private void showPreviousMonth(int viewIndex) {
		createGridView();
		monthOffset--;
		// 生成新的gridAdapter
		gridAdapter = new CalendarGridAdapter(this, getResources(),
				monthOffset, yearOffset,
				currentYear, currentMonth, currentDay);

		// 重新设定gridView使用的gridAdapter
		gridView.setAdapter(gridAdapter);
		updateMonthTitle(monthTitle);

		viewFlipper.addView(gridView, viewIndex + 1);

		viewFlipper.setInAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_in));
		viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(this,
				R.anim.push_right_out));

		// From child 0, showPrevious wraps around to the last child, which is the grid just added
		// at index 1. Removing index 0 then leaves that grid as the only child.
		viewFlipper.showPrevious();

		viewFlipper.removeViewAt(0);

	}

	// 月份发生变化时更新月份标签内容
	public void updateMonthTitle(TextView monthText) {
		// The text comes from the current gridAdapter, so this must run after gridAdapter is
		// replaced. A tab follows the month.
		StringBuffer textDate = new StringBuffer();
		textDate.append(gridAdapter.getShowYear()).append("年")
				.append(gridAdapter.getShowMonth()).append("月").append("\t");

		monthText.setText(textDate);
	}

	private void createGridView() {
		// Each call makes a new seven-column GridView, stores it in gridView and attaches this
		// activity's touch and item listeners. Callers must set its adapter and add it to the
		// flipper.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		// 获取屏幕宽度
		Display display = getWindowManager().getDefaultDisplay();
		int displayWidth = display.getWidth();
		int displayHeight = display.getHeight();

		gridView = new GridView(this);
		gridView.setNumColumns(7);
		gridView.setColumnWidth(40);

		if (displayWidth == 720 && displayHeight == 1000) {
			gridView.setColumnWidth(40);
		}
		gridView.setGravity(Gravity.CENTER_VERTICAL);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 去除默认的蓝色框
		gridView.setVerticalSpacing(0);
		gridView.setHorizontalSpacing(0);
		gridView.setOnTouchListener(new CalendarNewTouchListener(this));
		gridView.setOnItemClickListener(new CalendarNewPageSelectListener(this));

		gridView.setLayoutParams(params);
	}

	/**
	 * Grid position that updateSelectedDate treats as the day to select. It starts at 0.
	 */
	protected int dayIndex=0;
	
	final void updateSelectedDate() {
		int minDayIndex = gridAdapter.getStartPosition();
		int maxDayIndex = gridAdapter.getEndPosition();
		// Acts only when start-7 <= dayIndex <= end-7, using the adapter's start and end
		// positions. For example, start 3 and end 33 accept -4 through 26, and any other position
		// changes nothing.
		if(minDayIndex<=(dayIndex+7)&&dayIndex<=maxDayIndex-7){
			// The day is the part of the cell text before the first dot.
			selectedDay = gridAdapter.getDayText(dayIndex).split("\\.")[0];
			selectedYear = gridAdapter.getShowYear();
			selectedMonth = gridAdapter.getShowMonth();
			titleRightText.setText(selectedYear + "年"+ selectedMonth + "月" + selectedDay + "日");
			
			gridAdapter.setSelectedPosition(dayIndex);
			gridAdapter.notifyDataSetChanged();
			// The page number is reset and the existing list cleared before this load.
			pageParams.setPage_no(1);
			productAdapter.clearProducts();
			loadProductList();
		}
	}

	// 为几个按钮绑定事件监听器
	private void bindNavigationListeners() {
		prevMonthButton.setOnClickListener(this);
		nextMonthButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View source) {
		switch (source.getId()) {
		case R.id.new_title_left:
			finish();
			overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
			break;
		case R.id.prevMonth:
			showPreviousMonth(flipIndex);
			break;
		case R.id.nextMonth:
			showNextMonth(flipIndex);
			break;
		default:
			break;
		}

	}

	/**
	 * Stores the clicked date in selectedDateText and in the three parts, and loadProductList
	 * rebuilds selectedDateText from the parts anyway. Without network the page and date still
	 * change, but the list is kept and a toast is shown.
	 */
	@Override
	public void onDateClicked(CalendarDate calendarDate) {
		
		pageParams.setPage_no(1);
    	selectedDateText = calendarDate.year+"-"+calendarDate.month+"-"+calendarDate.day;
    	selectedYear = "" + calendarDate.year;
    	selectedMonth = "" + calendarDate.month;
    	selectedDay = "" + calendarDate.day;
    	Log.i("getProductList", "clickDate"+selectedDateText);
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			loadingDialog.show();
			productAdapter.clearProducts();
			loadProductList();
		} else {
			ToastUtil.show(getResources().getString(R.string.network_not_connected));
		}
	}

	@Override
	public void onPageChanged(int newMonth) {
		
	}

	/**
	 * Does the same steps as onDateClicked, with different log text.
	 */
	@Override
	public void onDateChanged(CalendarDate calendarDate) {
		
		pageParams.setPage_no(1);
		selectedDateText = calendarDate.year+"-"+calendarDate.month+"-"+calendarDate.day;
		selectedYear = "" + calendarDate.year;
		selectedMonth = "" + calendarDate.month;
		selectedDay = "" + calendarDate.day;
		Log.i("getProductList", "changeDate"+selectedDateText);
		if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
			loadingDialog.show();
			productAdapter.clearProducts();
			loadProductList();
		} else {
			ToastUtil.show(getResources().getString(R.string.network_not_connected));
		}
	
	}

	// 监听手势
	private class FlingGestureListener extends
			GestureDetector.SimpleOnGestureListener {

		/**
		 * A horizontal travel of more than 120 pixels counts as a swipe. Right to left shows the
		 * next month and left to right the previous one. A shorter travel returns false, so the
		 * event is not consumed.
		 */
		@Override
		public boolean onFling(MotionEvent start, MotionEvent end,
				float velocityX, float velocityY) {

			if (start.getX() - end.getX() > 120) {
				showNextMonth(0);
				return true;
			} else if (start.getX() - end.getX() < -120) {
				showPreviousMonth(0);
				return true;
			}

			return false;
		}

	}

}
