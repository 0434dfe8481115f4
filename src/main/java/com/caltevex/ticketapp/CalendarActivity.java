/*
 * Shows a list of products for a chosen calendar date. initViews places a FlexibleCalendarView as
 * the header of a load-more product list and adds a side list of months. A date click or a date
 * change does the same steps: it resets paging to page 1, clears the adapter and calls
 * loadProductList, which sends the selected day to the product query by day. The paging and
 * selection state lives in pageParams, selectedDay and productAdapter, and the handler objects
 * built here all receive this activity. A static instance field exposes the live activity from the
 * end of onCreate until onDestroy.
 */
package com.caltevex.ticketapp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.adapter.ProductAdapter;
import com.caltevex.ticketapp.calendar.FlexibleCalendarView;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ProductListRequest;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.view.calendar.CalendarCurrentDate;
import com.caltevex.ticketapp.view.calendar.CalendarDate;
import com.caltevex.ticketapp.view.calendar.CalendarListeners;
import com.caltevex.ticketapp.view.calendar.CalendarSelection;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.widget.LoadMoreListView;
import com.caltevex.ticketapp.wrapper.HeaderWrapperAdapter;

import java.util.Calendar;
import java.util.List;

public class CalendarActivity extends BaseActivity implements View.OnClickListener,
		CalendarListeners.CalendarListenerNew {
	ImageView leftArrow;
	private ImageView rightArrow;
	FlexibleCalendarView calendarView;

	LoadMoreListView productListView;
	Dialog loadingDialog;
	TextView titleRightText;
	private RelativeLayout calendarHeader;
	private LinearLayout monthWeekLayout;
	private TextView scrollTitle;

    /*日历月列表展示*/
	private View titleBar;
	/**
	 * Months shown in the side month list. It is filled once from
	 * CalendarCurrentDate.getMonthList, and DateAdapter reads it for its count, its items and each
	 * row's year and month text.
	 */
	private List<CalendarDate> dateItems;
	private DateAdapter dateAdapter;
	private ListView calendarListView;
	private LinearLayout calendarContainer;
    /**
     * Assigned at the end of onCreate. onDestroy clears it only while it still points at this
     * activity, so destroying an older instance does not wipe a newer one. It is null before
     * creation and after destruction.
     */
    public static CalendarActivity instance;
	private YongLeApplication app;
	
	/**
	 * 阴影层
	 */
	private View productBackground;
	private TextView topTitleText;

	private CalendarSelection calendarSelection=new CalendarSelection();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);
		app = (YongLeApplication) getApplication();
		initViews();
		instance=this;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.caltevex.ticketapp.CalendarActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.CalendarActivity");
	}
	
	private void initViews() {
		titleBar = findViewById(R.id.title);
		findViewById(R.id.titleLeft).setOnClickListener(this);
		titleRightText = (TextView) findViewById(R.id.title_right);
		topTitleText=(TextView) findViewById(R.id.tv_top_title);
		titleRightText.setOnClickListener(this);

		calendarListView = (ListView) findViewById(R.id.lv_calendar);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) calendarListView.getLayoutParams();
		// Changes the existing layout params in place so the month list takes one third of the
		// screen width.
		params.width = ScreenUtil.getScreenWidth(this) / 3;
		calendarContainer = (LinearLayout) findViewById(R.id.ll_calendar);
		
		dateItems = CalendarCurrentDate.getMonthList();
		titleRightText.setText(CalendarCurrentDate.toMonthText(dateItems.get(0).getMonth())+"月活动");
		dateAdapter = new DateAdapter();
		calendarListView.setAdapter(dateAdapter);
		
		productListView = (LoadMoreListView) findViewById(R.id.contentText); 
		
		// Inflated with no parent because it is added below as a list header, so the calendar
		// scrolls together with the products. The arrow buttons are looked up in the activity
		// layout, not in this header.
		calendarHeader = (RelativeLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.calendar_header, null);
		leftArrow = (ImageView) findViewById(R.id.iv_rili_left);
		rightArrow = (ImageView) findViewById(R.id.iv_rili_right);
		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
		
		calendarView = (FlexibleCalendarView) calendarHeader
				.findViewById(R.id.calendar_view);
		Calendar calendar=Calendar.getInstance();
		calendar.set(calendarView.getSelectedDateItem().getYear(), calendarView.getSelectedDateItem().getMonth(), 1);
		calendarView.setShowDatesOutsideMonth(true);
		// The cell factory and the month, touch and date handlers each receive this activity,
		// which gives them access to its fields and methods.
		calendarView.setCalendarView(new CalendarCellFactory(this));
		calendarView.setOnMonthChangeListener(new CalendarMonthScrollHandler(this));
		calendarView.setOnTouchListener(new CalendarTouchListener(this));
		calendarView.setOnDateClickListener(new CalendarDateSelectHandler(this));
		
		titleRightText.setText(CalendarCurrentDate.getCurrentYear() + "年" + CalendarCurrentDate.getCurrentMonth() + "月");
		
		scrollTitle=((TextView) calendarHeader.findViewById(R.id.tv_scroll_title));
		monthWeekLayout=(LinearLayout) calendarHeader.findViewById(R.id.ll_month_week);
		// Added before setAdapter, which older ListView versions require for header views.
		productListView.addHeaderView(calendarHeader);
		productAdapter = new ProductAdapter(this, false, app.productImageOptions);
		HeaderWrapperAdapter wrapperAdapter = new HeaderWrapperAdapter(productAdapter);
		wrapperAdapter.setListView(productListView);
		productListView.setAdapter(wrapperAdapter);
		productListView.setOnLoadMoreListener(new CalendarLoadMoreHandler(this));
		loadingDialog = DialogUtils.createProgressDialog(this);
		productListView.setOnItemClickListener(new CalendarItemClickListener(this));
		scrollTitle.setText(CalendarCurrentDate.getCurrentMonth() + "月" + CalendarCurrentDate.getCurrentDay() +"日"+CalendarCurrentDate.getCurrentWeekday());
		topTitleText.setText(CalendarCurrentDate.getCurrentMonth() + "月" + CalendarCurrentDate.getCurrentDay() +"日"+CalendarCurrentDate.getCurrentWeekday());
		productBackground=findViewById(R.id.product_bg);
		productBackground.setOnClickListener(this);
		// Built from unpadded parts as year-month-day, the same form the date callbacks use. It is
		// sent as the day query value.
		selectedDay = CalendarCurrentDate.getCurrentYear()+"-"+CalendarCurrentDate.getCurrentMonth()+"-"+CalendarCurrentDate.getCurrentDay();
		selectedDayOfMonth = CalendarCurrentDate.getCurrentDay();
		// The first load runs here without showing loadingDialog, unlike the loads started by the
		// date callbacks.
		loadProductList();
	}
	
	public static CalendarActivity getInstance(){
		return instance;
	}

	@Override
	public void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * Makes calendarView.moveToNextMonth() run only the first time the window gains focus, not every
	 * time focus returns.
	 */
	private boolean firstFocus=true;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		System.out.println(hasFocus+"hasFocus");
		if(hasFocus&&firstFocus){
			firstFocus=false;
			calendarView.moveToNextMonth();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			onBackPressed();
			break;
		case R.id.iv_rili_left:
			calendarView.moveToPreviousMonth();
			break;
		case R.id.iv_rili_right:
			calendarView.moveToNextMonth();
			break;
		// Tapping the shade hides it and the month container. The container becomes INVISIBLE, so
		// it still keeps its layout space.
		case R.id.product_bg:
			productBackground.setVisibility(View.GONE);
			calendarContainer.setVisibility(View.INVISIBLE);
			calendarContainer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.drop_down_list_out));
			break;
		default:
			break;
		}
	}
	
	/**
	 * Both title texts show the month, the day and the weekday name looked up by getDayOfWeek. The
	 * page is reset to 1 and the day is stored before the network check. So with no network the
	 * list keeps its old items, and the next load will use the new day and page 1.
	 */
	@Override
	public void onDateClicked(CalendarDate calendarDate) {
		
		scrollTitle.setText(calendarDate.getMonth()+"月"+calendarDate.getDay()+"日"+"   "+CalendarCurrentDate.weekdays[calendarDate.getDayOfWeek()]);
		topTitleText.setText(calendarDate.getMonth()+"月"+calendarDate.getDay()+"日"+"   "+CalendarCurrentDate.weekdays[calendarDate.getDayOfWeek()]);
		pageParams.setPage_no(1);
    	selectedDay = calendarDate.year+"-"+calendarDate.month+"-"+calendarDate.day;

		if (NetworkUtil.isNetworkAvailable(this)) {
			loadingDialog.show();
			productAdapter.clearProducts();
			loadProductList();
		} else {
			ToastUtil.show(getResources().getString(R.string.network_not_connected));
		}
	}

	/**
	 * Left empty: a page change on its own starts no load.
	 */
	@Override
	public void onPageChanged(int newMonth) {
	}
	
	
	
	/**
	 * Repeats onDateClicked step for step, for a date change event.
	 */
	@Override
	public void onDateChanged(CalendarDate calendarDate) {
		scrollTitle.setText(calendarDate.getMonth()+"月"+calendarDate.getDay()+"日"+"   "+CalendarCurrentDate.weekdays[calendarDate.getDayOfWeek()]);
		topTitleText.setText(calendarDate.getMonth()+"月"+calendarDate.getDay()+"日"+"   "+CalendarCurrentDate.weekdays[calendarDate.getDayOfWeek()]);
		pageParams.setPage_no(1);
		selectedDay = calendarDate.year+"-"+calendarDate.month+"-"+calendarDate.day;

		if (NetworkUtil.isNetworkAvailable(this)) {
			loadingDialog.show();
			productAdapter.clearProducts();
			loadProductList();
		} else {
			ToastUtil.show(getResources().getString(R.string.network_not_connected));
		}
	}
	
	// 页面数据对象
	ProductAdapter productAdapter = null;
	/**
	 * Holds the page size and page number that loadProductList reads. Each new date sets page_no
	 * back to 1.
	 */
	ProductListRequest pageParams = new ProductListRequest();
	/**
	 * initViews replaces this with today's date before the first load.
	 */
	String selectedDay="2016-08-01";
    public int selectedDayOfMonth=0;
	/**
	 * Builds a GET query from the cached SiteID, selectedDay, the page size and page number from
	 * pageParams, and a fixed nc of 300. The reply goes to a CalendarRequestCallback bound to this
	 * activity. This method neither clears the adapter nor shows the dialog, so callers that start
	 * a new day do both first.
	 */
	final void loadProductList() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("site_id", "" + app.getCachedInt("SiteID"));
		params.addQueryStringParameter("day", selectedDay);
		params.addQueryStringParameter("page_size", ""+pageParams.getPage_size());
		params.addQueryStringParameter("page_no", ""+pageParams.getPage_no());
		params.addQueryStringParameter("nc", "300");
        HttpManager.get(ApiUrls.productsQueryByDayUrl,
        		params,
				new CalendarRequestCallback(this));
	}
	 /**
	  * Back first closes the month container if it is visible and reports the key as handled.
	  * Otherwise it finishes the activity with a slide transition. Any other key returns false
	  * without calling super.
	  */
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        boolean result = false;
	        switch (keyCode) {
	            case KeyEvent.KEYCODE_BACK: {
	                if (calendarContainer.getVisibility() == View.VISIBLE) {
	                	calendarContainer.setVisibility(View.INVISIBLE);
	                    result = true;
	                    break;
	                } else {
	                    finish();
	                    overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
	                }
	            }
	        }
	        return result;
	    }


		/**
		 * View holder stored in each row's tag, so recycled rows skip the findViewById lookups.
		 */
		static class DateItemHolder {
			RelativeLayout itemContainer;
			ImageView checkIcon;
			TextView nameText;
		}

		private class DateAdapter extends BaseAdapter {

			/**
			 * Holder and view of the row handled by the current getView call. They are fields but
			 * carry values only within that one call.
			 */
			private DateItemHolder holder;
			private View itemView;

			@SuppressWarnings("deprecation")
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				if (convertView == null) {
					holder = new DateItemHolder();
					itemView = View.inflate(CalendarActivity.this,
							R.layout.citiy_item, null);
					holder.itemContainer = (RelativeLayout) itemView.findViewById(R.id.rl_city_item_bg);
					holder.nameText = (TextView) itemView
							.findViewById(R.id.tv_city_item_name);
					holder.checkIcon = (ImageView) itemView.findViewById(R.id.iv_city_item_selected);
					itemView.setTag(holder);
				} else {

					itemView = convertView;

					holder = (DateItemHolder) itemView.getTag();

				}

				// Every bind sets the row to full width and a height of 40 dp, converted to pixels
				// for this screen.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, ScreenUtil.dip2px(getApplicationContext(), 40));
				holder.itemContainer.setLayoutParams(params);
				CalendarDate dateItem = dateItems.get(position);
				holder.nameText.setText(dateItem.getYear() + "年" + dateItem.getMonth() + "月");
				// The row whose index equals selectedPosition gets the highlight colors. The check
				// icon is hidden in both branches.
				if (selectedPosition == position) {
					holder.nameText.setTextColor(getResources().getColor(R.color.new_title_bg));
					holder.itemContainer.setBackgroundColor(getResources().getColor(R.color.city_header_bg01));
					holder.checkIcon.setVisibility(View.GONE);
				} else {
					holder.nameText.setTextColor(getResources().getColor(R.color.new_text_color03));
					holder.itemContainer.setBackgroundColor(getResources().getColor(R.color.new_title_bg_color));
					holder.checkIcon.setVisibility(View.GONE);
				}
				return itemView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return dateItems.get(position);
			}

			@Override
			public int getCount() {
				return dateItems.size();
			}

		}
		
		/**
		 * Index of the highlighted month row. It starts at 0, which is the first entry returned by
		 * getMonthList.
		 */
		private int selectedPosition = 0;


}
