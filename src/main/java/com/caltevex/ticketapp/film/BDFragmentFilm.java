/*
 * Shows a paged, pull-to-refresh film list for one film type, topped by a header holding an
 * endlessly paging banner carousel with page indicators and a timed auto-slide. On view creation
 * it shows any list cached under "film_" plus the type, then posts the first page request and the
 * banner request together. Refresh, load-more and observer updates all adjust the shared pageNo,
 * refreshing and loadingMore state before calling loadData, and the response callbacks read that
 * state. Auto-slide follows the fragment's lifecycle: it stops on pause and restarts on resume or
 * when new banners arrive.
 */
package com.caltevex.ticketapp.film;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.RequestParams;
import com.caltevex.ticketapp.FragmentProductBase;
import com.caltevex.ticketapp.HeavyRecommendActivity;
import com.caltevex.ticketapp.ProductActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SubjectEventActivity;
import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.wrapper.HeaderWrapperAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.AdItem;
import com.caltevex.ticketapp.model.FilmDetail;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.ChildViewPager;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;

/**
 * Implements both list listener interfaces so the list widget calls back into this fragment for
 * pull-down refresh and for reaching the end of the list.
 */
public class BDFragmentFilm extends FragmentProductBase implements PullRefreshAndLoadMoreListView.LoadMoreListener, PullToRefreshListView.RefreshListener {

    PullRefreshAndLoadMoreListView filmList;
    FilmListAdapter filmAdapter;
    RelativeLayout loadingLayout;
    RelativeLayout noDataLayout;
    TextView noDataText;

    YongLeApplication app;
    ChildViewPager bannerPager;
    RelativeLayout adLayout;
    FilmBannerAdapter bannerAdapter;
    View footerView;

