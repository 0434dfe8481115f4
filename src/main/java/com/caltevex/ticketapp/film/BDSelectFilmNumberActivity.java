/*
 * An Android screen that shows one cinema's films in a gallery, each film's show dates as tabs,
 * and the screenings for the chosen date. onCreate reads the area, cinema, film name and date from
 * the intent, binds the views, then checks the network and posts the area and cinema numbers to
 * HttpManager with a callback that holds this activity. showFilmList takes a CinemaDetail response
 * and picks the film whose name matches the intent. It then calls showFilm, which builds the date
 * tabs, and showSeats, which fills the screening list. The films array, filmIndex and selectTime
 * are shared by these steps, and refreshFilm redraws the film at filmIndex after it changes.
 */
package com.caltevex.ticketapp.film;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.wasabeef.glide.transformations.BlurTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.BaseActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.adapter.FilmDateAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.SelectFilmNumberActivity;
import com.caltevex.ticketapp.model.CinemaDetail;
import com.caltevex.ticketapp.model.FilmDateInfo;
import com.caltevex.ticketapp.model.FilmInfo;
import com.caltevex.ticketapp.model.ScreeningSession;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.DateUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.DetialGallery;
import com.caltevex.ticketapp.widget.HorizontalListView;
import com.caltevex.ticketapp.widget.ListViewForScrollView;
import com.caltevex.ticketapp.widget.MyScrollView;
import com.caltevex.ticketapp.widget.ProductCtiysHorizontalScrollview;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles clicks on the back title and on the no-data layout, which retries the load.
 */
