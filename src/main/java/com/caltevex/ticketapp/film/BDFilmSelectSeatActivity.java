/*
 * Shows the seat map for one screening in a WebView that loads a bundled HTML page keyed by seqNo,
 * plus a slide-up panel for picking another date and session of the same film. onCreate reads the
 * cinema detail, the chosen session and the film, date and session indexes from the Intent, fills
 * the date strip and the session grid, and writes the header line through updateShowTime. The page
 * calls back through the ylpwMobile JavaScript bridge to close the screen, raise an alert or hand
 * its order text to submitOrder, which opens BDSubmitFilmOrderActivity. The next button opens the
 * panel, and the change icon, the back key or loadSeatPage close it. A static field exposes the
 * live instance to other classes.
 */
package com.caltevex.ticketapp.film;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.BaseActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.adapter.FilmDateAdapter;
import com.caltevex.ticketapp.model.CinemaDetail;
import com.caltevex.ticketapp.model.FilmDateInfo;
import com.caltevex.ticketapp.model.FilmInfo;
import com.caltevex.ticketapp.model.ScreeningSession;
import com.caltevex.ticketapp.util.DateUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.widget.HorizontalListView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BDFilmSelectSeatActivity extends BaseActivity implements View.OnClickListener {
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleLeft)
	private TextView backButton;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.rl_change_city)
	private RelativeLayout changeSessionLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_film_name)
	private TextView filmNameText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_film_time)
	private TextView filmTimeText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_choose_next)
	private TextView nextButton;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleText)
	private TextView titleText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.webview)
	private WebView seatWebView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.lll_linearlayout)
	private LinearLayout backgroundLayout;

	/**
	 * Screening number sent to the seat page and passed on with the order.
	 */
	String seqNo;
	private String cinemaName;
	/**
	 * Cinema detail whose film list is indexed by currentFilmPosition.
	 */
	private CinemaDetail filmNumberWrapper;
	private ScreeningSession initialSession;
	/**
	 * Indexes into the film list and into that film's date list, taken from the Intent with 0 as
	 * the default.
	 */
	private int currentFilmPosition;
	private int currentDatePosition;
	/**
	 * Holds the most recently created instance. It is null until onCreate has run and is cleared
	 * again when that instance is destroyed.
	 */
	static BDFilmSelectSeatActivity instance;
	private String nowTime;
	private String dateTitle;
	private HorizontalScrollView titleScrollView;
	private ImageView dateBgImage;
	private LinearLayout dateTitleLayout;
	private ListView filmSelectListView;
	private HorizontalListView dateListView;
	FilmDateAdapter dateAdapter;
	/**
	 * Index of the session drawn highlighted in the grid, taken from the Intent.
	 */
	int position;
	GridView seatGridView;
	FilmInfo filmInfo;
	private ImageView changeButton;
	private String language;
	SeatGridAdapter seatAdapter;
	int selectedDateIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bd_activity_film_select_seat);
		// Set before any other setup, so getInstance returns this activity from this point on.
		instance = this;
		com.lidroid.xutils.ViewUtils.inject(this);
		// Both serializable extras must be present: filmNumberWrapper is dereferenced below, and
		// initialSession is dereferenced in updateShowTime.
		filmNumberWrapper = (CinemaDetail) getIntent().getSerializableExtra("TFilmNumberSelectDataWrapper");
		initialSession = (ScreeningSession) getIntent().getSerializableExtra("TicketInfoList");
		seqNo = getIntent().getStringExtra("seqNo");
		cinemaName = getIntent().getStringExtra("cineamaName");
		nowTime = getIntent().getStringExtra("nowTime");
		currentFilmPosition = getIntent().getIntExtra("currentFilmPosition", 0);
		currentDatePosition = getIntent().getIntExtra("currentPosition", 0);
		position = getIntent().getIntExtra("position", 0);

		// initWebView loads the page with seqNo and titles the screen with cinemaName, so it runs
		// only after the Intent has been read.
		initWebView();

		nextButton.setOnClickListener(this);

		titleScrollView = (HorizontalScrollView) findViewById(R.id.sv_title);
		dateBgImage = (ImageView) findViewById(R.id.iv_date_bg);
		dateBgImage.setOnClickListener(this);
		dateTitleLayout = (LinearLayout) findViewById(R.id.ll_date_title);
		dateListView = (HorizontalListView) findViewById(R.id.ll_date_title2);
		dateTitleLayout.setOnClickListener(this);
		filmSelectListView = (ListView) findViewById(R.id.lv_film_select);
		seatGridView = (GridView) findViewById(R.id.gv_film_selectseat);
		// The session adapter must exist before showFilmDates, which fills it and sets its
		// highlight.
		seatAdapter = new SeatGridAdapter(this);
		seatGridView.setAdapter(seatAdapter);

		// currentFilmPosition must fall within the wrapper's film list.
		filmInfo = filmNumberWrapper.getFilmList()[currentFilmPosition];
		filmNameText.setText(filmInfo.getFilmName());

		showFilmDates(filmInfo);

		changeButton = (ImageView) findViewById(R.id.iv_change);
		changeButton.setOnClickListener(this);

		seatGridView.setOnItemClickListener(new SeatTimeItemClickListener(this));

		// The header text comes from the session passed in the Intent, not from the grid
		// selection.
		updateShowTime(initialSession);

	}

	void updateShowTime(final ScreeningSession filmNumberBean) {
		// The date is taken at currentDatePosition, so callers keep that index in step with the
		// session they pass.
		String showDate = filmInfo.getFilmDateLists()[currentDatePosition].getShowDate();
		try {

			// getDayOffset runs first; if it throws, no branch runs and dateTitle keeps whatever
			// value it had before.
			int num = DateUtil.getDayOffset(nowTime, showDate);
			String year = DateUtil.getYear(showDate);
			String month = DateUtil.getMonth(showDate);
			String day = DateUtil.getDay(showDate);

			// The today check wins over the offset. An offset of 1 gives 明天 followed by the start
			// time and language/type, 2 gives 后天, and any other offset gives year, month and day.
			if (nowTime.contains(showDate)) {
				dateTitle = "今天";
			} else if (num == 1) {
				dateTitle = "明天";
			} else if (num == 2) {
				dateTitle = "后天";

			} else {
				dateTitle = year + month + "月" + day + "日";
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Stored so that submitOrder can forward the language of the current session.
		language = filmNumberBean.getLanguage();
		filmTimeText.setText(dateTitle + filmNumberBean.getShowTimeBegin() + "  " + filmNumberBean.getLanguage() + "/"
				+ filmNumberBean.getShowType());

	}

	void loadSeatPage(String seqNo) {
		seatWebView.loadUrl("file:///android_asset/movieseat/online/seatInfo.html" + "?" + "seqNo=" + seqNo);
		// After the new page load starts, the session panel is hidden with the slide-out
		// animation.
		changeSessionLayout.setVisibility(View.GONE);
		changeSessionLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_out));
	}

	public static BDFilmSelectSeatActivity getInstance() {
		return instance;
	}

	/**
	 * Row views cached per grid cell. defaultBackground keeps the layout's own background so an
	 * unselected recycled row can get it back.
	 */
	class SeatItemHolder {
		private TextView timeText;
		private LinearLayout seatLayout;
		private TextView languageText;
		private TextView priceText;
		private RelativeLayout seatRelayout;
		private Drawable defaultBackground;
	}

	/**
	 * The page's JavaScript can call these methods as ylpwMobile.<name>, and WebView runs them on
	 * a thread other than the UI thread.
	 */
	private class SeatJsBridge {
		@JavascriptInterface
		public void onlineSeatBack(String msg) {
			finish();
		}

		@JavascriptInterface
		public void movieSeatOrderInfo(String msg) {
			// The page's order text is forwarded unchanged.
			submitOrder(msg);
		}

		@JavascriptInterface
		public void alert(String text) {
			// Shown as a native dialog with a single confirm button.
			DialogUtils.showAlertDialog(BDFilmSelectSeatActivity.this, text,
					BDFilmSelectSeatActivity.this.getString(R.string.text_button_sure));
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		backButton.setOnClickListener(this);
		titleText.setText(cinemaName);
		// An alpha of 20 out of 255 leaves the background mostly transparent.
		backgroundLayout.getBackground().setAlpha(20);

		WebSettings webSettings = seatWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLoadWithOverviewMode(true);
		// The bridge is registered before the page load below, so the page's scripts can reach
		// ylpwMobile from the start.
		seatWebView.addJavascriptInterface(new SeatJsBridge(), "ylpwMobile");
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		seatWebView.setWebChromeClient(new WebChromeClient());
		seatWebView.setWebViewClient(new SeatWebViewClient(this));
		// The page receives the screening as its seqNo query parameter.
		seatWebView.loadUrl("file:///android_asset/movieseat/online/seatInfo.html" + "?" + "seqNo=" + seqNo);

	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.film.BDFilmSelectSeatActivity");
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("com.caltevex.ticketapp.film.BDFilmSelectSeatActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the instance that registered itself clears the field, so destroying an older
		// activity does not null out a newer one.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onClick(View view) {
		// titleLeft and img_back both close the screen; tv_choose_next slides the session panel in
		// and iv_change slides it out.
		switch (view.getId()) {
		case R.id.titleLeft:
			finish();
			break;

		case R.id.img_back:
			finish();
			break;
		case R.id.tv_choose_next:
			changeSessionLayout.setVisibility(View.VISIBLE);
			changeSessionLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_in));
			break;
		case R.id.iv_change:
			changeSessionLayout.setVisibility(View.GONE);
			changeSessionLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_out));
			break;

		}
	}

	/**
	 * 显示放映日期列表并选中当前场次
	 * 
	 * @param filmInfo
	 */
	private void showFilmDates(final FilmInfo filmInfo) {
		final FilmDateInfo[] filmDateLists = filmInfo.getFilmDateLists();

		// A null date list returns before the strip or the grid is filled.
		if (filmDateLists == null || filmDateLists.length < 0) {
			return;
		}
		final List<String> dates = new ArrayList<String>();
		// Each label gets a relative-day prefix when nowTime contains the date or the day offset
		// is 1 or 2, and otherwise uses year, month and day.
		for (int i = 0; i < filmDateLists.length; i++) {
			String showDate = filmDateLists[i].getShowDate();
			String year = DateUtil.getYear(showDate);
			String month = DateUtil.getMonth(showDate);
			String day = DateUtil.getDay(showDate);

			try {
				if (nowTime.contains(showDate)) {
					dates.add("今天" + month + "月" + day + "日");
				} else if (DateUtil.getDayOffset(nowTime, showDate) == 1) {
					dates.add("明天" + month + "月" + day + "日");
				} else if (DateUtil.getDayOffset(nowTime, showDate) == 2) {
					dates.add("后天" + month + "月" + day + "日");
				} else {
					dates.add(year + month + "月" + day + "日");
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		selectedDateIndex = 0;
		dateAdapter = new FilmDateAdapter(this, dates);
		dateListView.setAdapter(dateAdapter);
		// The strip highlights the date index passed in the Intent.
		dateAdapter.setSelected(currentDatePosition);
		dateAdapter.notifyDataSetChanged();

		// The listener gets the raw date array so a tap can reach that day's sessions.
		dateListView.setOnItemClickListener(new SeatDateItemClickListener(this, filmDateLists));

		// Sessions for the starting date fill the grid, and the session at position is
		// highlighted.
		FilmDateInfo filmDate = filmInfo.getFilmDateLists()[currentDatePosition];
		if (filmDate != null) {
			showTicketInfos(filmDate);
			seatAdapter.setSelectedIndex(position);
			seatAdapter.notifyDataSetChanged();
		}

	}

	void showTicketInfos(FilmDateInfo filmDate) {
		final ScreeningSession[] ticketInfoList = filmDate.getTicketInfoList();
		// clearSeats does not notify the grid. The refresh comes from addSeats, which notifies
		// only when given a non-null array.
		seatAdapter.clearSeats();
		seatAdapter.addSeats(ticketInfoList);
	}

	public class SeatGridAdapter extends BaseAdapter {
		/**
		 * Sessions in grid order. addSeats appends, so callers clear the list first when replacing
		 * a day.
		 */
		List<ScreeningSession> seats = new ArrayList<ScreeningSession>();
		private Context context;
		/**
		 * setSelectedIndex does not refresh by itself, so callers follow it with
		 * notifyDataSetChanged.
		 */
		private int selectedIndex;
		private LayoutInflater inflater;

		public SeatGridAdapter(Context context) {
			this.context = context;
		}

		public void addSeats(ScreeningSession[] seats) {
			if (seats != null) {
				Collections.addAll(this.seats, seats);
				notifyDataSetChanged();
			}
		}

		public void setSelectedIndex(int index) {
			selectedIndex = index;
		}

		public void clearSeats() {
			seats.clear();
		}

		@Override
		public int getCount() {
			return seats.size();
		}

		@Override
		public Object getItem(int position) {
			return seats.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SeatItemHolder holder = null;
			// A new row is inflated and its views cached in a holder; a recycled row reuses the
			// holder stored in its tag.
			if (convertView == null) {
				holder = new SeatItemHolder();
				inflater = LayoutInflater.from(context);
				convertView = inflater.inflate(R.layout.item_film_select_seat, null);
				holder.seatRelayout = (RelativeLayout) convertView.findViewById(R.id.item_film_seat_relayout);
				holder.defaultBackground = holder.seatRelayout.getBackground();
				holder.seatLayout = (LinearLayout) convertView.findViewById(R.id.item_film_seat_lilayout);
				holder.timeText = (TextView) convertView.findViewById(R.id.tv_seat_time);
				holder.languageText = (TextView) convertView.findViewById(R.id.tv_seat_yuyan);
				holder.priceText = (TextView) convertView.findViewById(R.id.tv_seat_price);
				convertView.setTag(holder);
			} else {
				holder = (SeatItemHolder) convertView.getTag();
			}
			ScreeningSession item = seats.get(position);
			// 显示时间
			holder.timeText.setText(item.getShowTimeBegin());
			holder.languageText.setText(item.getLanguage() + " / " + item.getShowType());
			holder.priceText.setText("\uffe5" + item.getSalePrice());

			// Both branches set both backgrounds, so a recycled row never keeps the highlight of
			// the cell it showed before.
			if (selectedIndex == position) {
				holder.seatLayout.setBackgroundResource(R.drawable.icon_genghuanchangci);
				holder.seatRelayout.setBackground(getResources().getDrawable(R.color.white));
			} else {
				holder.seatLayout.setBackgroundResource(R.drawable.bg_film_select_seat_normal);
				holder.seatRelayout.setBackground(holder.defaultBackground);
			}

			return convertView;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			}
		}
	}

	private void submitOrder(String message) {

		// Records the buy event before the order screen opens.
		MobclickAgent.onEvent(this, "movie-seat-buy");
		Intent intent = new Intent(getApplicationContext(), BDSubmitFilmOrderActivity.class);
		// The order screen gets the page's message, the cinema name, seqNo, the language and the
		// whole FilmInfo serialized in a Bundle.
		intent.putExtra("message", message);
		intent.putExtra("cineamaName", cinemaName);
		intent.putExtra("seqNo", seqNo);
		intent.putExtra("lanuage", language);
		Bundle bundle = new Bundle();
		bundle.putSerializable("filmList", filmInfo);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * 返回键先收起场次面板，其次网页后退，否则交给默认处理
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// result stays true when the panel or the page history consumes the key. If neither branch
		// breaks, control falls through into default and the normal handling.
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (changeSessionLayout.getVisibility() == View.VISIBLE) {
				changeSessionLayout.setVisibility(View.GONE);
				changeSessionLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_out));
				break;
			} else if (seatWebView.canGoBack()) {
				seatWebView.goBack();
				break;
			}
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}

}