    /**
     * Read from the "Type" argument; 0 requests list type "0" from the server, and any other value
     * requests type "2".
     */
    int filmType;
    /**
     * True once cached films are on screen; while true, the loading overlay and the no-data layout
     * stay hidden.
     */
    boolean hasCache = false;
    boolean refreshing = false;
    boolean loadingMore = false;
    /**
     * One-based page number sent with each list request; refresh resets it to 1 and load-more
     * advances it before the request goes out.
     */
    int pageNo = 1;
    private int pageSize = 10;
    List<AdItem> bannerList = new ArrayList<AdItem>();
    /**
     * Carousel position used by updateIndicators; it is reduced modulo the banner count, so it may
     * grow past the number of banners.
     */
    int slideIndex = 0;
    int currentPosition;
    Handler autoSlideHandler = new AutoScrollHandler(this);
    Runnable autoSlideTask = new AutoScrollRunnable(this);
    private LinearLayout indicatorLayout;
    private int[] indicatorImages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and kept as a field, so the same instance can be removed from
        // the list before each new request.
        footerView = inflater.inflate(R.layout.list_foot_view, null);
        View rootView = inflater.inflate(R.layout.film_list_base, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        app = (YongLeApplication)getActivity().getApplication();
        // Needs a fragment argument bundle with an int "Type"; without one, getArguments() returns
        // null and this line throws.
        filmType = getArguments().getInt("Type");
        filmList = (PullRefreshAndLoadMoreListView)view.findViewById(R.id.lv);
        loadingLayout = (RelativeLayout)view.findViewById(R.id.rl_loading);
        noDataLayout = (RelativeLayout)view.findViewById(R.id.nodata);
        noDataText = (TextView)view.findViewById(R.id.txtNotData);
        noDataLayout.setOnClickListener(new FilmFragmentClickListener(this));
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.film_fragment_home_header, null);
        bannerPager = (ChildViewPager) headerView.findViewById(R.id.film_home_viewPager);
        adLayout = (RelativeLayout) headerView.findViewById(R.id.ad_film_home_layout);
        indicatorLayout = (LinearLayout)headerView.findViewById(R.id.film_home_indicator);
        filmList.addHeaderView(headerView);
        adLayout.setVisibility(View.GONE);
        bannerAdapter = new FilmBannerAdapter();
        bannerPager.setAdapter(bannerAdapter);
        // Start far into the virtual page range so the user can swipe back as well as forward; on
        // first creation the list is empty, so this is item 0.
        bannerPager.setCurrentItem(bannerList.size() * 100);
        bannerPager.setOnPageChangeListener(new PageChangeListener(this));
        filmAdapter = new FilmListAdapter(getActivity(),filmType,app.productImageOptions);
        HeaderWrapperAdapter headerWrapperAdapter = new HeaderWrapperAdapter(filmAdapter);
        headerWrapperAdapter.setListView(filmList);
        filmList.setAdapter(headerWrapperAdapter);
        filmList.setOnRefreshListener(this);
        filmList.setOnLoadMoreListener(this);
        filmList.setOnItemClickListener(new FilmItemClickListener(this));
        // Cached JSON is parsed and shown at once, while the fresh first page is still loading.
        String cachedFilms = app.getCachedString("film_" + filmType);
        if (!TextUtils.isEmpty(cachedFilms)) {
            hasCache = true;
            FilmDetail[] films = JSON.parseObject(cachedFilms, FilmDetail[].class);
            filmAdapter.addFilms(films);
        }
        pageNo = 1;
        refreshing = true;
        loadData();
    }

    @Override
    public void update(Observable observable, Object o) {
        // Skips the reload when the fragment is not attached, because getActivity() and the views
        // would not be usable.
        if (isAdded()) {
            if (NetworkUtil.isNetworkConnected(getActivity())) {
                hasCache = false;
                // Empties the stored cache and clears hasCache so the loading overlay appears and
                // the list starts again from page 1.
                app.putCachedString("film_" + filmType, "");
                if (filmAdapter != null) {
                    filmAdapter.clearFilms();
                }
                pageNo = 1;
                refreshing = true;
                filmList.removeFooterView(footerView);
                filmList.setOnLoadMoreListener(this);
                loadData();
            }else{
                ToastUtil.show(R.string.checknetwork); 
            }
        }
    }

    /**
     * Offline, nothing is requested; the flags are reset, both list spinners stop, and the no-data
     * layout appears only if no cached list is showing.
     */
    final void loadData() {
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            requestFilmList();
            requestBanners();
        } else {
            // Undoes the increment made in onLoadMore so the next try asks for the same page; for
            // example, going from page 2 to 3 offline leaves pageNo at 2.
            if (loadingMore && !refreshing) {
                pageNo -= 1;
            }
            refreshing = false;
            loadingMore = false;
            ToastUtil.show(R.string.checknetwork);
            filmList.onRefreshComplete();
            filmList.onLoadComplete();
            if (!hasCache) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void requestFilmList() {
        // When cached films are already shown, the request runs without covering them with the
        // loading overlay.
        if (!hasCache) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageSize", pageSize + "");
        params.addBodyParameter("pageNo", pageNo + "");
        // The + "" turns the returned value into a String for the body parameter.
        params.addBodyParameter("cityId", app.getCachedStringOrEmpty("cityId") + "");
        if (filmType == 0) {
            params.addBodyParameter("type", "0");
        } else {
            params.addBodyParameter("type", "2");
        }
        HttpManager.post(ApiUrls.movieChannelHomeUrl, params, new FilmListCallback2(this));
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before loadData; on a failed network check loadData steps it back.
        pageNo += 1;
        loadingMore = true;
        filmList.removeFooterView(footerView);
        loadData();
    }

    @Override
    public void onRefresh() {
        filmList.removeFooterView(footerView);
        // Re-registers the load-more listener so paging works again after a refresh starts from
        // page 1.
        filmList.setOnLoadMoreListener(this);
        pageNo = 1;
        refreshing = true;
        loadData();
    }

    final void requestBanners() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", "1");
        HttpManager.post(ApiUrls.movieIndexUrl, params, new AdCallback(this));
    }

    private void initIndicators() {
        // With no banners there is nothing to index; the modulo below would otherwise divide by
        // zero.
        if (bannerList == null || bannerList.size() == 0) return;
        indicatorLayout.removeAllViews();
        indicatorImages = new int[bannerList.size()];
        for(int i = 0; i < indicatorImages.length; i++) {
            ImageView indicatorImg = new ImageView(getActivity());
            // The dot at currentPosition modulo the banner count is active; for example, 5 banners
            // and position 502 mark dot 2.
            if (i == currentPosition % bannerList.size()) {
                indicatorImages[i] = R.drawable.top1;
            }else {
                indicatorImages[i] = R.drawable.top2;
            }
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ScreenUtil.dipToPx(getActivity(), 7), ScreenUtil.dipToPx(getActivity(), 7));
            lParams.setMargins(ScreenUtil.dipToPx(getActivity(), 10), 0, 0, 0);
            indicatorImg.setLayoutParams(lParams);
            indicatorImg.setBackgroundResource(indicatorImages[i]);
            indicatorLayout.addView(indicatorImg);
        }
    }

    final void updateIndicators() {
        // With one banner or none there are no neighbouring dots; with none, the modulo would also
        // divide by zero.
        if(bannerList.size() > 1) {
            // With 3 banners and slideIndex 4, dot 1 becomes active and dots 0 and 2 become
            // inactive.
            indicatorLayout.getChildAt(slideIndex % bannerList.size()).setBackgroundResource(R.drawable.top1);
            // When slideIndex is 0, (0 - 1) % size is -1 in Java and getChildAt(-1) returns null,
            // so the previous dot is only reset from index 1 up.
            if(slideIndex != 0) {
                indicatorLayout.getChildAt((slideIndex - 1) % bannerList.size()).setBackgroundResource(R.drawable.top2);
            }
            indicatorLayout.getChildAt((slideIndex + 1) % bannerList.size()).setBackgroundResource(R.drawable.top2);
        }
    }

    private void startAutoSlide() {
        // Removing any pending message first keeps repeated starts from queuing more than one
        // slide message.
        autoSlideHandler.removeMessages(90002);
        if(bannerList.size() > 1) {
            // The next slide is posted 8000 ms later, and only when there is more than one banner
            // to move between.
            autoSlideHandler.sendEmptyMessageDelayed(90002, 8000);
        }
    }

    private void stopAutoSlide() {
        autoSlideHandler.removeMessages(90002);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAutoSlide();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAutoSlide();
    }

    final void openBannerLink(AdItem banner){
        // Link type 0 means the banner opens nothing; types 100 to 104 each open a different
        // screen, and any other type is ignored.
        if(banner.getLink().getType() != 0){
            Intent intent = new Intent();
            switch (banner.getLink().getType()) {
            case 100:
                // A film detail page needs a film number, so a null or empty link value opens
                // nothing.
                if(banner.getLink().getValue() != null && !"".equals(banner.getLink().getValue())) {
                    intent = new Intent(getActivity(), BDFilmDetailsActivity.class);
                    intent.putExtra("filmNo", banner.getLink().getValue());
                    intent.putExtra("Type", filmType);
                    intent.putExtra("filmName", banner.getLink().getFilmName());
                    intent.putExtra("averagedegree", banner.getLink().getAveragedegree());
                    startActivity(intent);
                }
                break;
            case 101:
                if(banner.getLinkinfo() != null) {
                    intent = new Intent(getActivity(), HeavyRecommendActivity.class);
                    intent.putExtra("heavyRecommend", banner.getLinkinfo());
                    intent.putExtra("subject_model", "recommend");
                    startActivity(intent);
                }
                break;
            case 102:
                // Opens the embedded web page when either a link value or link info is present.
                if((banner.getLink().getValue() != null && !"".equals(banner.getLink().getValue())) || banner.getLinkinfo() != null) {
                    intent = new Intent(getActivity(), SubjectEventActivity.class);
                    intent.putExtra("advertise", banner.getLinkinfo());
                    intent.putExtra("url", "http://m.tickets.example/appInto.html?cid=" + app.getCryptographBase64() + "&url=" + banner.getLink().getValue());
                    startActivity(intent);
                }
                break;
            case 103:
                // A product page needs a real id; null, empty and "0" are all skipped.
                if(banner.getLink().getValue() != null && !"".equals(banner.getLink().getValue()) && !"0".equals(banner.getLink().getValue())) {
                    intent = new Intent(getActivity(), ProductActivity.class);
                    intent.putExtra("product_id", banner.getLink().getValue() + "");
                    startActivity(intent);
                }
                break;
            case 104:
                if((banner.getLink().getValue() != null && !"".equals(banner.getLink().getValue())) || banner.getLinkinfo() != null) {
                    intent = new Intent(getActivity(), SubjectEventActivity.class);
                    intent.putExtra("subjectevent", banner.getLinkinfo());
                    intent.putExtra("url", banner.getLink().getValue());
                    intent.putExtra("subject_model", "home_subject");
                    startActivity(intent);
                }
                break;
            default:
                break;
            }
        }
    }

    /**
     * Pager adapter that turns a virtually endless range of positions into pages of the shared
     * bannerList.
     */
    class FilmBannerAdapter extends PagerAdapter {
        private ImageView bannerImage;
        final BDFragmentFilm fragment = BDFragmentFilm.this;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if(bannerList != null && bannerList.size() != 0) {
                bannerImage = new ImageView(getActivity());
                bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
                container.addView(bannerImage);
                // Maps the virtual position back to a real banner; for example, with 4 banners
                // position 402 shows banner 2.
                final int index = position % bannerList.size();
                Glide.with(getActivity()).load(ApiUrls.cdnBaseUrl + bannerList.get(index).getLink().getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                .placeholder(R.drawable.img_home_default_bg).crossFade().into(bannerImage);
                bannerImage.setOnClickListener(new FocusMapClickListener(this, index));
                return bannerImage;
            }
            return null;
        }

        @Override
        public int getCount() {
            // A very large count lets the pager scroll as if the banners loop without end;
            // instantiateItem reduces each position modulo the list size.
            return bannerList == null ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed makes notifyDataSetChanged rebuild the pages already
            // shown after setBanners replaces the list.
            return POSITION_NONE;
        }

        /**
         * Replaces the banners, refreshes the pages, restarts auto-slide for the new count, then
         * rebuilds one indicator dot per banner.
         */
        public void setBanners(AdItem[] banners) {
            bannerList.clear();
            Collections.addAll(bannerList, banners);
            notifyDataSetChanged();
            startAutoSlide();
            initIndicators();
        }
    }

}