public class BDSelectFilmNumberActivity extends BaseActivity implements
		View.OnClickListener {

	
	public static BDSelectFilmNumberActivity instance;
	private String areaNo;// 城市的编号
	private String cinemaNo;// 影院的编号
	private String filmName;// 影片的名称
	/**
	 * Date string from the intent. showFilm uses it to choose the first selected date tab and then
	 * sets it to "", so it takes effect on only one successful match.
	 */
	private String selectTime;
	private ImageView typeIcon1, typeIcon2, typeIcon3, typeIcon4;
	private TextView notDataText, tdjTitleText, cinemaNameText;
	private TextView criticText, titleText, durationText, degreeText;
	DetialGallery filmGallery;
	RelativeLayout loadingLayout, noDataLayout;
	/**
	 * Filled by showFilmList. refreshFilm and showCriticText index into it with filmIndex, so they
	 * must not run before a non-empty film list has arrived.
	 */
	private FilmInfo[] films;
	MyScrollView productScrollView;
	ListViewForScrollView sessionListView;
	private ProductCtiysHorizontalScrollview numberScrollView;
	private LinearLayout addressLayout, dateTitleLayout;
	private RelativeLayout mapLayout;
	String cinemaName;
	/**
	 * Index of the selected film. FilmGalleryAdapter.getView compares each position with it to
	 * choose the highlighted layout and the blurred poster.
	 */
	int filmIndex = 0;
	private TextView filmTitleText, posterBgText, addressText;
	private ImageView posterBg, dateBg;
	private LinearLayout posterBgLayout;
	FilmGalleryAdapter filmAdapter;
	private HorizontalScrollView titleScrollView;
	ListViewForScrollView jointListView;
	private HorizontalListView dateListView;
	private SeatListAdapter seatAdapter;
	/**
	 * Each show date in showFilm is compared with this value to pick the today, tomorrow or
	 * day-after label.
	 */
	String currentDate;
	FilmDateAdapter dateAdapter;
	CinemaDetail showInfo;
	@SuppressLint("HandlerLeak")
	Handler handler = new SelectFilmNumberSpinnerHandler(this);

	// 参数初始化
	private int initialFilmIndex = 0;
	/**
	 * Reset to 0 at the start of each showFilm pass and moved only to a date equal to selectTime.
	 */
	int initialDateIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bd_activity_film_select_number);
		// Set on every creation and read by other classes through getInstance(); it holds
		// whichever instance was created last, until that instance is destroyed.
		instance = this;
		areaNo = getIntent().getStringExtra("areaNo");
		cinemaNo = getIntent().getStringExtra("cinemaNo");
		filmName = getIntent().getStringExtra("filmName");
		selectTime = getIntent().getStringExtra("selectTime");
		notDataText = (TextView) this.findViewById(R.id.txtNotData);

		productScrollView = (MyScrollView) findViewById(R.id.svProductWrapper);
		loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
		noDataLayout = (RelativeLayout) findViewById(R.id.nodatas);
		tdjTitleText = (TextView) findViewById(R.id.tdj_title);
		cinemaNameText = (TextView) findViewById(R.id.tv_cinemaName);
		criticText = (TextView) findViewById(R.id.tv_yingping);
		noDataLayout.setOnClickListener(this);
		this.findViewById(R.id.titleLeft).setOnClickListener(this);
		titleText = (TextView) this.findViewById(R.id.titleText);
		titleText.setText("星河放映厅");
		durationText = (TextView) findViewById(R.id.tv_durition);
		degreeText = (TextView) findViewById(R.id.tv_averageDegree);
		titleText.setText("示例平台");
		filmGallery = (DetialGallery) findViewById(R.id.gallery_film);
		addressLayout = (LinearLayout) findViewById(R.id.ll_paly_address);
		mapLayout = (RelativeLayout) findViewById(R.id.maplinear);
		// Drawable alpha runs from 0 to 255, so 15 leaves the map background almost transparent.
		mapLayout.getBackground().setAlpha(15);
		mapLayout.setOnClickListener(this);
		filmGallery.setOnTouchListener(new SelectFilmNumberTouchListener(this));
		numberScrollView = (ProductCtiysHorizontalScrollview) findViewById(R.id.film_number_select_scrollviews);
		sessionListView = (ListViewForScrollView) findViewById(R.id.lv_film_select);
		jointListView = (ListViewForScrollView) findViewById(R.id.lv_film_select_tongduijuan);
		seatAdapter = new SeatListAdapter();
		sessionListView.setAdapter(seatAdapter);

		filmTitleText = (TextView) findViewById(R.id.tv_title_films);
		addressText = (TextView) findViewById(R.id.tv_film_address);
		sessionListView
				.setOnItemClickListener(new SelectFilmNumberCinemaClickListener(
						this));
		jointListView
				.setOnItemClickListener(new SelectFilmNumberOrderClickListener(
						this));

		typeIcon1 = (ImageView) findViewById(R.id.iv_film_type1);
		typeIcon2 = (ImageView) findViewById(R.id.iv_film_type2);
		typeIcon3 = (ImageView) findViewById(R.id.iv_film_type3);
		typeIcon4 = (ImageView) findViewById(R.id.iv_film_type4);

		dateBg = (ImageView) findViewById(R.id.iv_date_bg);// 日期背景
		dateBg.setOnClickListener(this);
		dateTitleLayout = (LinearLayout) findViewById(R.id.ll_date_title);
		dateListView = (HorizontalListView) findViewById(R.id.ll_date_title2);
		dateTitleLayout.setOnClickListener(this);

		titleScrollView = (HorizontalScrollView) findViewById(R.id.sv_title);// "标题"
		posterBgText = (TextView) findViewById(R.id.tvs_bg1);
		posterBg = (ImageView) findViewById(R.id.ivs_bg1);
		posterBgLayout = (LinearLayout) findViewById(R.id.ivs_bg2);
		// Alpha 60 out of 255 lets the blurred poster show through this layout.
		posterBgLayout.getBackground().setAlpha(60);
		// Runs last so that every view the response handlers touch is already bound.
		checkNetworkAndLoad();
	}

	/**
	 * Redraws the title, rating, date tabs, screenings and critic line for films[filmIndex]. The
	 * caller sets filmIndex first. The gallery adapter is left as it is.
	 */
	final void refreshFilm() {
		filmTitleText.setText(films[filmIndex].getFilmName());
		degreeText.setText(films[filmIndex].getAverageDegree());
		showFilm(films[filmIndex]);
		showCriticText();
	}

	private void showCriticText() {
		// A null or empty critic text hides the view. Any other text is shown inside curly quotes.
		if (films[filmIndex].getFilmCritic() == null
				|| films[filmIndex].getFilmCritic().equals("")) {
			criticText.setText("");
			criticText.setVisibility(View.GONE);
		} else {
			criticText.setText("“ " + films[filmIndex].getFilmCritic()
					+ "”");
			criticText.setVisibility(View.VISIBLE);
		}
	}

	void showFilmList(CinemaDetail response) {
		// An empty film list shows the no-data layout with a message and leaves films unchanged.
		if (response.getFilmList().length > 0) {
			films = response.getFilmList();
			for (int i = 0; i < films.length; i++) {
				// Names must be exactly equal, and the first match wins. For example, with films
				// A, B, C and filmName "B", both indices become 1 and the gallery opens on B.
				if (films[i].getFilmName().equals(filmName)) {
					initialFilmIndex=i;
					filmIndex=i;
					break;
				}
			}
			filmTitleText.setText(films[initialFilmIndex].getFilmName());
			degreeText.setText(films[initialFilmIndex].getAverageDegree());
			filmAdapter = new FilmGalleryAdapter(films);
			filmGallery.setAdapter(filmAdapter);
			// The selection is set after the adapter so that the gallery starts on the matched
			// film.
			filmGallery.setSelection(initialFilmIndex);
			showFilm(response.getFilmList()[initialFilmIndex]);
			showCriticText();
			// Cinema info is optional. The address and the name are each applied only when
			// non-null, so otherwise the earlier text stays.
			if (response.getCinemaInfo() != null) {
				cinemaName = response.getCinemaInfo().getCinemaName();
				if (response.getCinemaInfo().getAddress() != null)
					addressText.setText(response.getCinemaInfo().getAddress());
				if (response.getCinemaInfo().getCinemaName() != null) {
					titleText.setText(response.getCinemaInfo().getCinemaName());
					cinemaNameText.setText(response.getCinemaInfo()
							.getCinemaName());// 高亮标题显示影院名称
				}
			}
			// The joint ticket list reuses TicketListAdapter from SelectFilmNumberActivity. Its
			// heading is hidden when the list is null or empty.
			if (response.getTdjList() != null && response.getTdjList().length > 0) {
				tdjTitleText.setVisibility(View.VISIBLE);
				jointListView.setAdapter(new SelectFilmNumberActivity.TicketListAdapter(response.getTdjList()));
			} else {
				tdjTitleText.setVisibility(View.GONE);
			}
		} else {
			notDataText.setText("抱歉 该影院暂无可售影片");
			noDataLayout.setVisibility(View.VISIBLE);
			notDataText.setTextColor(getResources().getColor(
					R.color.new_title_bg));
		}

	}

	// 展示该影片的电影票信息
	@SuppressLint("ResourceAsColor")
	private void showFilm(FilmInfo film) {
		// Type icons are updated only when the film has a show type. Otherwise the icons keep
		// their previous state.
		if(film!=null&&film.getShowType()!=null)
			DialogUtils.showFilmTypeIcons(film.getShowType(), typeIcon1,
				typeIcon2, typeIcon3, typeIcon4);
		FilmDateInfo[] lists=film.getFilmDateLists();
		// With a null date list, neither the tabs nor the screening list change.
		if(lists!=null){
			if(lists.length>=0){
				List<String> tabs=new ArrayList<>();
				initialDateIndex=0;
				for(int i=0;i<lists.length;i++){
					String showDate=lists[i].getShowDate();
					// Matching uses exact string equality. If no date matches, selectTime stays
					// set and is tried again when the next film is shown.
					if(selectTime!=null&&!selectTime.equals(""))
						if(showDate.equals(selectTime)){
							initialDateIndex=i;
							selectTime="";
						}
					String year=DateUtil.getYear(showDate);
					String month=DateUtil.getMonth(showDate);
					String day=DateUtil.getDay(showDate);
					try {
						// If currentDate contains showDate, the tab reads 今天 followed by month 月
						// and day 日. A day offset of 1 gives 明天 and 2 gives 后天. Any other date, or
						// a ParseException, uses the year-prefixed form.
						if(currentDate.contains(showDate)){
							tabs.add("今天"+month+"月"+day+"日");
						}else if(DateUtil.getDayOffset(currentDate, showDate)==1){
							tabs.add("明天"+month+"月"+day+"日");
						}else if(DateUtil.getDayOffset(currentDate, showDate)==2){
							tabs.add("后天"+month+"月"+day+"日");
						}else tabs.add(year+month+"月"+day+"日");
					} catch (ParseException e) {
						e.printStackTrace();
						tabs.add(year+month+"月"+day+"日");
					}
				}
				// A new adapter is built on each pass. The click listener keeps this lists array,
				// so a tab position maps to the FilmDateInfo at the same index.
				dateAdapter=new FilmDateAdapter(BDSelectFilmNumberActivity.this,tabs);
				dateListView.setAdapter(dateAdapter);
				dateListView.setOnItemClickListener(new SelectFilmNumberItemClickListener(BDSelectFilmNumberActivity.this, lists));
				// The highlighted tab is set before notifyDataSetChanged so that the first draw
				// already shows it.
				dateAdapter.setSelected(initialDateIndex);
				dateAdapter.notifyDataSetChanged();
				// 没有场次日期时不取第一项
				FilmDateInfo ticket=lists.length>0?lists[initialDateIndex]:null;
				if(ticket!=null)
					showSeats(ticket);
			}
		}
	}

	/**
	 * Replaces the screening list: it clears first, then appends. A null ticket list leaves the
	 * list empty, because addItems ignores null.
	 */
	void showSeats(FilmDateInfo ticketList){//展示该影片场次
		ScreeningSession[] tickets=ticketList.getTicketInfoList();
		seatAdapter.clearItems();
		seatAdapter.addItems(tickets);
	}

	private void checkNetworkAndLoad(){
		// When offline, a toast appears and the no-data layout is shown. Tapping that layout runs
		// this check again through onClick.
		if(NetworkUtil.isNetworkConnected(this)){
			loadFilmData();
		}else{
			ToastUtil.showToast(R.string.checknetwork);
			noDataLayout.setVisibility(View.VISIBLE);
		}
	}

	// 获取电影的详细信息
	private void loadFilmData() {
		loadingLayout.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		params.addBodyParameter("areaNo", areaNo);
		params.addBodyParameter("cinemaNo", cinemaNo);
		// The callback is built with this activity, so it can reach the view fields and methods
		// above.
		HttpManager.post(ApiUrls.movieShowTimeUrl, params, new SelectFilmNumberRequestCallback(this));
	}

	/**
	 * Keeps its own reference to the films array it is given. Each row shows one of two image and
	 * text pairs, depending on whether its position equals the activity's filmIndex.
	 */
	public class FilmGalleryAdapter extends BaseAdapter {
		FilmInfo[] films;
		private View itemView;
		private ItemHolder holder;

		public FilmGalleryAdapter(FilmInfo[] film) {
			films = film;
		}

		@Override
		public int getCount() {
			return films.length;
		}

		@Override
		public Object getItem(int position) {
			return films[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled through the view tag. itemView and holder are fields that are
			// overwritten on each call, so they are valid only during that call.
			if (convertView == null) {
				itemView = View.inflate(getApplicationContext(),
						R.layout.film_gallery_item, null);
				holder = new ItemHolder();
				holder.bgText = (TextView) itemView.findViewById(R.id.iv_bg);
				holder.bgText2 = (TextView) itemView.findViewById(R.id.tv_bg2);
				holder.photoView = (ImageView) itemView
						.findViewById(R.id.iv_photo);
				holder.photoView2 = (ImageView) itemView
						.findViewById(R.id.iv_photo2);
				itemView.setTag(holder);
			} else {
				itemView = convertView;
				holder = (ItemHolder) convertView.getTag();
			}
			FilmInfo film = films[position];
			// Rows that are not selected show photoView2 and bgText2, and the selected row shows
			// photoView and bgText. The same front image loads into whichever view is visible.
			if (filmIndex != position) {
				holder.bgText2.setVisibility(View.VISIBLE);
				holder.photoView2.setVisibility(View.VISIBLE);
				holder.bgText.setVisibility(View.GONE);
				holder.photoView.setVisibility(View.GONE);
				// Glide is called only on the main thread. On any other thread the image view is
				// not loaded.
				if(Util.isOnMainThread()){
					Glide.with(getApplicationContext()).load(film.getFrontImg()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.img_product_default_bg).crossFade().into(holder.photoView2);
				}
			} else {
				holder.bgText2.setVisibility(View.GONE);
				holder.bgText.setVisibility(View.VISIBLE);
				holder.photoView.setVisibility(View.VISIBLE);
				holder.photoView2.setVisibility(View.GONE);
				if(Util.isOnMainThread()){
					Glide.with(getApplicationContext()).load(film.getFrontImg()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.img_product_default_bg).crossFade().into(holder.photoView);
				}
			}
			// The selected item also loads its front image into posterBg, passing it through BlurTransformation
			// built with 10. This happens only when Util.isOnMainThread() holds.
			if(Util.isOnMainThread()){
				if (filmIndex == position)
					Glide.with(getApplicationContext()).load(film.getFrontImg()).bitmapTransform(new Transformation[]{new BlurTransformation(BDSelectFilmNumberActivity.this, 10)}).into(posterBg);
			}
			return itemView;
		}
	}
	/**
	 * Shared by both adapters. Each adapter fills only its own fields, and the rest stay null.
	 */
	class ItemHolder {
		TextView bgText, bgText2;
		ImageView photoView, photoView2;
		TextView startTimeText, endTimeText;
		TextView buyText, seatTypeText, seatNumberText;
		TextView seatPriceText, salePriceText;
	}

	public class SeatListAdapter extends BaseAdapter {
		private View itemView;
		private ItemHolder holder;
		List<ScreeningSession> items = new ArrayList<ScreeningSession>();

		public void addItems(ScreeningSession[] sessions) {
			if (sessions != null) {
				// Appends to the existing items. showSeats clears first, so screenings from
				// different dates do not pile up.
				Collections.addAll(items, sessions);
				this.notifyDataSetChanged();
			}
		}
		public void clearItems() {
			this.items.clear();
			this.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				itemView = View.inflate(getApplicationContext(),
						R.layout.film_select_seat_item, null);
				holder = new ItemHolder();
				holder.startTimeText = (TextView) itemView
						.findViewById(R.id.tv_seat_start_time);
				holder.endTimeText = (TextView) itemView
						.findViewById(R.id.tv_seat_end_time);
				holder.seatTypeText = (TextView) itemView
						.findViewById(R.id.tv_seat_type);
				holder.seatNumberText = (TextView) itemView
						.findViewById(R.id.tv_seat_number);
				holder.seatPriceText = (TextView) itemView
						.findViewById(R.id.tv_seat_price);
				holder.salePriceText = (TextView) itemView
						.findViewById(R.id.tv_sale_price);
				holder.buyText = (TextView) itemView.findViewById(R.id.tv_seat_buy);
				itemView.setTag(holder);
			} else {
				itemView = convertView;
				holder = (ItemHolder) itemView.getTag();
			}
			ScreeningSession seatType = items.get(position);
			holder.startTimeText.setText(seatType.getShowTimeBegin());
			// The end time gets a 散场 suffix, and both prices get a 元 suffix.
			holder.endTimeText.setText(seatType.getOvertime() + "散场");
			holder.seatTypeText.setText(seatType.getLanguage() + " / "
					+ seatType.getShowType());
			holder.seatNumberText.setText("" + seatType.getHallName());
			holder.seatPriceText.setText(seatType.getSalePrice()
					+ "元");
			// salePriceText shows the cinema price struck through, while seatPriceText shows the
			// sale price.
			holder.salePriceText.setText(seatType
					.getCinemaPrice() + "元");
			holder.salePriceText.getPaint().setAntiAlias(true);// 抗锯齿
			// setFlags replaces all paint flags with anti-alias plus strike-through, which covers
			// the setAntiAlias call before it.
			holder.salePriceText.getPaint().setFlags(
					Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
			return itemView;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			// overridePendingTransition comes right after finish so that the left-slide animations
			// apply to this exit.
			this.finish();
			overridePendingTransition(R.anim.activity_left_in,
					R.anim.activity_left_out);
			break;

		case R.id.nodatas:// 重新加载
			// The layout is hidden before the retry. If the device is still offline,
			// checkNetworkAndLoad shows it again.
			noDataLayout.setVisibility(View.GONE);
			checkNetworkAndLoad();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The static field is cleared only if it still points here, so a newer instance keeps its
		// reference.
		if (instance == this) {
			instance = null;
		}
		if(Util.isOnMainThread()){
			// Empties Glide's in-memory cache. The call is made only on the main thread.
			Glide.get(getApplicationContext()).clearMemory();
		}
	}
	
	/**
	 * Returns null when no instance is live.
	 */
	public static BDSelectFilmNumberActivity getInstance() {
		return instance;
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPageStart comes before onResume here, and onPause comes before onPageEnd, so the page
		// timing pairs with the session calls.
		MobclickAgent.onPageStart("com.caltevex.ticketapp.film.BDSelectFilmNumberActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.film.BDSelectFilmNumberActivity");
	}
}
