package com.caltevex.ticketapp.film;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.d.a.d.d_2;
import com.d.a.e_2;
import com.caltevex.ticketapp.BaseActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.common.CacheUtil;
import com.caltevex.ticketapp.common.Urls;
import com.caltevex.ticketapp.model.Cinema;
import com.caltevex.ticketapp.net.HttpHelper;
import com.caltevex.ticketapp.net.ResponseHandler;
import com.caltevex.ticketapp.net.ResponseResult;
import com.caltevex.ticketapp.util.ClickUtil;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

/**
 *影院搜索结果
 */
public class BDSearchResults extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener{
	@com.d.a.g.a.d_2(a = R.id.titleLeft)
	private TextView titleLeftView;
	@com.d.a.g.a.d_2(a = R.id.titleText)
	private TextView titleTextView;
	@com.d.a.g.a.d_2(a = R.id.result_loading_data)
	TextView loadingDataView;
	@com.d.a.g.a.d_2(a = R.id.result_nodata_loading)
	RelativeLayout noDataLayout;
	@com.d.a.g.a.d_2(a = R.id.cinema_search_resutl_listview)
	PullRefreshAndLoadMoreListView resultListView;
	
	CinemaSearchAdapter adapter;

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
		e_2.a(this);
		footView = LayoutInflater.from(BDSearchResults.this).inflate(R.layout.list_foot_view, null);//脚布局
		
		
		if (getIntent() != null) {
			cityId = getIntent().getStringExtra("cityId");
			keyword = getIntent().getStringExtra("keyword");
		}
		// The no-data layout stays visible until the first response decides whether there are
		// rows.
		noDataLayout.setVisibility(View.VISIBLE);
		
		titleTextView.setText("搜索结果");
		titleLeftView.setOnClickListener(this);
		
		adapter = new CinemaSearchAdapter(BDSearchResults.this);
		resultListView.setAdapter(adapter);
		resultListView.setOnItemClickListener(this);
		
		initListeners();
		if(NetworkUtil.isConnected(BDSearchResults.this)){
			loadPage(pageNo);
		}else{
			ToastUtil.show(R.string.network_not_connected);
			// When offline at start, the clickable retry view is shown; its click runs in onClick.
			loadingDataView.setVisibility(View.VISIBLE);
		}
	}

	private void initListeners() {
		loadingDataView.setOnClickListener(this);
		resultListView.setOnRefreshListener(new PullRefreshAndLoadMoreListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if(!NetworkUtil.isConnected(BDSearchResults.this)){
					ToastUtil.show(R.string.network_not_connected);
					return;
				}
				// Refresh restarts from page 1 and drops the stored keyword; loadPage stores it
				// again before requesting.
				pageNo = 1;
				CacheUtil.clear(keyWordKey);
				loadPage(pageNo);
			}
		});
		resultListView.setOnLoadMoreListener(new PullRefreshAndLoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				if(!NetworkUtil.isConnected(BDSearchResults.this)){
					ToastUtil.show(R.string.network_not_connected);
					// The early return must still end the load-more state, or the list footer
					// stays stuck in loading.
					resultListView.onLoadMoreComplete();
					return;
				}
				pageNo++;
				loadPage(pageNo);
			}
		});
		
	}
	
	private void loadPage(final int pageNo){
		
		d_2 params = new d_2();
		params.d("cityId", cityId);
		params.d("keyword", keyword);
		// Cinema results are paged ten at a time through pageNoC; the F pair is sent with the same
		// fixed values on every request.
		params.d("pageNoC", pageNo + "");
		params.d("pageSizeC", "10");
		params.d("pageNoF", "0");
		params.d("pageSizeF", "1");
		CacheUtil.put(keyWordKey, keyword);
		HttpHelper.request(Urls.SEARCH_CINEMA, params, new ResponseHandler(){

			@Override
			public void onLoadStart(boolean isSuccess) {
				// An empty adapter means this is the first load, so the footer shows the plain
				// loading text rather than the load-more text.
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
					if(isPending){//下拉刷新
						adapter.setCinemaInfos(res.getDataListArray());
					}else{//上拉加载更多
						adapter.addCinemaInfos(res.getDataListArray());
					}
					// pageNo here is the parameter captured when the request was sent, not the
					// field; with pageNo 2 and a total of 2 pages, load-more is switched off.
					if(pageNo < res.getTotalPage()){
						resultListView.setIsLoadMore(true);
					}else{
						resultListView.setIsLoadMore(false);
						((TextView) footView.findViewById(R.id.loading_more_tv)).setText(errMsg);
					}
				}else{
					((TextView) footView.findViewById(R.id.loading_more_tv)).setText(errMsg);
				}
				// Both completion calls run whichever gesture started the request, so neither the
				// refresh nor the load-more indicator is left spinning.
				adapter.notifyDataSetChanged();
				resultListView.onRefreshComplete();
				resultListView.onLoadMoreComplete();
				// With no rows, the no-data layout is shown and the retry view is hidden.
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
		// Retry always restarts from page 1.
		case R.id.result_loading_data:
			if(!NetworkUtil.isConnected(BDSearchResults.this)){
				ToastUtil.show(R.string.network_not_connected);
				loadingDataView.setVisibility(View.VISIBLE);
			}else{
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

        // Taps that come too fast after the previous one are ignored, so the next screen opens
        // once.
        if(!ClickUtil.isFastDoubleClick(BDSearchResults.this)){//双击过滤
            Cinema date = (Cinema) resultListView.getItemAtPosition(position);
            if(date != null){
                Intent intent = new Intent(BDSearchResults.this, BDSelectFilmNumberActivity.class);
                intent.putExtra("areaNo", date.getAreaName());
                intent.putExtra("cinemaNo", date.getCinemaNo()+"");
                intent.putExtra("filmName", filmName);
                startActivity(intent);
            }
        }
	}

	
}
