/*
 * Builds the home screen: a pull-to-refresh product list whose header carries an endlessly paging
 * banner with dot indicators, eight entry icons, a featured recommendation image with an optional
 * countdown, up to four subject images, an announcement bar and a scrolling recommendation strip.
 * On view creation it first renders whatever JSON is cached under HOME_CACHE and HOME_CACHE_HEAVY.
 * When the device is online it then requests fresh home data, the heavy recommendation, dynamic
 * icons and an update check. Network results come back through callback objects built with this
 * fragment, so the package-visible show, load and update methods and fields are their way back in.
 * pageNum is shared paging state: a refresh or a city change sets it to 1, and each load-more adds
 * one before the next page is requested. Banner auto-scroll and the delayed city-change prompt run
 * on Handlers that onPause cancels.
 */
package com.caltevex.ticketapp;

import android.content.Context;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hugo.android.scanner.CaptureActivity;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.adapter.ProductAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.AppUpdater;
import com.caltevex.ticketapp.fragment.MainActivity;
import com.caltevex.ticketapp.model.ActivityBanner;
import com.caltevex.ticketapp.model.AdvertisePicture;
import com.caltevex.ticketapp.model.AppIcon;
import com.caltevex.ticketapp.model.BannerLink;
import com.caltevex.ticketapp.model.CityInfo;
import com.caltevex.ticketapp.model.HomeData;
import com.caltevex.ticketapp.model.Notice;
import com.caltevex.ticketapp.model.RecommendData;
import com.caltevex.ticketapp.model.RecommendInfo;
import com.caltevex.ticketapp.model.SearchKeyWords;
import com.caltevex.ticketapp.model.Subject;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.DateUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.AlwaysMarqueeTextView;
import com.caltevex.ticketapp.widget.MainScrollUpAdvertisementView;
import com.caltevex.ticketapp.widget.MyFontTextView;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页
 *
 */
@SuppressLint({"ValidFragment","NewApi"})
public class FragmentHomeTwo extends FragmentBase implements OnClickListener,PullRefreshAndLoadMoreListView.LoadMoreListener,PullToRefreshListView.RefreshListener{
	// Assigned in onCreate by casting the host activity; used for navigation (goToFilmList,
	// goToProduct) and for showLoading before detail requests.
	MainActivity mainActivity;
	YongLeApplication app;
	RelativeLayout loadingLayout;
	RelativeLayout headerLayout;
	LinearLayout recommenHeaderLayout;
    public FragmentFilmList fragmentfilmList;
    TextView cityText;
    private TextView searchContentText;
    ViewPager bannerViewPager;

	private LinearLayout indicatorLayout;
	ProductAdapter productAdapter;
	PullRefreshAndLoadMoreListView listView;
	BannerPagerAdapter bannerAdapter;
	// Backing list for the banner pager. setBanners clears and refills it, and the pager count,
	// indicator dots and auto-scroll all read its size.
	List<BannerLink> bannerList = new ArrayList<BannerLink>();
	private LinearLayout recommenLayout;
	private LinearLayout activeTimeLayout;
	private AlwaysMarqueeTextView  announcementText;
	private TextView deleteAnnouncementText;
	RelativeLayout announcementLayout;
	private LinearLayout subjectEventLayout;
	private LinearLayout subjectBottomLayout;
	private ImageView recommenImage;
	// Four subject image slots, filled by initRecommenViews. showSubjectEvents loads slot
	// rownum-1, and a tap on slot i reads subjectEvents.get(i).
	private ImageView[] suggestImages;
	TextView calendarText;
	TextView rankingText;
	TextView nearbyText;
	TextView checkingText;
	TextView yangchanghuiText;
	TextView huajuText;
	TextView tiyuText;
	TextView gugongText;
	private TextView activeStateText;
	private TextView activeTimeText;
	private ImageView activeTimeImage;
	private int[] indicatorResIds;
	// At most one countdown exists at a time, because cancelActiveTimer stops and drops the old
	// one before a new one is created.
	private ActiveCountDownTimer activeTimer;
	// Subjects kept in the order they were received, so onSuggestClick can turn a tapped slot
	// index back into a link id.
	private ArrayList<Subject> subjectEvents = new ArrayList<Subject>(4);
	// Set from the cached heavy recommendation in loadHeavyRecommend; onRecommenClick uses its
	// forward type to choose a destination.
	ActivityBanner heavyRecommend = null;
	Notice notice = null;
	private boolean operationTipsShown = false;
	private Handler cityChangeHandler = new Handler();
	private TextView searchKeyText;
	// Raw pager position, which can grow toward Integer.MAX_VALUE; updateIndicator reduces it
	// modulo the banner count.
	int currentBannerPosition = 0;
	private ImageView operationTipsImage;
	// Link id of the last heavy recommendation that had a non-zero one. A later banner with link
	// id 0 keeps the old value.
	private int linkId;
	int currentIndicatorIndex;
	// Page number sent as pageNum by loadRecommendList, together with pageSize (10) rows per page.
	int pageNum = 1;
	private int pageSize = 10;
	public static final String HOME_CACHE = "home_Cache_value";
	public static final String HOME_CACHE_HEAVY = "home_Cache_value_Heavy";
	// Inflated in onCreateView with no parent, so it exists only to be removed by onRefresh and
	// onLoadMore.
	View footView;
	MainScrollUpAdvertisementView  advertisementView;
	boolean hasRecommend = false;
	private boolean loadFlag = false;
	// Set to true each time onLoadMore sends a request.
	boolean isLoadMore = false;
	RelativeLayout adLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The activity and application are captured before super.onCreate; getActivity is already
		// non-null because the fragment is attached at this point.
		mainActivity = (MainActivity) getActivity();
		app = (YongLeApplication) mainActivity.getApplication();
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		footView = inflater.inflate(R.layout.list_foot_view,null);
		return inflater.inflate(R.layout.fragment_home, container, false);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getActivity().getSharedPreferences("user_login_info", Context.MODE_PRIVATE);
		 SharedPreferences loginPrefs2=getActivity().getSharedPreferences("user_login_info2", Context.MODE_PRIVATE);
		
