/*
 * Shows the user's e-wallet trade records as a paged list with pull-to-refresh and load-more.
 * Every load goes through loadRecords, which checks the network and then either posts a page
 * request through requestRecords or sends the handler message 8 and unwinds the paging state.
 * currentPage, isRefreshing and isLoadingMore are shared between the list callbacks, loadRecords
 * and the callback and handler objects that are built with this fragment. onRefresh resets paging
 * to page 1, while onLoadMore advances it by one before loading.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.caltevex.ticketapp.adapter.EWalletRecordAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.LoginHelper;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView.LoadMoreListener;
import com.caltevex.ticketapp.widget.PullToRefreshListView.RefreshListener;

public class EWalletRecordsFragment extends Fragment
		implements LoginHelper.LoginTimeOutListener, LoadMoreListener, RefreshListener {

	/**
	 * The empty, error and list views all start hidden in onViewCreated.
	 */
	TextView emptyTextView;
	TextView errorTextView;
	PullRefreshAndLoadMoreListView recordsListView;

	/**
	 * Inflated without a parent so it can be attached to the list later; onRefresh and onLoadMore
	 * both remove it before a new request.
	 */
	View footerView;

	EWalletRecordAdapter recordsAdapter;

	/**
	 * Each flag marks which kind of request is in flight, and loadRecords clears both on the
	 * offline path.
	 */
	boolean isRefreshing = false;
	boolean isLoadingMore = false;
	/**
	 * One-based page number, sent as currentNo.
	 */
	int currentPage = 1;
	private int pageSize = 10;
	
	/**
	 * Built with this fragment; loadRecords sends it message 8 when there is no network.
	 */
	Handler handler = new RecordsStatusHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated here because the inflater is only available in this callback.
		footerView = inflater.inflate(R.layout.list_foot_view, null);
		return inflater.inflate(R.layout.fragment_trade_records, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		emptyTextView = (TextView) view.findViewById(R.id.tv_wallet_records_is_null);
		errorTextView = (TextView) view.findViewById(R.id.tv_e_wallet_reqeust_error);
		recordsListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.lv_e_wallet_trade_records);
		
		//默认隐藏
		emptyTextView.setVisibility(View.GONE);
		recordsListView.setVisibility(View.GONE);
		errorTextView.setVisibility(View.GONE);

		recordsAdapter = new EWalletRecordAdapter(getActivity());
		recordsListView.setAdapter(recordsAdapter);

		recordsListView.setOnRefreshListener(this);
		recordsListView.setOnLoadMoreListener(this);
		// The error text doubles as a retry control.
		errorTextView.setOnClickListener(new RecordsRetryListener(this));

		// The first load asks for page 1 with neither flag set.
		loadRecords();
	}

	private void requestRecords() {
		RequestParams params = new RequestParams();
		// Numbers are sent as strings, so page 3 becomes "3".
		params.addBodyParameter("currentNo", "" + currentPage);
		params.addBodyParameter("pageSize", "" + pageSize);
		params.addBodyParameter("nc", "60");
		// The reply arrives asynchronously in RecordsCallback, which holds this fragment.
		HttpManager.post(ApiUrls.walletPaymentUrl, params, new RecordsCallback(this));
	}

	final void loadRecords() {
		if (NetworkUtil.isNetworkConnected(getActivity())) {
			requestRecords();
		} else {
			handler.sendEmptyMessage(8);
			// For example, load more at page 2 raises it to 3, and going offline lowers it back to
			// 2, so the next scroll asks for 3 again. A refresh stays on page 1.
			if (isLoadingMore && currentPage > 1) {
				currentPage--;
			}
			isRefreshing = false;
			isLoadingMore = false;
			// Both completion calls run whichever action started the load, so neither indicator is
			// left spinning.
			recordsListView.onRefreshComplete();
			recordsListView.onLoadComplete();
		}
	}

	@Override
	public void onRefresh() {
		recordsListView.removeFooterView(footerView);
		// Re-registers load more so paging can resume after a refresh.
		recordsListView.setOnLoadMoreListener(this);

		isRefreshing = true;
		currentPage = 1;
		loadRecords();
	}

	@Override
	public void onLoadMore() {
		// The page number is raised before the request and is lowered again in loadRecords if the
		// device is offline.
		currentPage++;
		isLoadingMore = true;
		recordsListView.removeFooterView(footerView);
		loadRecords();
	}

	@Override
	public void loginTimeOut(int timeOutType) {
		// Type 0 retries the load, 1 shows a retry toast, and 2 opens LoginActivity for a result
		// with request code 7. Other values are ignored.
		switch (timeOutType) {
		case 0:
			loadRecords();
			break;
		case 1:
			ToastUtil.show("登陆超时 请重试");
			break;
		case 2:
			startActivityForResult(new Intent(getActivity(), LoginActivity.class), 7);
			break;
		default:
			break;
		}
	}
	
}
