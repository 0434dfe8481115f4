/*
 * Searches cinemas in a city by a keyword passed in the starting Intent, lists the results with
 * pull-to-refresh and load-more, and opens a cinema's showtime screen on tap. The city id and
 * keyword come from the Intent. loadResults posts one search request, and a callback that receives
 * this activity handles the reply. Refresh and load-more are passed to separate listener objects
 * that also receive this activity, and they share the pageNo, loadingMore and pendingRefresh
 * fields with it.
 */
package com.caltevex.ticketapp.film;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.BaseActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.model.CinemaInfo2;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

/**
 * 搜索结果
 */
public class BDSearchResultsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	@ViewInject(R.id.titleLeft)
	private TextView backButton;

	@ViewInject(R.id.titleText)
	private TextView titleView;

	@ViewInject(R.id.result_loading_data)
	TextView loadingText;
	
    @ViewInject(R.id.result_nodata_loading)
    RelativeLayout noResultLayout;

	@ViewInject(R.id.cinema_search_resutl_listview)
	PullRefreshAndLoadMoreListView resultList;
	CinemaListAdapter searchAdapter;

	private String cityId;
	private String keyword;
	private String filmName;
	View footerView;

	private String keywordKey = "keyWord";// 关键字
	/**
	 * Cinema page number sent as "pageNoC"; the retry tap resets it to 1.
	 */
	int pageNo = 1;
	
	boolean loadingMore = false;
	boolean pendingRefresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_results);
		ViewUtils.inject(this);
		footerView = LayoutInflater.from(this).inflate(R.layout.list_foot_view, null);
		if (getIntent() != null) {
			cityId = getIntent().getStringExtra("cityId");
			keyword = getIntent().getStringExtra("keyword");
		}
		// The no-result layout is made visible before the first request is sent.
		noResultLayout.setVisibility(View.VISIBLE);
		titleView.setText("搜索结果");
		backButton.setOnClickListener(this);
		searchAdapter = new CinemaListAdapter(this);
		resultList.setAdapter(searchAdapter);
		resultList.setOnItemClickListener(this);
		setupListeners();
		// Offline, no request is sent; the clickable loading text appears instead, and a tap on it
		// tries again.
		if (NetworkUtil.isNetworkConnected(BDSearchResultsActivity.this)) {
			loadResults(pageNo);
		} else {
            ToastUtil.show(R.string.network_not_connected);
			loadingText.setVisibility(View.VISIBLE);
		}
	}

	private void setupListeners() {
		loadingText.setOnClickListener(this);
		resultList.setOnRefreshListener(new SearchResultsRefreshListener(this));
		resultList.setOnLoadMoreListener(new SearchResultsLoadMoreListener(this));
	}

	void loadResults(int page) {
	    RequestParams params = new RequestParams();
	    params.addBodyParameter("cityId", cityId);
	    params.addBodyParameter("keyword", keyword);
	    // The server takes separate paging for cinemas (C) and films (F); only cinemas are paged
	    // here, ten per page.
	    params.addBodyParameter("pageNoC", page+"");//影院
	    params.addBodyParameter("pageSizeC", "10");
	    // Film results are fixed at page 0 with one item per page.
	    params.addBodyParameter("pageNoF", "0");//电影
	    params.addBodyParameter("pageSizeF", "1");
	    LogUtils.debug(keywordKey, keyword);
		HttpManager.post(ApiUrls.movieSearchUrl, params, new SearchCinemaCallback(this));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.titleLeft:
			finish();
			break;
		case R.id.result_loading_data:
			if (!NetworkUtil.isNetworkConnected(BDSearchResultsActivity.this)) {// 重新加载
                ToastUtil.show(R.string.network_not_connected);
				loadingText.setVisibility(View.VISIBLE);
			}else {
	            noResultLayout.setVisibility(View.VISIBLE);
				pageNo = 1;
				loadResults(pageNo);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps that come too close together are ignored, so a double tap does not open two
		// screens.
		if(!DialogUtils.isFastClick(this)) {
			// The item is read through the list view rather than the adapter, so the position
			// keeps its offset for any header rows.
			CinemaInfo2 selectedCinema = (CinemaInfo2) resultList.getItemAtPosition(position);
			if (selectedCinema != null) {
				Intent intent = new Intent(BDSearchResultsActivity.this, BDSelectFilmNumberActivity.class);
				// Area and cinema numbers are sent as strings, which the + "" produces whatever
				// their field type.
				intent.putExtra("areaNo", selectedCinema.getAreaNo()+"");
				intent.putExtra("cinemaNo", selectedCinema.getCinemaNo()+"");
				intent.putExtra("filmName", filmName);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page start and session resume are paired with the page end and session pause in
		// onPause, using the same page name.
		MobclickAgent.onPageStart("com.caltevex.ticketapp.film.BDSearchResultsActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.film.BDSearchResultsActivity");
	}
}