		announcementLayout = (RelativeLayout) view.findViewById(R.id.ll_announcement);
		announcementText = (AlwaysMarqueeTextView) view.findViewById(R.id.text_announcement);
		deleteAnnouncementText = (TextView) view.findViewById(R.id.delete_announcement);
		announcementText.setOnClickListener(this);
		deleteAnnouncementText.setOnClickListener(this);
		// Reads whether the operation tip was dismissed earlier; the img_operation_tips click
		// writes this same cache key as true.
		operationTipsShown = app.getCachedBoolean("cache_operation_tips");
		operationTipsImage = (ImageView) view.findViewById(R.id.img_operation_tips);
		operationTipsImage.setOnClickListener(this);
		cityText = (TextView) view.findViewById(R.id.titleLeft);
		searchContentText = (TextView) view.findViewById(R.id.et_search_content);
		cityText.setOnClickListener(this);
		view.findViewById(R.id.ll_search).setOnClickListener(this);
		cityText.setOnClickListener(this);
		// Shows the city stored under "City", the key that onActivityResult writes after the user
		// picks a city.
		String cityName = app.getCachedStringOrNationwide("City");
		cityText.setText(cityName);
		cityText.setCompoundDrawablePadding(10);
		// The cast assumes the title's parent is a RelativeLayout. The margin is set in raw
		// pixels, not dp.
		RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams)cityText.getLayoutParams();   
			lp2.rightMargin =10;
		
		loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loading);
		
		listView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.lvAdList);
		listView.setOnRefreshListener(this);
		listView.setOnLoadMoreListener(this);
		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		headerLayout = (RelativeLayout) layoutInflater.inflate(R.layout.fragment_home_header, null);
		View footerView = layoutInflater.inflate(R.layout.foot_blank_view, null);
		listView.addFooterView(footerView);//最后一个item的空白
		
		recommenHeaderLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_xiwenlejian);
		advertisementView = (MainScrollUpAdvertisementView) headerLayout.findViewById(R.id.main_advertisement_view);
		advertisementView.setOnItemClickListener(new RecommendItemClickListener(this));
		
		
		searchKeyText = (TextView) headerLayout.findViewById(R.id.tv_search_key);
		adLayout= (RelativeLayout) headerLayout.findViewById(R.id.ad_layout);
		
		calendarText = (TextView) headerLayout.findViewById(R.id.calendar);
		rankingText = (TextView) headerLayout.findViewById(R.id.ranking);
		nearbyText = (TextView) headerLayout.findViewById(R.id.nearby);
		checkingText = (TextView) headerLayout.findViewById(R.id.checking);
		
		yangchanghuiText = (TextView) headerLayout.findViewById(R.id.yangchanghui);
		huajuText = (TextView) headerLayout.findViewById(R.id.huaju);
		tiyuText = (TextView) headerLayout.findViewById(R.id.tiyu);
		gugongText = (TextView) headerLayout.findViewById(R.id.gugong);
		calendarText.setOnClickListener(this);
		rankingText.setOnClickListener(this);
		nearbyText.setOnClickListener(this);
		checkingText.setOnClickListener(this);
		yangchanghuiText.setOnClickListener(this);
		huajuText.setOnClickListener(this);
		tiyuText.setOnClickListener(this);
		gugongText.setOnClickListener(this);
		
		headerLayout.findViewById(R.id.search).setOnClickListener(this);
		
		view.findViewById(R.id.iv_sao_yi_sao).setOnClickListener(this);//点击扫一扫
		
		headerLayout.findViewById(R.id.img_recommenlist).setOnClickListener(this);
		// The header is added before setAdapter, which older ListView versions require for header
		// views.
		listView.addHeaderView(headerLayout);
		
		bannerViewPager = (ViewPager) headerLayout.findViewById(R.id.viewPager_home);
		int screenWidth = ScreenUtil.getScreenWidth(getActivity());
		ViewGroup.LayoutParams lParams = bannerViewPager.getLayoutParams();
		lParams.width = screenWidth;
		// The banner keeps a width-to-height ratio of 2.46. For example, a 1080 px screen gives
		// 1080 / 2.46 = 439.02, truncated to 439 px.
		lParams.height = (int) (screenWidth / 2.46);
		bannerViewPager.setLayoutParams(lParams);
		bannerAdapter = new BannerPagerAdapter();
		bannerViewPager.setAdapter(bannerAdapter);
		bannerViewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		indicatorLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_home_indicator);

		productAdapter = new ProductAdapter(getActivity(),true, app.productImageOptions);
		listView.setAdapter(productAdapter);
		listView.setOnItemClickListener(new RecommendItemClickListener2(this));
		initRecommenViews(headerLayout);
		
		// The stored notice is cleared on every view creation, so only a notice shown in this
		// session stays cached.
		app.putCachedString("notice_Cache_value", "");
		// Cached home data is drawn first so the header is filled before the network replies. Any
		// exception thrown while parsing or rendering it is printed, and the remaining cached
		// steps are skipped.
		String cachedValue = app.getCachedString(HOME_CACHE);
		if (!TextUtils.isEmpty(cachedValue)) {
			try {
				HomeData homeData = JSON.parseObject(cachedValue,
						HomeData.class);
				productAdapter.addProducts(homeData.getProducts());
				bannerAdapter.setBanners(homeData.getAd());
				// Called after setBanners so that bannerList already holds the cached banners when
				// one dot per banner is built.
				showIndicators();
				if (homeData.getAd().length <= 0){
					adLayout.setVisibility(TextView.GONE);
				}else{
					adLayout.setVisibility(TextView.VISIBLE);
				}
				
				if (homeData.getHomeRecommend().length <= 0){
					recommenHeaderLayout.setVisibility(View.GONE);
				}else {
					recommenHeaderLayout.setVisibility(View.VISIBLE);
					setAdvertisements (headerLayout,homeData.getHomeRecommend());
				}
				showSubjectEvents(homeData.getSubjectList());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Draws the cached heavy recommendation with its countdown turned off;
		// requestHeavyRecommend below fetches the live one.
		loadHeavyRecommend();
		loginPrefs2.edit().putBoolean("Help", true).commit();
		// Default icons and labels are set here; loadBanners may replace them once the icon
		// request returns.
		setEntryIcons();
		if (NetworkUtil.isConnected(getActivity())) {
			loadHomeAds (app.getHostInt("SiteID"));
			requestHeavyRecommend(app.getHostInt("SiteID"));
			AppUpdater.getInstance().checkUpdate(getActivity(), false);
			loadBanners();//加载动图标
		} else {
			ToastUtil.show(R.string.network_not_connected);
		}

		 // The prompt is scheduled only when a city name is known and it does not contain the
		 // displayed name. For example, "Shanghai City" against "Shanghai" posts nothing. The post
		 // fires after 6000 ms unless onPause or a hidden state removes it first.
		 if (!app.getCity().equals("")) {
	            if (!app.getCity().contains(cityText.getText().toString())) {

	            	cityChangeHandler.postDelayed(cityChangeRunnable, 6000);
	            }
		 }
	}
	 // Created as a field initializer, so it exists before onViewCreated posts it and before
	 // setUserVisibleHint or onPause remove it.
	 Runnable cityChangeRunnable = new ReloadRunnable(this);
		
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (!isVisibleToUser)
			cityChangeHandler.removeCallbacks(cityChangeRunnable);
	}
	// setCompoundDrawables draws nothing until the drawable has bounds, so each icon gets an
	// explicit 40 x 35 dp box before it is set on top of its label.
	private void setEntryIcons(){//默认入口图标
		Drawable img_calendar = getResources().getDrawable(R.drawable.new_icon_home_calendar);
		img_calendar.setBounds(0, 0, ScreenUtil.dip2px(getActivity(), 40), ScreenUtil.dip2px(getActivity(), 35));
		calendarText.setCompoundDrawables(null, img_calendar, null, null);
		calendarText.setText("演出日历");
		
		Drawable img_ranking = getResources().getDrawable(R.drawable.new_icon_home_ranking);
		img_ranking.setBounds(0, 0, ScreenUtil.dip2px(getActivity(), 40), ScreenUtil.dip2px(getActivity(), 35));
		rankingText.setCompoundDrawables(null, img_ranking, null, null);
		rankingText.setText("排行");
		
		Drawable img_nearby = getResources().getDrawable(R.drawable.new_icon_home_sign_in);
		img_nearby.setBounds(0, 0, ScreenUtil.dip2px(getActivity(), 40), ScreenUtil.dip2px(getActivity(), 35));
		nearbyText.setCompoundDrawables(null, img_nearby, null, null);
		nearbyText.setText("签到");
		
		Drawable img_checking = getResources().getDrawable(R.drawable.new_home_gugong);
		img_checking.setBounds(0, 0, ScreenUtil.dip2px(getActivity(), 40), ScreenUtil.dip2px(getActivity(), 35));
		checkingText.setCompoundDrawables(null, img_checking, null, null);
		checkingText.setText("故宫");
		
		Drawable yanchanghui = getResources().getDrawable(R.drawable.new_home_yanchanghui);
		yanchanghui.setBounds(0, 0, ScreenUtil.dip2px(getActivity(), 40), ScreenUtil.dip2px(getActivity(), 35));
		yangchanghuiText.setCompoundDrawables(null, yanchanghui, null, null);
		yangchanghuiText.setText("演唱会");
		
		Drawable huaju = getResources().getDrawable(R.drawable.new_home_huaju);
		huaju.setBounds(0, 0, ScreenUtil.dip2px(getActivity(), 40), ScreenUtil.dip2px(getActivity(), 35));
		huajuText.setCompoundDrawables(null, huaju, null, null);
		huajuText.setText("话剧");
		
		Drawable tiyu = getResources().getDrawable(R.drawable.new_home_tiyu);
		tiyu.setBounds(0, 0, ScreenUtil.dip2px(getActivity(), 40), ScreenUtil.dip2px(getActivity(), 35));
		// Labels and icons follow onClick's own comments for these ids, not the field names:
		// gugong opens product type 6 and tiyu opens type 3.
		gugongText.setCompoundDrawables(null, tiyu, null, null);
		gugongText.setText("体育赛事");
		
		Drawable yinyuehui = getResources().getDrawable(R.drawable.new_icon_yingyuehui);
		yinyuehui.setBounds(0, 0, ScreenUtil.dip2px(getActivity(), 40), ScreenUtil.dip2px(getActivity(), 35));
		tiyuText.setCompoundDrawables(null, yinyuehui, null, null);
		tiyuText.setText("音乐会");
		
	}
	
	/**
	 * 动图标带图
	 */
	private void loadBanners() {
		// Asks for the dynamic entry icons; DynamicSignCallback receives the reply.
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("type", "2");
		params.addQueryStringParameter("nc", "60");
		HttpManager.get(ApiUrls.iconAppIconsUrl,params,new DynamicSignCallback(this));
	}


	/**
	 * 动态图标展示
	 */
	protected void showDynamicSign(AppIcon []  appIcons) {
		// Icons are applied only when exactly eight arrive, and only while the first icon's window
		// covers the current time: begin <= now < end. For a window of 10:00 to 12:00, a call at
		// 11:00 applies all eight, while one at exactly 12:00 keeps the defaults. Array index i
		// maps to a fixed view: 0 calendar, 1 ranking, 2 nearby, 3 checking, 4 yangchanghui, 5
		// huaju, 6 tiyu, 7 gugong.
		if (appIcons.length == 8) {
			String beginTime= appIcons[0].getBeginTime();
			String endTime=appIcons[0].getEndTime();
		
			long startTime=DateUtil.parseTime(beginTime);
			long freezeTime=DateUtil.parseTime(endTime);
			long now=System.currentTimeMillis();
			if(startTime<=now){
				if(now<freezeTime){
					for (int i = 0; i < appIcons.length; i++) {
						switch(i){
						case 0:
							Glide.with(this).load(ApiUrls.cdnBaseUrl + appIcons[i].getIconHttpUrl())
							.asBitmap().into(new HomeFirstIconTarget(this));
							calendarText.setText(appIcons[i].getIconTitle().toString());
							break;
						case 1:
							Glide.with(this).load(ApiUrls.cdnBaseUrl + appIcons[i].getIconHttpUrl())
							.asBitmap().into(new HomeSecondIconTarget(this));
							rankingText.setText(appIcons[i].getIconTitle().toString());
							break;
						case 2:
							Glide.with(this).load(ApiUrls.cdnBaseUrl + appIcons[i].getIconHttpUrl())
							.asBitmap().into(new HomeThirdIconTarget(this));
							nearbyText.setText(appIcons[i].getIconTitle().toString());
							break;
						case 3:
							Glide.with(this).load(ApiUrls.cdnBaseUrl + appIcons[i].getIconHttpUrl())
							.asBitmap().into(new HomeFourthIconTarget(this));
							checkingText.setText(appIcons[i].getIconTitle().toString());
							break;
						case 4:
							Glide.with(this).load(ApiUrls.cdnBaseUrl + appIcons[i].getIconHttpUrl())
							.asBitmap().into(new HomeTwoLeftIconTarget(this));
								yangchanghuiText.setText(appIcons[i].getIconTitle().toString());
								break;
						case 5:
							Glide.with(this).load(ApiUrls.cdnBaseUrl + appIcons[i].getIconHttpUrl())
							.asBitmap().into(new HomeTwoRightIconTarget(this));
								huajuText.setText(appIcons[i].getIconTitle().toString());
								break;
						case 6:
							Glide.with(this).load(ApiUrls.cdnBaseUrl + appIcons[i].getIconHttpUrl())
							.asBitmap().into(new HomeTwoBottomIconTarget(this));
								tiyuText.setText(appIcons[i].getIconTitle().toString());
								break;
						case 7:
							Glide.with(this).load(ApiUrls.cdnBaseUrl + appIcons[i].getIconHttpUrl())
							.asBitmap().into(new ProductIconTarget(this));
								gugongText.setText(appIcons[i].getIconTitle().toString());
								break;
					}
					}
				}
			}
		  }
	}
	// Animates the view's "progressValue" property from 0 to 1 over 1000 ms; FadeAnimatorListener
	// receives each update for that view.
	public void runFadeScaleAnimation(View view) {  
        ObjectAnimator  animator = ObjectAnimator.ofFloat(view, "progressValue", 0.0f, 1.0f).setDuration(1000);
        animator.start();
		animator.addUpdateListener(new FadeAnimatorListener(this, view));
    }
 
	
	// Fakes an endless carousel. getCount reports Integer.MAX_VALUE, and each position is folded
	// onto the list with a modulo, so with 3 banners position 7 shows banner 1.
	class  BannerPagerAdapter extends PagerAdapter {
		final FragmentHomeTwo fragment = FragmentHomeTwo.this;
		private ImageView pageView;

		private BannerPagerAdapter() {
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return createPageView(container, position);
		}

		/**
		 * Returns null while there are no banners. The pageView field is overwritten on every
		 * call, so it only ever holds the page created last.
		 */
		public View createPageView(ViewGroup container, int position) {
			if (bannerList == null || bannerList.size() == 0)
				return null;

			pageView = new ImageView(getActivity());
			pageView.setScaleType(ImageView.ScaleType.FIT_XY);
			container.addView(pageView);
			
			final int realPosition = position % bannerList.size();
			Glide.with(getActivity()).load(ApiUrls.cdnBaseUrl + bannerList.get(realPosition).getPicurl())
			.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
			.centerCrop()
			.placeholder(R.drawable.img_home_default_bg)
			.crossFade()
			.into(pageView);
			// The listener receives the folded index, so it can look the banner up in bannerList
			// directly.
			pageView.setOnClickListener(new BannerClickListener(this, realPosition));
			return pageView;
		}
		@Override
		public int getCount() {
			// The count stays at Integer.MAX_VALUE even for an empty list; createPageView then
			// returns null for each page.
			return bannerList == null ? 0 : Integer.MAX_VALUE;
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/**
		 * Precondition: banners is not null. The list is replaced wholesale, the pager is told to
		 * rebuild, and auto-scroll is rescheduled for the new count.
		 */
		public void setBanners(BannerLink[] banners) {
			bannerList.clear();
			Collections.addAll(bannerList, banners);
			notifyDataSetChanged();
			startAutoScroll();
		}
		@Override
		public int getItemPosition(Object object) {//通知pageChange刷新新面板
		    return POSITION_NONE;
		}
	}

	// Rebuilds one 7 dp dot per banner, each with a 10 dp left margin. The dot at
	// currentIndicatorIndex % size uses top01 and the others use top04. For example, 4 banners and
	// index 6 highlight dot 2. With no banners the old dots are left in place.
	final void showIndicators() {
		if(bannerList == null || bannerList.size()==0){
			return;
		}
		indicatorLayout.removeAllViews();
		indicatorResIds = new int[bannerList.size()];
		for (int i = 0; i < indicatorResIds.length; i++) {
			ImageView iv = new ImageView(getActivity());
			if(i == (currentIndicatorIndex % bannerList.size())){
				indicatorResIds[i] = R.drawable.top01;
			}else{
				indicatorResIds[i] = R.drawable.top04;
			}
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dip2px(getActivity(), 7), ScreenUtil.dip2px(getActivity(), 7));
			lp.setMargins(ScreenUtil.dip2px(getActivity(), 10), 0, 0, 0);
			iv.setLayoutParams(lp);
			iv.setBackgroundResource(indicatorResIds[i]);
			indicatorLayout.addView(iv);
		}
	}

	// Highlights the current dot and resets both neighbours, so a swipe in either direction clears
	// the dot just left. With 3 banners and position 4, dot 1 is set and dots 0 (3 % 3) and 2 (5 %
	// 3) are reset. Position 0 skips the previous dot because -1 % 3 is -1 in Java.
	final void updateIndicator() {
		if (bannerList.size() > 1){
			LinearLayout indicatorLayout = this.indicatorLayout;
			indicatorLayout.getChildAt(currentBannerPosition % bannerList.size()).setBackgroundResource(R.drawable.top01);
			if(currentBannerPosition != 0){
				indicatorLayout.getChildAt((currentBannerPosition - 1) % bannerList.size())
				.setBackgroundResource(R.drawable.top04);
			}
			indicatorLayout.getChildAt((currentBannerPosition + 1) % bannerList.size())
			.setBackgroundResource(R.drawable.top04);
		}
	}	

	// Auto-scroll is driven by message 90001 on this handler. Removing pending copies before
	// sending keeps at most one queued, and nothing is queued for zero or one banner. The first
	// step comes 5000 ms after the call.
	Handler  bannerAutoScrollHandler = new BannerAutoScrollHandler(this);
	private void startAutoScroll() {
		bannerAutoScrollHandler.removeMessages(90001);
		if(bannerList.size() > 1) {
			bannerAutoScrollHandler.sendEmptyMessageDelayed(90001, 5000);
		}
	}

	private void stopAutoScroll() {
		bannerAutoScrollHandler.removeMessages(90001);
	}
	// The featured image gets the same width / 2.46 height as the banner. The four subject slots
	// route their clicks through onClick.
	private void initRecommenViews(View view) {
		recommenLayout = (LinearLayout) view.findViewById(R.id.ll_recommen);
		recommenImage = (ImageView) view.findViewById(R.id.img_recommenlist);
		ViewGroup.LayoutParams lParams = recommenImage.getLayoutParams();
		int screenWidth = ScreenUtil.getScreenWidth(getActivity());
		int width2=lParams.width;
			lParams.height = (int) (screenWidth / 2.46);
		recommenImage.setLayoutParams(lParams);
		activeTimeLayout = (LinearLayout) view.findViewById(R.id.ll_active_time);
		activeTimeText = (TextView) view.findViewById(R.id.text_active_time);
		activeStateText = (TextView) view.findViewById(R.id.text_view_active);
		activeTimeImage = (ImageView) view.findViewById(R.id.image_view_time);
		
		subjectEventLayout = (LinearLayout) view.findViewById(R.id.ll_subject_event);
		subjectBottomLayout = (LinearLayout) view.findViewById(R.id.ll_subject_bottom);//底部两张图的容器
		suggestImages = new ImageView[4];
		suggestImages[0] = (ImageView) view.findViewById(R.id.img_suggest_1);
		suggestImages[1] = (ImageView) view.findViewById(R.id.img_suggest_2);
		suggestImages[2] = (ImageView) view.findViewById(R.id.img_suggest_3);
		suggestImages[3] = (ImageView) view.findViewById(R.id.img_suggest_4);
		for (ImageView imageView : suggestImages) {
			imageView.setOnClickListener(this);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		 // Shows the search key cached under "Search_Key" as a hint, prefixed with a fixed phrase;
		 // an empty value keeps the layout text.
		 String cacheSearchKey = app.getCachedString("Search_Key");
		if (!cacheSearchKey.equals("")){
		    searchKeyText.setText("大家都在搜" + cacheSearchKey);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The default keyword comes from the cached "search_recommend" JSON.
		String cachedRecommend = app.getCachedString("search_recommend");
		if (!TextUtils.isEmpty(cachedRecommend)) {
			SearchKeyWords searchRecommend = JSON.parseObject(cachedRecommend,SearchKeyWords.class);
			searchContentText.setText(searchRecommend.getDefaultKeyWord());   //搜索默认内容
		}
		// Restarts the auto-scroll that onPause stopped.
		startAutoScroll();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops both the pending city-change prompt and the banner auto-scroll while the screen is
		// not in front.
		cityChangeHandler.removeCallbacks(cityChangeRunnable);
		stopAutoScroll();
	}
	// The argument is a site id from the "SiteID" host value, sent as a decimal string under
	// site_id; HomeDataCallback handles the reply.
	void loadHomeAds(int city) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("site_id", "" + city);
		params.addQueryStringParameter("nc", "60");
	
		HttpManager.get(ApiUrls.indexUrl,params,new HomeDataCallback(this));
	}
 
	// Posts with no parameters; PalaceCheckCallback receives the reply.
	final void  loadPalaceInfo() {
		HttpManager.post(ApiUrls.imperialPalaceGgGetIntoUrl, null, new  PalaceCheckCallback(this));
	}
 
	// Requests the featured recommendation for the site; HeavyRecommendCallback receives the
	// reply.
	final void requestHeavyRecommend(int city) {
		RequestParams requestParams = new RequestParams();
		requestParams.addQueryStringParameter("site_id", "" + city);
		HttpManager.post(ApiUrls.heavyRecommendUrl, requestParams, new HeavyRecommendCallback(this));
	}

	// Requests page pageNum of size pageSize. ProductListCallback receives the reply, and
	// onLoadMore has already advanced pageNum before this call.
	private void loadRecommendList(int city) {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("site_id", "" + city);
		params.addQueryStringParameter("pageNum", "" + pageNum);
		params.addQueryStringParameter("pageSize", "" + pageSize);
		params.addQueryStringParameter("nc", "30");
		
		HttpManager.get(ApiUrls.homeRecommendUrl,params,new ProductListCallback(this));
	
	}

	// A running countdown is cancelled first so two timers never write the label. Nothing is shown
	// unless img_url is set. With isdisplaytime 1, the countdown runs from currentTime to the
	// begin date: a begin date 90 000 ms ahead gives a 90 s timer ticking each second, while a
	// begin date at or before currentTime shows the started text instead.
	void showHeavyRecommend(String currentTime, ActivityBanner activityBanner) {
		cancelActiveTimer();
		if (activityBanner.getLinkid() != 0) {
			linkId = activityBanner.getLinkid();
		}
		if (activityBanner.getImg_url() != null) {
			Glide.with(getActivity()).load(ApiUrls.cdnBaseUrl + activityBanner.getImg_url())
			.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
			.centerCrop()
			.placeholder(R.drawable.img_home_default_bg)
			.crossFade()
			.into(recommenImage);
			if (activityBanner.getIsdisplaytime() == 1) {
				long currentMillis = DateUtil.parseTime(currentTime);
				long leftMillis = activityBanner.getActive_begindate() - currentMillis;
				if (leftMillis > 0) {
					showActiveTimer();
					activeTimer = new ActiveCountDownTimer(leftMillis, 1000);
					activeTimer.start();
				} else {
					hideActiveTimer();
				}
			} else {
				activeTimeLayout.setVisibility(View.GONE);
			}
			recommenLayout.setVisibility(View.VISIBLE);
		}
	}

	// The cancel here runs before showHeavyRecommend creates the new timer, so it clears only a
	// timer left over from before.
	private void showActiveTimer() {
		activeTimeLayout.setVisibility(View.VISIBLE);
		activeTimeText.setVisibility(View.VISIBLE);
		activeTimeImage.setVisibility(View.VISIBLE);
		activeStateText.setText(R.string.text_active_begin);
		cancelActiveTimer();
	}
	// Also reached from onFinish. The layout stays visible and only the time text and icon are
	// hidden.
	private void hideActiveTimer() {
		activeTimeText.setVisibility(View.GONE);
		activeTimeImage.setVisibility(View.GONE);
		activeStateText.setText(R.string.text_active_begined);
	}

	// A null notice hides the bar and clears the cached notice. Otherwise its name scrolls in the
	// bar and its JSON is stored under "notice_Cache_value".
	void showNotice(Notice notice2) {
		if (notice2 == null) {
			app.putCachedString("notice_Cache_value", "");
			announcementLayout.setVisibility(View.GONE);
		} else {
			announcementText.setText(notice2.getName());
			announcementLayout.setVisibility(View.VISIBLE);
			String string = JSON.toJSONString(notice2);
			app.putCachedString("notice_Cache_value", string);
		}

	}

	// A null or empty array hides the whole subject area. Images go to slot rownum-1, and rownum
	// values outside 1 to 4 draw nothing. Taps read subjectEvents by slot index, so a tap opens
	// the pictured subject only when the array order agrees with rownum: two subjects with rownums
	// 1 and 2 fill slots 0 and 1, and the bottom row is hidden.
	void showSubjectEvents(Subject[] subjectList) {
		if(subjectList == null){
			subjectEventLayout.setVisibility(View.GONE);
		}else{
			subjectEvents.clear();
			int size = subjectList.length;
			if(size == 0){
				subjectEventLayout.setVisibility(View.GONE);
			}else{
				// Two subjects hide the bottom row and four show it. Other counts leave its
				// visibility unchanged; every subject drawn is kept in subjectEvents for its tap.
				if (size == 2) { // 底部两张图
					subjectBottomLayout.setVisibility(View.GONE);
				}else if (size == 4) {
					subjectBottomLayout.setVisibility(View.VISIBLE);
				}
				if (size == 2) {
					subjectEvents.add(subjectList[0]);
					subjectEvents.add(subjectList[1]);
				}else if (size == 4) {
					subjectEvents.add(subjectList[0]);
					subjectEvents.add(subjectList[1]);
					subjectEvents.add(subjectList[2]);
					subjectEvents.add(subjectList[3]);
				} else {
					Collections.addAll(subjectEvents, subjectList);
				}
				for (int i = 0; i < size; i++) { 
					switch (subjectList[i].getRownum()) {
					case 1:
						Glide.with(getActivity()).load(ApiUrls.cdnBaseUrl + subjectList[i].getImg())
						.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
						.centerCrop()
						.placeholder(R.drawable.img_product_default_bg)
						.crossFade()
						.into(suggestImages[0]);
						break;
					case 2:
						Glide.with(getActivity()).load(ApiUrls.cdnBaseUrl + subjectList[i].getImg())
						.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
						.centerCrop()
						.placeholder(R.drawable.img_product_default_bg)
						.crossFade()
						.into(suggestImages[1]);
						break;
					case 3:
						Glide.with(getActivity()).load(ApiUrls.cdnBaseUrl + subjectList[i].getImg())
						.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
						.centerCrop()
						.placeholder(R.drawable.img_product_default_bg)
						.crossFade()
						.into(suggestImages[2]);
						break;
					case 4:
						Glide.with(getActivity()).load(ApiUrls.cdnBaseUrl + subjectList[i].getImg())
						.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
						.centerCrop()
						.placeholder(R.drawable.img_product_default_bg)
						.crossFade()
						.into(suggestImages[3]);
						break;
					default:
						break;
					}
				}	
				subjectEventLayout.setVisibility(View.VISIBLE);
			}
		}		
	}

	// Forward types 1 to 10 each open a destination and return. A null or unknown type falls
	// through to the activity detail for linkId when that is non-zero. Types 2 and 5 send a user
	// whose custom id is 0 to login with request code 7, and type 5 first needs a network. For
	// example, type 8 opens product type 6.
	private void onRecommenClick() {
		if (heavyRecommend != null) {//热点推荐
			if(heavyRecommend.getHeavyRecommendForwordType() !=null){
				switch (heavyRecommend.getHeavyRecommendForwordType()) {
				case 1:
					mainActivity.goToFilmList();//点击进入电影票列表
					return;
				case 2:
					if(YongLeApplication.getAppInstance().getUserCustomId() == 0){
						startActivityForResult(new Intent(getActivity(), LoginActivity.class), 7);
					}else{
							loadPalaceInfo();
				}
					return;
				case 3:
					startActivity(SearchLikeActivity.class);
					getActivity().overridePendingTransition(R.anim.activity_right_in,R.anim.activity_right_out);
					return;
				case 4:
					ToastUtil.showText("暂时没有摇一摇");
					return;
				case 5:
					if (!NetworkUtil.isConnected(getActivity())) {
						ToastUtil.show(R.string.checknetwork);
						return;
					 }
					if(YongLeApplication.getAppInstance().getUserCustomId() == 0){
						startActivityForResult(new Intent(getActivity(), LoginActivity.class), 7);
					}else{
						startActivity(CreditActivity.class);
						getActivity().overridePendingTransition(R.anim.activity_bottom_in,R.anim.activity_bottom_out);
					}
					return;
				case 6:
					mainActivity.goToProduct(1);
					return;
				
				case 7:
					mainActivity.goToProduct(2);
					return;
				case 8:
					mainActivity.goToProduct(6);
					return;
				case 9:
					mainActivity.goToProduct(3);
					return;
				case 10:
					mainActivity.goToProduct(7);
					return;
				default:
					break;
				
				}
			}
			if (linkId != 0) {
				loadActivityDetail(linkId);//详细
			}
		}
	}
	// A null picture or isdisplay 0 clears the display flag. Otherwise the file name is the text
	// after the last slash, so "a/b/pic.jpg" gives "pic.jpg". A missing file starts a download and
	// leaves the flags alone here. A file already present sets the flag and stores the name. An
	// empty image URL changes nothing.
	void cacheDisplayImage(AdvertisePicture adpicture) {
		if(adpicture == null || adpicture.getIsdisplay() == 0){
			app.putCachedBoolean("cache_is_display", false);
		} else if (adpicture != null && adpicture.getIsdisplay() != 0){
			String imgUrl = adpicture.getImg();
			if(TextUtils.isEmpty(imgUrl)){
				return;
			}
			String imageName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
			if(!DialogUtils.fileExists(YongLeApplication.cacheDir + imageName)){
				downloadDisplayImage(ApiUrls.cdnBaseUrl + imgUrl);
			} else {
				app.putCachedBoolean("cache_is_display", true);
				app.putCachedString("cache_display_name", imageName);
			}
		}
	}
	
	private void downloadDisplayImage(String url) {
		CacheDisplayTask task = new CacheDisplayTask(this, url);
		task.execute();
	}

	// isFastClick drops taps that come too quickly after the last one, before any id is examined.
	@Override
	public void onClick(View view) {
	   if (DialogUtils.isFastClick(getActivity())) {
	           return;
	    }
			switch (view.getId()) {
			case R.id.titleLeft://切换城市
				MobclickAgent.onEvent(getActivity(), "shouye_qiehuanchengshi");
				Intent cityIntent =new Intent(getActivity(),CityActivity.class);
				cityIntent.putExtra("cityname", cityText.getText().toString());
				// Request code 1 is matched in onActivityResult, which reads the chosen city back.
				startActivityForResult(cityIntent, 1);
				getActivity().overridePendingTransition(R.anim.activity_bottom_in,R.anim.activity_bottom_out);
				break;
			case R.id.search://搜索
	            MobclickAgent.onEvent(getActivity(), "shouye_sousuo");
				app.getCachedString("Search_Key");
				break;
			case R.id.ll_search:
				  MobclickAgent.onEvent(getActivity(), "shouye_sousuo");
				startActivity(SearchLikeActivity.class);
				getActivity().overridePendingTransition(R.anim.activity_bottom_in,R.anim.activity_bottom_out);
				break;
			case R.id.iv_sao_yi_sao:
				MobclickAgent.onEvent(getActivity(), "shouye_yanpiao");//这里开启了扫描Activty
				startActivity(CaptureActivity.class);
				break;
			case R.id.text_announcement:
				MobclickAgent.onEvent(getActivity(), "home_gonggao");
				Intent noticeIntent = new Intent(getActivity(),NoticeActivity.class);
				noticeIntent.putExtra("notice_title", notice.getName());
				noticeIntent.putExtra("notice_info", notice.getInfo());
				startActivity(noticeIntent);
				break;
			case R.id.delete_announcement://删除公告
				// Slides the announcement bar left by its own width over 800 ms;
				// AnnouncementHideListener handles the end of the animation.
				Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF,-1f, Animation.RELATIVE_TO_SELF,0f, Animation.RELATIVE_TO_SELF,0f);
				animation.setDuration(800);
				animation.setAnimationListener(new AnnouncementHideListener(this));
				announcementLayout.startAnimation(animation);
				break;
			case R.id.img_operation_tips:
				// Dismissal is stored in the cache, so onViewCreated reads it as true on later
				// launches.
				app.putCachedBoolean("cache_operation_tips", true);
				operationTipsImage.setVisibility(View.GONE);
				break;
			case R.id.calendar://演出日历
				 MobclickAgent.onEvent(getActivity(), "calendar");
				  startActivity(CalendarActivity.class);
				break;
			case R.id.ranking://排行
				MobclickAgent.onEvent(getActivity(), "shouye_paihang");
				  startActivity(RankingActivity.class);
				break;
			case R.id.nearby://积分商城
				MobclickAgent.onEvent(getActivity(), "shouye_jifenshangcheng");
				 if (!NetworkUtil.isConnected(getActivity())) {
						ToastUtil.show(R.string.checknetwork);
						return;
				 }
				 // A custom id of 0 is treated as not logged in, and login uses the same request
				 // code 7 as onRecommenClick.
				 if (YongLeApplication.getAppInstance().getUserCustomId() == 0) {
					startActivityForResult(new Intent(getActivity(), LoginActivity.class), 7);
				} else 
				 startActivity(CreditActivity.class);
				 break;
			case R.id.checking://故宫
				MobclickAgent.onEvent(getActivity(), "shouye_gugong");
			    loadPalaceInfo();
				break;
			case R.id.yangchanghui://演唱会
				MobclickAgent.onEvent(getActivity(), "shouye_yanchanghui");
				mainActivity.goToProduct(1);
				break;
			case R.id.huaju://话剧歌舞
				 MobclickAgent.onEvent(getActivity(), "shouye_huaju");
				 mainActivity.goToProduct(2);
				break;
			case R.id.tiyu://音乐会
				MobclickAgent.onEvent(getActivity(), "shouye_yinyuehui");
				mainActivity.goToProduct(3);
				break;
			case R.id.gugong://体育赛事
				MobclickAgent.onEvent(getActivity(), "shouye_tiyusaishi");
				mainActivity.goToProduct(6);
				break;
			case R.id.img_recommenlist://点击推荐大图
				 MobclickAgent.onEvent(getActivity(), "shouye_zhongbangtuijian");
				onRecommenClick();
				break;
			case R.id.img_suggest_1://进入活动细节
				 MobclickAgent.onEvent(getActivity(), "shouye_jingcaihuodong1");
				onSuggestClick(0);
				break;
			case R.id.img_suggest_2:
				 MobclickAgent.onEvent(getActivity(), "shouye_jingcaihuodong2");
				onSuggestClick(1);
				break;
			case R.id.img_suggest_3:
				 MobclickAgent.onEvent(getActivity(), "shouye_jingcaihuodong3");
				onSuggestClick(2);
				break;
			case R.id.img_suggest_4:
				 MobclickAgent.onEvent(getActivity(), "shouye_jingcaihuodong4");
				onSuggestClick(3);
				break;
		default:
			break;
		}
		
	}
	// The position is the tapped slot, from 0 to 3. A subject with link id 0 opens nothing.
	private void onSuggestClick(int position) {
		Subject subject = subjectEvents.get(position);
		int linkId = subject.getLinkid();
		if (linkId != 0) {
			loadActivityDetail(linkId);
		}
	}
	// Checks the network first so that the loading view is never shown for a request that is not
	// sent. An id of 125 requests indexUrl + "/125"; LinkInfoCallback receives the reply.
	final void loadActivityDetail(int activityId) {
		if (!NetworkUtil.isConnected(getActivity())) {
			ToastUtil.show(R.string.checknetwork);
			return ;
		} 
		if (activityId != 0) {
			mainActivity.showLoading();
			HttpManager.get(ApiUrls.indexUrl + "/" + activityId,null, new  LinkInfoCallback(this));
		}
	}
	
	// Same pattern as loadActivityDetail, but against productsUrl; OpenTypeCallback receives the
	// reply.
	final void loadProductDetail(int linkId) {
		if(!NetworkUtil.isConnected(getActivity())){
			ToastUtil.show(R.string.checknetwork);
			return;
		} 
		if(linkId != 0){
			mainActivity.showLoading();
			HttpManager.get(ApiUrls.productsUrl + "/" + linkId,null, new OpenTypeCallback(this));
		}
	}

	// The cached banner has no server time to count down from, so isdisplaytime is forced to 0.
	// That keeps showHeavyRecommend from parsing the empty time string it receives. A parse
	// failure is printed and nothing is drawn.
	private void loadHeavyRecommend() {
		String cachedHeavy = app.getCachedString(HOME_CACHE_HEAVY);
		if (!TextUtils.isEmpty(cachedHeavy)) {
			try {
				heavyRecommend = JSON.parseObject(cachedHeavy, RecommendData.class).getHeavyRecommend();
				if (heavyRecommend != null) {
					heavyRecommend.setIsdisplaytime(0);
				}
				showHeavyRecommend("", heavyRecommend);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// The old timer is stopped before new data is set, so only one rotation runs. Items advance
	// every 2500 ms in 14-point text.
	void setAdvertisements(View view, RecommendInfo[] recommendInfos) {
		advertisementView.stopTimer();
		advertisementView.setData(recommendInfos);
		advertisementView.setTextSize(14);
		advertisementView.setTimer(2500);
		advertisementView.startTimer();
	}
	 
	// Each tick writes the remaining time formatted by DateUtil; finishing switches the label to
	// the started state.
	private class ActiveCountDownTimer extends CountDownTimer{
		public ActiveCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			String remainTime = DateUtil.formatTime(millisUntilFinished);
		  activeTimeText.setText(remainTime);
		}
		@Override
		public void onFinish() {
			hideActiveTimer();
		}
	}
	
    AlertDialog cityChangeDialog;
	
	 // Sends the city and district names as POST body fields; CityChangeCallback receives the
	 // reply.
	 void loadDistrictInfo (String city,String area) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("cityName", city);
			params.addBodyParameter("districtName", area);
			params.addBodyParameter("nc", "60");
				
			HttpManager.post(ApiUrls.cityInfoByNameUrl,  params,new  CityChangeCallback(this));
		}
	
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			
	        switch (requestCode) {
			case 1:
				loadingLayout.setVisibility(View.VISIBLE);
				pageNum = 1;
				cityChanged = true;
				if(resultCode == 2 && data != null){
					Bundle extras = data.getExtras();
					if (extras != null) {
						CityInfo siteSummary = (CityInfo) extras.getSerializable("SiteSummary");
						if (siteSummary != null) {
							String city = null;
							if(siteSummary.getJxCityName() != null) {
								app.putCachedString("City",siteSummary.getJxCityName());
								city = siteSummary.getJxCityName();
							} else {
								app.putCachedString("City",siteSummary.getCityName());
								city = siteSummary.getCityName();
							}
							app.putHostInt("SiteID", siteSummary.getSiteId());
							// Both home caches are emptied, the second through the literal that
							// equals HOME_CACHE_HEAVY, so the next launch never shows the previous
							// city's content.
							app.putCachedString(HOME_CACHE, "");
							app.putCachedString("home_Cache_value_Heavy", "");
							
							if(NetworkUtil.isConnected(getActivity())){
								loadHomeAds(siteSummary.getSiteId());
								requestHeavyRecommend(siteSummary.getSiteId());
								cityText.setText(city);
								// The product list fragment is told to reload only when the
								// network is up and the fragment exists.
								if (mainActivity !=null&&mainActivity.fragmentProductList !=null) {
									mainActivity.fragmentProductList.changeCity();
								}
							}else {
								listView.onRefreshComplete();
								ToastUtil.show(R.string.network_not_connected);
							}
						}
					}
				   }
				cityDelayHandler.postDelayed(cityDelayRunnable, 200);
				break;
			}

		}
		private Handler cityDelayHandler = new Handler();
		Runnable cityDelayRunnable = new HideViewRunnable(this);
		public void changeCity() {
			// The new city's list starts again at page 1, as after a refresh.
			pageNum = 1;
			String cityName = app.getCachedStringOrNationwide("City");
			cityText.setText(cityName);
			if(NetworkUtil.isConnected(getActivity())){
				loadHomeAds(app.getHostInt("SiteID"));
				requestHeavyRecommend(app.getHostInt("SiteID"));
			}else {
				listView.onRefreshComplete();
				ToastUtil.show(R.string.network_not_connected);
			}
		}
		@Override
		public void onRefresh() {
			if (NetworkUtil.isConnected(getActivity())) {
				loadHomeAds(app.getHostInt("SiteID"));
				requestHeavyRecommend(app.getHostInt("SiteID"));
				listView.removeFooter();
				listView.removeFooterView(footView);
				pageNum = 1;
			}else {
				listView.onRefreshComplete();
				ToastUtil.show(R.string.checknetwork);
			}
		}
		@Override
		public void onLoadMore() {
			if (NetworkUtil.isConnected(getActivity())){
				pageNum++;
				isLoadMore = true;
				loadRecommendList(app.getHostInt("SiteID"));
				listView.removeFooter();
				listView.removeFooterView(footView);
			}else {
				listView.onRefreshComplete();
				listView.onLoadComplete();
				ToastUtil.show(R.string.checknetwork);
			}
		 }

		// Safe to call repeatedly, since the reference is nulled after cancel.
		private void cancelActiveTimer() {
			if (activeTimer != null) {
				activeTimer.cancel();
				activeTimer = null;
			}
		}

		@Override
		public void onDestroy() {
			cancelActiveTimer();
			super.onDestroy();
		}

		/**********弹出切换城市***********/
		private boolean cityChanged = false;
		Handler cityHandler = new Handler();
		Runnable cityRunnable = new DismissLoadingRunnable(this);
		// The dialog cannot be dismissed with back. setContentView is called after show so the
		// custom layout replaces the default alert content. The title names the located city from
		// app.getCity, and close, switch and cancel each have their own listener.
		final void showCityChangeDialog() {
			  cityChangeDialog = new AlertDialog.Builder(
					 getActivity()).create();
			cityChangeDialog.setCancelable(false);
			cityChangeDialog.show();
			cityChangeDialog.setContentView(R.layout.delete_dialog);
			
			cityChangeDialog.findViewById (R.id.iv_close_dialog).setOnClickListener(new CityPickerCloseListener(this));

			((MyFontTextView)cityChangeDialog.findViewById(R.id.tv_title)).setText(Html.fromHtml("定位到您当前城市发生变化<br> 是否切换至 <font color='#ee4e5c'>"+ app.getCity() + "</font>"));
			((TextView)cityChangeDialog.findViewById(R.id.tv_dialog_ok)).setText("切换");
			cityChangeDialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(new  RefreshClickListener(this));
			cityChangeDialog.findViewById(R.id.tv_dialog_cancle).setOnClickListener(new CityPickerDismissListener(this));
		}
}
