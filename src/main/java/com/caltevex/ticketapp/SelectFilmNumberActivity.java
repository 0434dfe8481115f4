/*
 * Shows one cinema's films and screenings. onCreate binds the views and, when a network is
 * available, posts the area and cinema numbers from the intent to the show-time endpoint with a
 * FilmListResponseCallback. bindFilmDetail, given the cinema detail, fills the film gallery,
 * selects the film named in the intent and calls bindFilmDates, which rebuilds the date tabs and
 * binds the first date's screenings through bindShowTimes. Gallery swipes come back through
 * GalleryTouchListener and GalleryHandler to showSelectedFilm, and row taps go to
 * ShowTimeItemClickListener and TicketItemClickListener, all of which read this activity's
 * package-visible fields.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.model.CinemaDetail;
import com.caltevex.ticketapp.model.FilmDateInfo;
import com.caltevex.ticketapp.model.FilmInfo;
import com.caltevex.ticketapp.model.ScreeningSession;
import com.caltevex.ticketapp.model.Tdj;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.DateTabTouchListener;
import com.caltevex.ticketapp.widget.DetialGallery;
import com.caltevex.ticketapp.widget.ListViewForScrollView;
import com.caltevex.ticketapp.widget.MyScrollView;
import com.caltevex.ticketapp.widget.ProductCtiysHorizontalScrollview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectFilmNumberActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Index into films of the film on show; FilmGalleryAdapter reads it on each item draw, and
     * bindFilmDetail and GalleryHandler write it.
     */
    int selectedIndex = 0;
    private HorizontalScrollView titleScrollView;
    private TextView titleText;
    private TextView degreeView;
    private TextView durationView;

    /**
     * Built with no looper argument, so it uses the looper of the thread that constructs the
     * activity, and GalleryTouchListener posts to it.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new GalleryHandler(this);
    DetialGallery filmGallery;
    FilmGalleryAdapter galleryAdapter;
    /**
     * Set only by bindFilmDetail, and only from a non-empty list; showSelectedFilm indexes it with
     * selectedIndex, so it must be set before any gallery message arrives.
     */
    private FilmInfo[] films;

    private TextView filmTitle;
    private TextView cinemaAddress;
    ListViewForScrollView showTimeList;
    private TextView cinemaNameView;

    private ProductCtiysHorizontalScrollview filmNumberScrollView;
    private LinearLayout playAddressLayout;
    private SeatListAdapter showTimeAdapter;
    TextView nodataView;
    private TextView tdjTitle;
    private RelativeLayout mapLayout;

    private ImageView typeIcon1;
    private ImageView typeIcon2;
    private ImageView typeIcon3;
    private ImageView typeIcon4;
    private String cinemaNo;
    ListViewForScrollView ticketList;

    /**
     * Set to the most recently created instance in onCreate, cleared in onDestroy if it is still
     * this one, and returned by getInstance.
     */
    public static SelectFilmNumberActivity instance;

    /**
     * Position of the film named in the intent; if no name matches it keeps its previous value, 0
     * on the first call.
     */
    private int initialIndex = 0;

    private String areaNo;

    RelativeLayout loadingLayout;

    private ImageView dateBackground;
    private DateTabTouchListener dateTouchListener;
    /**
     * When non-zero, the next bindFilmDates slides dateBackground back toward the first tab and
     * resets this to 0; within this class it is only ever cleared.
     */
    int dateAnimationPending = 0;
    /**
     * Taken from the cinema info in bindFilmDetail and passed to seat selection by
     * ShowTimeItemClickListener.
     */
    String cinemaName;
    LinearLayout dateTitleLayout;
    MyScrollView scrollView;
    private String filmName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_film_select_number);
        // Set before the views are looked up, so getInstance returns this activity from here on.
        instance = this;
        // areaNo and cinemaNo go into the request body and filmName picks the film selected first;
        // a missing extra yields null.
        areaNo = getIntent().getStringExtra("areaNo");
        cinemaNo = getIntent().getStringExtra("cinemaNo");
        filmName = getIntent().getStringExtra("filmName");
        scrollView = (MyScrollView) this.findViewById(R.id.svProductWrapper);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        nodataView = (TextView) findViewById(R.id.nodata);
        tdjTitle = (TextView) findViewById(R.id.tdj_title);
        cinemaNameView = (TextView) findViewById(R.id.tv_cinemaName);
        nodataView.setOnClickListener(this);
        this.findViewById(R.id.titleLeft).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.titleText);
        titleText.setText("示例电影院");
        durationView = (TextView) findViewById(R.id.tv_durition);
        degreeView = (TextView) findViewById(R.id.tv_averageDegree);
        titleText.setText("示例售票");
        filmGallery = (DetialGallery) findViewById(R.id.gallery_film);
        playAddressLayout = (LinearLayout) findViewById(R.id.ll_paly_address);
        mapLayout = (RelativeLayout) findViewById(R.id.maplinear);
        mapLayout.setOnClickListener(this);
        // Selection changes reach this activity through touch: after ACTION_UP the delayed handler
        // message refreshes the shown film.
        filmGallery.setOnTouchListener(new GalleryTouchListener(this));
        filmNumberScrollView = (ProductCtiysHorizontalScrollview) findViewById(R.id.film_number_select_scrollviews);
        showTimeList = (ListViewForScrollView) findViewById(R.id.lv_film_select);
        ticketList = (ListViewForScrollView) findViewById(R.id.lv_film_select_tongduijuan);
        showTimeAdapter = new SeatListAdapter();
        showTimeList.setAdapter(showTimeAdapter);
        filmTitle = (TextView) findViewById(R.id.tv_title_films);
        cinemaAddress = (TextView) findViewById(R.id.tv_film_address);

        showTimeList.setOnItemClickListener(new ShowTimeItemClickListener(this));
        ticketList.setOnItemClickListener(new TicketItemClickListener(this));

        typeIcon1 = (ImageView) findViewById(R.id.iv_film_type1);
        typeIcon2 = (ImageView) findViewById(R.id.iv_film_type2);
        typeIcon3 = (ImageView) findViewById(R.id.iv_film_type3);
        typeIcon4 = (ImageView) findViewById(R.id.iv_film_type4);

        dateBackground = (ImageView) findViewById(R.id.iv_date_bg);
        dateBackground.setOnClickListener(this);
        dateTitleLayout = (LinearLayout) findViewById(R.id.ll_date_title);
        dateTitleLayout.setOnClickListener(this);
        titleScrollView = (HorizontalScrollView) findViewById(R.id.sv_title);

        // Loading starts last, after every view it writes to has been looked up.
        loadFilmsIfOnline();
    }

    /**
     * 显示选中影片的信息及场次
     */
    final void showSelectedFilm() {
        // Writes the same three text fields as bindFilmDetail, then rebuilds the dates and
        // screenings for this film; selectedIndex must lie within films.
        filmTitle.setText(films[selectedIndex].getFilmName());
        degreeView.setText(films[selectedIndex].getAverageDegree() + "分");
        durationView.setText("时长: " + films[selectedIndex].getDuration());
        bindFilmDates(films[selectedIndex]);
    }

    /**
     * 加载影城订座信息数据
     */
    void bindFilmDetail(CinemaDetail detail) {
        // An empty film list shows the no-data text instead and leaves films, the gallery and the
        // date tabs as they were.
        if (detail.getFilmList().length > 0) {
            films = detail.getFilmList();
            // Linear search by exact name in which the first match wins. Example: with films A, B,
            // C and filmName B, both indexes become 1. With no match, both indexes keep their
            // previous values.
            for (int i = 0; i < films.length; i++) {
                if (films[i].getFilmName().equals(filmName)) {
                    initialIndex = i;
                    // 选中指定的影片
                    selectedIndex = i;
                    break;
                }
            }

            filmTitle.setText(films[initialIndex].getFilmName());
            degreeView.setText(films[initialIndex].getAverageDegree() + "分");
            durationView.setText("时长: " + films[initialIndex].getDuration());
            // A new adapter is built on every call, setSelection moves the gallery to the chosen
            // film, and the dates bound below belong to that same film.
            galleryAdapter = new FilmGalleryAdapter(films);
            filmGallery.setAdapter(galleryAdapter);
            filmGallery.setSelection(initialIndex);
            bindFilmDates(detail.getFilmList()[initialIndex]);

            // Cinema info is optional: without it, cinemaName, the address and the titles keep
            // their current values.
            if (detail.getCinemaInfo() != null) {
                cinemaName = detail.getCinemaInfo().getCinemaName();
                if (detail.getCinemaInfo().getAddress() != null) {
                    cinemaAddress.setText(detail.getCinemaInfo().getAddress());
                }
                if (detail.getCinemaInfo().getCinemaName() != null) {

                    titleText.setText(detail.getCinemaInfo().getCinemaName());
                    cinemaNameView.setText(detail.getCinemaInfo().getCinemaName());
                }
            }
            // The ticket section title shows only for a non-empty ticket list, and ticketList gets
            // a new adapter only in that case.
            if (detail.getTdjList() != null && detail.getTdjList().length > 0) {
                tdjTitle.setVisibility(View.VISIBLE);
                TicketListAdapter adatper = new TicketListAdapter(detail.getTdjList());
                ticketList.setAdapter(adatper);
            } else {
                tdjTitle.setVisibility(View.GONE);
            }
        } else {
            nodataView.setText("抱歉 该影院暂无可售影片");
            nodataView.setVisibility(View.VISIBLE);
            nodataView.setTextColor(getResources().getColor(R.color.new_title_bg));
        }

    }

    @SuppressLint("ResourceAsColor")
    private void bindFilmDates(FilmInfo film) {
        // Without a show type the icons keep whatever the previous film set.
        if (film != null && film.getShowType() != null) {
            DialogUtils.showFilmTypeIcons(film.getShowType(), typeIcon1, typeIcon2, typeIcon3, typeIcon4);
        }
        FilmDateInfo[] dateList = film.getFilmDateLists();
        if (dateList == null || dateList.length < 0)
            return;
        // Old tabs are removed first, so switching films does not stack tabs.
        if (dateTitleLayout != null) {
            dateTitleLayout.removeAllViews();
        }
        if (dateAnimationPending != 0) {
            // slide the date highlight back to the first tab
            dateAnimationPending = 0;
            int[] location = new int[2];
            dateBackground.getLocationOnScreen(location);
            // The slide distance is the highlight's screen x minus 10 dp, moving it left; for
            // example, at x 400 px with dip2px giving 20 px, it moves 380 px left.
            int moveLength = location[0] - ScreenUtil.dip2px(this, 10);
            int y = location[1];
            TranslateAnimation animation = new TranslateAnimation(0.0f, -moveLength, 0.0f, 0.0f);
            animation.setDuration(300);
            // setFillAfter holds the highlight at its end position after the 300 ms animation.
            animation.setFillAfter(true);
            dateBackground.startAnimation(animation);
        }

        // A new touch listener per call shares dateBackground and titleScrollView and reports tab
        // choices to a SeatTabListener over this film's dates.
        dateTouchListener = new DateTabTouchListener(dateBackground, this, titleScrollView);
        dateTouchListener.setOnTabSelectedListener(new SeatTabListener(this, dateList));

        // One 90 by 50 dp tab per date, in list order; only the first starts with white text.
        for (int i = 0; i < dateList.length; i++) {
            TextView tabView = new TextView(this);
            tabView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.dip2px(getApplicationContext(), 90),
                    ScreenUtil.dip2px(getApplicationContext(), 50)));
            tabView.setTextSize(12);
            tabView.setGravity(Gravity.CENTER);
            tabView.setTextColor(getResources().getColor(R.color.new_text_color03));
            tabView.setPadding(10, 0, 10, 0);
            tabView.setSingleLine(true);
            String dateText = dateList[i].getShowDate();
            tabView.setText(dateText);
            if (i == 0) {
                tabView.setTextColor(getResources().getColor(R.color.white));
            } else {
                tabView.setTextColor(getResources().getColor(R.color.new_text_color03));
            }

            // Tabs 0 to 2 rewrite a date text with exactly three dash-separated parts a-b-c as b
            // plus the month character, then c plus the day character. Tabs 0 to 6 get fixed view
            // ids, and tabs from index 7 on get none.
            switch (i) {
            case 0:
                if (dateText.contains("-")) {
                    String[] dates = dateText.split("-");
                    if (dates.length == 3) {
                        tabView.setText(dates[1] + "月" + dates[2] + "日");
                    }
                }
                tabView.setId(R.id.flim_date01);
                break;
            case 1:
                if (dateText.contains("-")) {
                    String[] dates = dateText.split("-");
                    if (dates.length == 3) {
                        tabView.setText(dates[1] + "月" + dates[2] + "日");
                    }
                }
                tabView.setId(R.id.flim_date02);
                break;
            case 2:
                if (dateText.contains("-")) {
                    String[] dates = dateText.split("-");
                    if (dates.length == 3) {
                        tabView.setText(dates[1] + "月" + dates[2] + "日");
                    }
                }
                tabView.setId(R.id.flim_date03);
                break;
            case 3:
                tabView.setId(R.id.flim_date04);
                break;
            case 4:
                tabView.setId(R.id.flim_date05);
                break;
            case 5:
                tabView.setId(R.id.flim_date06);
                break;
            case 6:
                tabView.setId(R.id.flim_date07);
                break;
            }
            tabView.setOnTouchListener(dateTouchListener);
            dateTitleLayout.addView(tabView);
        }

        // The first date's screenings are bound right away, matching the first tab's white text;
        // an empty date list leaves the previous screenings in place.
        FilmDateInfo first = dateList.length > 0 ? dateList[0] : null;
        if (first != null) {
            bindShowTimes(first);
        }
    }

    /**
     * Replaces the screening rows with the given date's sessions: the list is cleared and redrawn
     * empty, then addShowTimes appends the sessions and redraws; a null array leaves the list
     * empty.
     */
    void bindShowTimes(FilmDateInfo date) {
        ScreeningSession[] shows = date.getTicketInfoList();
        showTimeAdapter.clearShowTimes();
        showTimeAdapter.notifyDataSetChanged();
        showTimeAdapter.addShowTimes(shows);
    }

    /**
     * 如果有网络 请求服务器加载影视数据
     */
    private void loadFilmsIfOnline() {
        if (NetworkUtil.isNetworkConnected(this)) {
            requestFilmDetails();
        } else {
            // Offline, the no-data view shows its current text, and tapping it in onClick hides it
            // and tries again.
            ToastUtil.show(R.string.checknetwork);
            nodataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 请求影城影线信息
     */
    private void requestFilmDetails() {
    	// Nothing in this class hides loadingLayout again; the field is package-visible for the
    	// response handling.
    	loadingLayout.setVisibility(View.VISIBLE);
        com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
        // Both numbers come straight from the launching intent.
        requestParams.addBodyParameter("areaNo", areaNo);
        requestParams.addBodyParameter("cinemaNo", cinemaNo);
        HttpManager.post(ApiUrls.movieShowTimeUrl, requestParams, new FilmListResponseCallback(this));
    }

    /**
     * Backs the film gallery with the given film array, showing each film's front image at a fixed
     * 100 by 130 dp. It reads the outer selectedIndex on each getView call, which is why
     * GalleryHandler calls notifyDataSetChanged after changing it.
     */
    public class FilmGalleryAdapter extends BaseAdapter {
        FilmInfo[] films;
        private View itemView;
        private ViewHolder holder;

        public FilmGalleryAdapter(FilmInfo[] fis) {
            this.films = fis;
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
        public View getView(int position, View convertView, final ViewGroup parent) {
            // A new item inflates the layout and stores its ViewHolder as the tag, while a
            // recycled one reads the holder back.
            if (convertView == null) {
                itemView = View.inflate(getApplicationContext(), R.layout.film_gallery_item, null);
                holder = new ViewHolder();
                holder.background = (ImageView) itemView.findViewById(R.id.iv_bg);
                holder.photo = (ImageView) itemView.findViewById(R.id.iv_photo);
                itemView.setTag(holder);
            } else {
                itemView = convertView;
                holder = (ViewHolder) convertView.getTag();
            }

            FilmInfo film = films[position];
            imageLoader.displayImage(film.getFrontImg(), holder.photo, homeImageOptions);

            holder.photo.setLayoutParams(
                    new RelativeLayout.LayoutParams(ScreenUtil.dip2px(getApplicationContext(), 100),
                            ScreenUtil.dip2px(getApplicationContext(), 130)));
            holder.background.setLayoutParams(
                    new RelativeLayout.LayoutParams(ScreenUtil.dip2px(getApplicationContext(), 100),
                            ScreenUtil.dip2px(getApplicationContext(), 130)));

            if (selectedIndex == position) {
                holder.mask.setVisibility(View.GONE);
                holder.background.setVisibility(View.VISIBLE);
            } else {
                holder.mask.setVisibility(View.VISIBLE);
                holder.background.setVisibility(View.GONE);

            }
            return itemView;
        }

    }

    ///// 下方的场次列表

    public class SeatListAdapter extends BaseAdapter {
        private View itemView;
        /**
         * Screening rows in display order; bindShowTimes fills the list through addShowTimes and
         * empties it through clearShowTimes.
         */
        List<ScreeningSession> showTimes = new ArrayList<ScreeningSession>();
        private ViewHolder holder;

        /**
         * Appends rather than replaces, so callers clear first to show one date only; a null array
         * changes nothing and skips the redraw.
         */
        public void addShowTimes(ScreeningSession[] times) {
            if (times != null) {
                Collections.addAll(showTimes, times);
                this.notifyDataSetChanged();
            }
        }

        /**
         * Does not redraw by itself; bindShowTimes calls notifyDataSetChanged right after.
         */
        public void clearShowTimes() {
            showTimes.clear();
        }

        @Override
        public int getCount() {
            return showTimes.size();
        }

        @Override
        public Object getItem(int position) {
            return showTimes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                itemView = View.inflate(getApplicationContext(), R.layout.film_select_seat_item, null);
                holder = new ViewHolder();
                holder.startTime = (TextView) itemView.findViewById(R.id.tv_seat_start_time);
                holder.endTime = (TextView) itemView.findViewById(R.id.tv_seat_end_time);
                holder.seatType = (TextView) itemView.findViewById(R.id.tv_seat_type);
                holder.seatNumber = (TextView) itemView.findViewById(R.id.tv_seat_number);
                holder.price = (TextView) itemView.findViewById(R.id.tv_seat_price);
                holder.salePrice = (TextView) itemView.findViewById(R.id.tv_sale_price);
                holder.buyButton = (TextView) itemView.findViewById(R.id.tv_seat_buy);
                itemView.setTag(holder);
            } else {
                itemView = convertView;
                holder = (ViewHolder) itemView.getTag();
            }

            // Fills the start time, language plus show type, hall name and two prices; the cinema
            // price is struck through and the start time uses the app's digit typeface.
            ScreeningSession show = showTimes.get(position);
            holder.startTime.setText(show.getShowTimeBegin());
            holder.seatType.setText(show.getLanguage() + show.getShowType());
            holder.seatNumber.setText("" + show.getHallName());
            holder.price.setText(show.getSalePrice() + "元");
            holder.salePrice.setText(show.getCinemaPrice() + "元");
            holder.salePrice.getPaint().setAntiAlias(true);
            // setFlags sets the whole flag set, strike-through together with anti-aliasing.
            holder.salePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            Typeface digitTypeface = YongLeApplication.getAppInstance().getDigitTypeface();
            holder.startTime.setTypeface(digitTypeface);

            return itemView;
        }

    }

    /**
     * Static, so it inflates with the parent's context; it copies the given array into its own
     * list, and a null array gives an empty list.
     */
    public static class TicketListAdapter extends BaseAdapter {
        private View itemView;
        List<Tdj> tickets = new ArrayList<Tdj>();
        private ViewHolder holder;

        public TicketListAdapter(Tdj[] list) {
            if (list != null) {
                Collections.addAll(tickets, list);
            }
        }

        @Override
        public int getCount() {
            return tickets.size();
        }

        @Override
        public Object getItem(int position) {
            return tickets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                itemView = View.inflate(parent.getContext(), R.layout.film_select_tong_item, null);
                holder = new ViewHolder();
                holder.startTime = (TextView) itemView.findViewById(R.id.tv_seat_start_time);
                holder.endTime = (TextView) itemView.findViewById(R.id.tv_seat_end_time);
                holder.seatType = (TextView) itemView.findViewById(R.id.tv_seat_type);
                holder.seatNumber = (TextView) itemView.findViewById(R.id.tv_seat_number);
                holder.price = (TextView) itemView.findViewById(R.id.tv_seat_price);
                holder.buyButton = (TextView) itemView.findViewById(R.id.tv_seat_buy);
                holder.salePrice = (TextView) itemView.findViewById(R.id.tv_sale_price);
                itemView.setTag(holder);
            } else {
                itemView = convertView;
                holder = (ViewHolder) itemView.getTag();
            }

            // Only the ticket name, sale price and struck-through cinema price are written, and
            // the name goes into the endTime field.
            Tdj ticket = tickets.get(position);
            holder.endTime.setText(ticket.getTicketName());
            holder.price.setText(ticket.getSalePrice() + "元");
            holder.salePrice.setText(ticket.getCinemaPrice() + "元");
            holder.salePrice.getPaint().setAntiAlias(true);
            holder.salePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            return itemView;
        }

    }

    /**
     * Shared by all three adapters, and each adapter fills only the fields its row layout uses.
     */
    static class ViewHolder {
        ImageView background;
        ImageView photo;
        ImageView mask;
        TextView startTime;
        TextView endTime;
        TextView seatType;
        TextView seatNumber;
        TextView price;
        TextView buyButton;
        TextView salePrice;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // Hides the no-data view and retries; the retry shows the view again if the device is
        // still offline.
        case R.id.nodata:
            nodataView.setVisibility(View.GONE);
            loadFilmsIfOnline();
            break;
        case R.id.titleLeft:
            this.finish();
            // Called right after finish, so the closing uses the left-in and left-out animations.
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
            break;
        case R.id.maplinear:
            // The navigation screen gets the title and address as displayed, read from the views
            // rather than from the cinema data.
            Intent intentNavigation = new Intent(getBaseContext(), NavigationsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("filmtitle", titleText.getText().toString());
            bundle.putSerializable("filmaddress", cinemaAddress.getText().toString());
            intentNavigation.putExtras(bundle);
            startActivity(intentNavigation);

            break;
		default:
			break;
        }

    }

    public static SelectFilmNumberActivity getInstance() {
        return instance;
    }

    @Override
    public void onResume() {
    	super.onResume();
        // Page start and end pair with session resume and pause under the same page name, starting
        // after super.onResume and ending in onPause.
        MobclickAgent.onPageStart("com.caltevex.ticketapp.SelectFilmNumberActivity"); 
    	MobclickAgent.onResume(this);
    }
    
    @Override
    public void onPause() {
    	super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.SelectFilmNumberActivity");
    } 

    @Override
    protected void onDestroy() {
        // The check means a newer activity created before this one is destroyed keeps its
        // reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
