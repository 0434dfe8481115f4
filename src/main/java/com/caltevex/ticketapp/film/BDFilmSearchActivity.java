/*
 * Lets the user search by keyword within a city and shows matching cinemas above a paged list of
 * films. initViews builds the film ListView with a header that holds a separate cinema list, and
 * hides every result view. bindListeners wires the buttons, the editor and the list callbacks,
 * several of them helper classes that receive this activity. performSearch resets paging and both
 * adapters, then loadPage posts the query, and FilmSearchCallback handles the reply. onLoadMore
 * advances pageNo while the stored searchResult reports more films, and the more link passes the
 * current keyword and cityId to BDSearchResultsActivity.
 */
package com.caltevex.ticketapp.film;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.BaseActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.model.CinemaFilmPair;
import com.caltevex.ticketapp.model.CinemaInfo2;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.LoadMoreListView;

public class BDFilmSearchActivity extends BaseActivity implements View.OnClickListener, LoadMoreListView.OnLoadMoreListener {
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.search_loading_data)
	TextView searchLoadingText;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.nodata_loading)
	RelativeLayout noDataLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.bd_edit_Search)
	EditText searchEdit;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.bd_delete_search)
	ImageView deleteButton;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.tvSearch)
	TextView searchButton;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.filmLv)
	LoadMoreListView filmListView;
	/**
	 * Footer row inflated in initViews; performSearch and onLoadMore detach it from the film list
	 * before each request.
	 */
	View footerView;
	/**
	 * Header of filmListView holding the cinema list, its title view and the more link, so these
	 * scroll together with the films.
	 */
	private LinearLayout headerLayout;
	View cinemaSearchView;

	FilmListAdapter2 filmAdapter;
	CinemaListAdapter cinemaAdapter;
	private String cityId;
	ListView cinemaListView;
	private String TAG = "BDFilmSearchActivity";
	TextView moreText;

	CinemaInfo2[] cinemas;
	/**
	 * Last search response kept for paging; onLoadMore dereferences it, so it must be set before
	 * the list can ask for another page.
	 */
	CinemaFilmPair searchResult;
	String keyword;
	int searchMode = 1;// 搜索状态 1是手动搜索 2是文字改变
	int sourceMode = 0;// 页面来源 0是搜索结果页面 1是首页
	/**
	 * 影片列表的分页
	 */
	int pageNo = 1;
	/**
	 * Set to true when a follow-up page is requested, and back to false when onLoadMore finds the
	 * film total reached.
	 */
	boolean isLoadingMore = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bd_film_search_activity);
		com.lidroid.xutils.ViewUtils.inject(this);
		if (getIntent() != null) {
			// cityId stays null if the extra is absent and is then sent as is with each request.
			cityId = getIntent().getStringExtra("cityId");
		}
		// initViews must run before bindListeners, because moreText and cinemaListView exist only
		// once the header has been inflated.
		initViews();
		bindListeners();
	}

	/**
	 * 初始化Views
	 */
	private void initViews() {

		ScreenUtil.showKeyboard(this, searchEdit);
		// 显示键盘
		if (this.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
			searchEdit.setFocusable(true);
			searchEdit.setFocusableInTouchMode(true);
			searchEdit.requestFocus();
			InputMethodManager imm = (InputMethodManager) searchEdit.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(searchEdit, 0);
		}
		LayoutInflater inflater = LayoutInflater.from(this);
		footerView = inflater.inflate(R.layout.list_foot_view, null);
		headerLayout = (LinearLayout) inflater.inflate(R.layout.film_search_layout_header, null);

		cinemaListView = (ListView) headerLayout.findViewById(R.id.cinemaLv);
		cinemaSearchView = headerLayout.findViewById(R.id.cinema_search_view);
		moreText = (TextView) headerLayout.findViewById(R.id.tvMore);
		cinemaAdapter = new CinemaListAdapter(this);
		cinemaListView.setAdapter(cinemaAdapter);

		filmAdapter = new FilmListAdapter2(this);
		filmListView.setAdapter(filmAdapter);

		// A ListView nested in another list's header shows all of its rows only when given a fixed
		// height, which adjustCinemaListHeight computes.
		filmListView.addHeaderView(headerLayout);
		// All result views start hidden until a search response is handled.
		cinemaListView.setVisibility(View.GONE);
		cinemaSearchView.setVisibility(View.GONE);
		moreText.setVisibility(View.GONE);
		filmListView.setVisibility(View.GONE);
	}

	/**
	 * 根据内容设置ListView高度
	 */
	final void adjustCinemaListHeight() {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = cinemaListView.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			// Each row is measured unconstrained. For example, 3 rows of 100px with a 2px divider
			// give 3 × 100 = 300, then 304 after the divider term below.
			for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
				// listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, cinemaListView);
				// 计算子项View 的宽高
				listItem.measure(0, 0);
				// 累加高度
				totalHeight += listItem.getMeasuredHeight();
			}
			// The summed row heights plus one divider between each pair of rows become a fixed
			// height. The cast below requires the parent to supply margin-capable layout params.
			ViewGroup.LayoutParams params = cinemaListView.getLayoutParams();
			params.height = totalHeight + cinemaListView.getDividerHeight() * (listAdapter.getCount() - 1);
			ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
			mlp.setMargins(0, 2, 0, 0);
			cinemaListView.setLayoutParams(params);
		}
	}

	/**
	 * 按影片列表页码搜索
	 * 
	 * @param pageNo
	 */
	private void loadPage(int pageNo) {
		// One request returns both result types: cinemas fixed at page 1 with 2 entries, and films
		// paged 10 at a time by pageNo.
		com.lidroid.xutils.http.RequestParams rp = new com.lidroid.xutils.http.RequestParams();
		rp.addBodyParameter("cityId", cityId);
		// The keyword is read from the edit box at call time, so later pages use whatever text it
		// holds then.
		rp.addBodyParameter("keyword", searchEdit.getText().toString().trim());
		rp.addBodyParameter("pageNoC", "1");
		rp.addBodyParameter("pageSizeC", "2");
		rp.addBodyParameter("pageNoF", pageNo + "");
		rp.addBodyParameter("pageSizeF", "10");
		LogUtils.debug(TAG, searchEdit.getText().toString().trim());
		HttpManager.post(ApiUrls.movieSearchUrl, rp, new FilmSearchCallback(this));
	}

	/**
	 * 绑定事件监听
	 */
	private void bindListeners() {
		searchButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		filmListView.setOnLoadMoreListener(this);
		moreText.setOnClickListener(this);
		searchLoadingText.setOnClickListener(this);
		cinemaListView.setOnItemClickListener(new SearchCinemaItemClickListener(this));
		filmListView.setOnItemClickListener(new SearchFilmItemClickListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchEdit.setOnKeyListener(new SearchKeyListener(this));
	}

	/**
	 * 执行搜索
	 */
	final void performSearch() {
		// The retry text is set to the request-error message up front, so when the offline branch
		// shows it, a tap on it retries.
		searchLoadingText.setText(R.string.reqeust_error);
		searchLoadingText.setVisibility(View.GONE);
		// With sourceMode 0 the search action only hides the keyboard and closes the page; no
		// request is sent.
		if (sourceMode == 0) {
			ScreenUtil.hideKeyboard(this, searchEdit);
			finish();
		} else {
			InputMethodManager imm = (InputMethodManager) BDFilmSearchActivity.this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
			// noDataLayout is shown before the request goes out and hidden again in the offline
			// branch.
			noDataLayout.setVisibility(View.VISIBLE);
			if (NetworkUtil.isNetworkConnected(BDFilmSearchActivity.this)) {
				cinemaListView.setVisibility(View.GONE);
				cinemaSearchView.setVisibility(View.GONE);
				moreText.setVisibility(View.GONE);
				filmListView.setVisibility(View.GONE);
				// A new search starts over: footer removed, page 1, and both adapters emptied so
				// results for the previous keyword do not mix in.
				filmListView.removeFooterView(footerView);
				pageNo = 1;
				filmAdapter.clear();
				cinemaAdapter.clear();
				loadPage(pageNo);
			} else {
				ToastUtil.show(R.string.checknetwork);
				cinemaListView.setVisibility(View.GONE);
				cinemaSearchView.setVisibility(View.GONE);
				moreText.setVisibility(View.GONE);
				filmListView.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.GONE);
				// Only the retry text stays visible, carrying the error message set above.
				searchLoadingText.setVisibility(View.VISIBLE);

			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bd_delete_search: {
			searchEdit.setText("");
			// Clearing the box switches searchMode to 2 and forces the keyboard up so typing can
			// resume at once.
			searchMode = 2;
			ScreenUtil.showKeyboard(this, searchEdit);
			InputMethodManager inputManager = (InputMethodManager) searchEdit.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			InputMethodManager inputManager2 = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(searchEdit, InputMethodManager.SHOW_FORCED);
		}
			break;
		case R.id.tvSearch:
			performSearch();
			break;
		case R.id.search_loading_data: {
			// A tap on the retry text resends the search unless the text is the no-results
			// message.
			if (!searchLoadingText.getText().toString().equals("抱歉，没有搜索到您指定的关键词")) {
				searchLoadingText.setVisibility(View.GONE);
				noDataLayout.setVisibility(View.VISIBLE);
				performSearch();
			}
		}
			break;
		case R.id.tvMore: {
			Intent intent = new Intent(BDFilmSearchActivity.this, BDSearchResultsActivity.class);
			intent.putExtra("cityId", cityId);
			// The result screen gets the current trimmed text of the box, not the last keyword
			// that was searched.
			intent.putExtra("keyword", searchEdit.getText().toString().trim());
			startActivity(intent);
		}
			break;
		}
	}

	@Override
	public void onLoadMore() {
		// When the response carried no film page data, another page is requested anyway.
		if (searchResult.getFilm() != null && searchResult.getFilm().getPage() != null) {
			// Paging stops once the pages asked for, 10 films each, hold the film total.
			if (searchResult.getFilm().getPage().getTotalCount() <= pageNo * 10) {
				isLoadingMore = false;
				filmListView.removeFooterView(footerView);
				filmListView.finishLoading();
			} else {
				pageNo++;
				isLoadingMore = true;
				filmListView.removeFooterView(footerView);
				loadPage(pageNo);
			}
		} else {
			pageNo++;
			isLoadingMore = true;
			filmListView.removeFooterView(footerView);
			loadPage(pageNo);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here pairs with onPageEnd in onPause under the same page name.
		MobclickAgent.onPageStart("com.caltevex.ticketapp.film.BDFilmSearchActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("com.caltevex.ticketapp.film.BDFilmSearchActivity");
	}

}
