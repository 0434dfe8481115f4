/*
 * Shows paged cinema search results for the city id and keyword passed in the launching intent.
 * Pull-to-refresh, load-more and the retry view all set the shared pageNo field and call loadPage,
 * which posts the search request. Its callback replaces the list for page 1 or appends for later
 * pages, turns load-more on or off from the total page count, and switches the empty layout.
 * Tapping a result opens BDSelectFilmNumberActivity for that cinema.
 */
package com.caltevex.ticketapp.film;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.ViewUtils;
import com.caltevex.ticketapp.BaseActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.common.CacheUtil;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.CinemaInfo2;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.net.ResponseHandler;
import com.caltevex.ticketapp.net.ResponseResult;
import com.caltevex.ticketapp.util.ClickGuard;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

/**
 *影院搜索结果
 */
public class BDSearchResults extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleLeft)
	private TextView titleLeftView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.titleText)
	private TextView titleTextView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.result_loading_data)
	TextView loadingDataView;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.result_nodata_loading)
	RelativeLayout noDataLayout;
	@com.lidroid.xutils.view.annotation.ViewInject(R.id.cinema_search_resutl_listview)
	PullRefreshAndLoadMoreListView resultListView;
	
	CinemaListAdapter adapter;

	private String cityId;
	private String keyword;
	private String filmName;
	View footView;
	private String keyWordKey = "keyWord";
	int pageNo = 1;
	boolean isLoading = false;
	boolean isPending = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_results);
		ViewUtils.inject(this);
		// The footer's loading_more_tv label is rewritten by the request callbacks to show load
		// state or the server message.
		footView = LayoutInflater.from(BDSearchResults.this).inflate(R.layout.list_foot_view, null);//脚布局
		
		
		// If either extra is missing, cityId or keyword stays null and is still sent as a request
		// parameter.
		if (getIntent() != null) {
			cityId = getIntent().getStringExtra("cityId");
			keyword = getIntent().getStringExtra("keyword");
		}
		// The empty layout stays visible until the first response shows whether any cinemas came
		// back.
		noDataLayout.setVisibility(View.VISIBLE);
		
		titleTextView.setText("搜索结果");
		titleLeftView.setOnClickListener(this);
		
		adapter = new CinemaListAdapter(BDSearchResults.this);
		resultListView.setAdapter(adapter);
		resultListView.setOnItemClickListener(this);
		
		initListeners();
		if(NetworkUtil.isConnected(BDSearchResults.this)){
			loadPage(pageNo);
		}else{
			ToastUtil.show(R.string.network_not_connected);
			loadingDataView.setVisibility(View.VISIBLE);
		}
	}

	private void initListeners() {
		loadingDataView.setOnClickListener(this);
		resultListView.setOnRefreshListener(new PullRefreshAndLoadMoreListView.RefreshListener() {

			@Override
			public void onRefresh() {
				if(!NetworkUtil.isConnected(BDSearchResults.this)){
					ToastUtil.show(R.string.network_not_connected);
					resultListView.onRefreshComplete();
					return;
				}
				// Refresh restarts at page 1 and clears the cached keyword; loadPage stores it
				// again before posting.
				pageNo = 1;
				CacheUtil.clear(keyWordKey);
				loadPage(pageNo);
			}
		});
		resultListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.LoadMoreListener() {

			@Override
			public void onLoadMore() {
				if(!NetworkUtil.isConnected(BDSearchResults.this)){
					ToastUtil.show(R.string.network_not_connected);
					resultListView.onLoadMoreComplete();
					return;
				}
				// The page is advanced before the request, and the failure branch of the callback
				// steps it back.
				pageNo++;
				loadPage(pageNo);
			}
		});
		
	}
	
	/**
	 * The parameter shadows the field. This final copy records which page the response belongs to,
	 * even if the field changes while the request is in flight.
	 */
	private void loadPage(final int pageNo){
		
		RequestParams params = new RequestParams();
		params.addBodyParameter("cityId", cityId);
		params.addBodyParameter("keyword", keyword);
		// Cinema results are paged 10 at a time, while film results are fixed at page 0 with size
		// 1.
		params.addBodyParameter("pageNoC", pageNo + "");
		params.addBodyParameter("pageSizeC", "10");
		params.addBodyParameter("pageNoF", "0");
		params.addBodyParameter("pageSizeF", "1");
		CacheUtil.put(keyWordKey, keyword);
		HttpManager.post(ApiUrls.movieSearchUrl, params, new ResponseHandler(){

			@Override
			public void onLoadStart(boolean isSuccess) {
				// The footer reads "loading" while the list is empty and "loading more" once it
				// has rows.
				if(adapter.getCount() <= 0){
					((TextView) footView.findViewById(R.id.loading_more_tv)).setText(R.string.common_loading);
				}else{
					((TextView) footView.findViewById(R.id.loading_more_tv)).setText(R.string.common_loading_more);
				}
				
			}

			@Override
			public void onLoadComplete(boolean isSuccess, int statusCode,
					String errMsg, ResponseResult res) {
				if(isSuccess){
					// Page 1 clears the adapter before adding, so a refresh replaces stale rows
					// instead of appending to them.
					if(pageNo == 1){//下拉刷新
						adapter.clear(); adapter.addCinemas(res.getDataListArray().toJavaList(CinemaInfo2.class).toArray(new CinemaInfo2[0]));
					}else{//上拉加载更多
						adapter.addCinemas(res.getDataListArray().toJavaList(CinemaInfo2.class).toArray(new CinemaInfo2[0]));
					}
					// With a total of 3 pages, pages 1 and 2 keep load-more enabled. Page 3
					// disables it and shows errMsg in the footer.
					if(pageNo < res.getTotalPage()){
						resultListView.setIsLoadMore(true);
					}else{
						resultListView.setIsLoadMore(false);
						((TextView) footView.findViewById(R.id.loading_more_tv)).setText(errMsg);
					}
				}else{
					((TextView) footView.findViewById(R.id.loading_more_tv)).setText(errMsg);
					// The rollback happens only if the field still equals this request's page. For
					// example, a failed page 3 sets the field to 2, so the next load-more asks for
					// 3 again. If a refresh has already reset the field to 1, it is left
					// unchanged.
					if(pageNo > 1 && BDSearchResults.this.pageNo == pageNo){
						BDSearchResults.this.pageNo = pageNo - 1;
					}
				}
				adapter.notifyDataSetChanged();
				// Both completion calls run because either gesture could have started the request,
				// and each spinner must be stopped.
				resultListView.onRefreshComplete();
				resultListView.onLoadMoreComplete();
				// With no rows, the empty layout replaces the tap-to-retry view.
				if(adapter.getCount() <= 0){
					noDataLayout.setVisibility(View.VISIBLE);
					loadingDataView.setVisibility(View.GONE);
				}else{
					noDataLayout.setVisibility(View.GONE);
				}
				
			}
			
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titleLeft:
			finish();
			break;
		case R.id.result_loading_data:
			if(!NetworkUtil.isConnected(BDSearchResults.this)){
				ToastUtil.show(R.string.network_not_connected);
				loadingDataView.setVisibility(View.VISIBLE);
			}else{
				// Retry restarts from page 1 and shows the empty layout until the response
				// arrives.
				noDataLayout.setVisibility(View.VISIBLE);
				pageNo = 1;
				loadPage(pageNo);
			}
			
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Rapid repeated taps are filtered so a single cinema does not open several activities.
        if(!ClickGuard.isFastDoubleClick()){//双击过滤
            CinemaInfo2 cinema = (CinemaInfo2) resultListView.getItemAtPosition(position);
            if(cinema != null){
                Intent intent = new Intent(BDSearchResults.this, BDSelectFilmNumberActivity.class);
                // Numbers are appended to "" so they are passed as String extras.
                intent.putExtra("areaNo", cinema.getAreaNo()+"");
                intent.putExtra("cinemaNo", cinema.getCinemaNo()+"");
                intent.putExtra("filmName", filmName);
                startActivity(intent);
            }
        }
	}

	
}
