/*
 * Handles the wallet records response for the records fragment: it updates the adapter, paging
 * flags and list footer, then tells the fragment's handler which view to show, with message 2 for
 * the list, 4 for the empty text and 8 for the error text. When the wallet is reported as not
 * open, the first setup step is opened and this screen finishes.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.WalletRecords;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.LoginHelper;
import com.caltevex.ticketapp.util.ToastUtil;

class RecordsCallback implements HttpCallback{

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<WalletRecords> r = JSON.parseObject(response.result, new RecordsRequestCallback(this));
		
        WalletRecords result = r.getData();
        // A null result or a null record array leaves the screen untouched here.
        if (null != result && null != result.getRecords()) {
        	// A missing wallet object is treated like an open one.
        	if(result.getWallet()==null || result.getWallet().getIsOpen()==1){
        		((EWalletActivity)fragment.getActivity()).mLoading.setVisibility(View.GONE);
        		if(result.getWallet()!=null){
        			EWalletActivity.getInstance().setSurplus(result.getWallet().getSurplus());
        		}
        		if (result.getRecords().length > 0) {
        			if (fragment.isRefreshing) {
        				fragment.isRefreshing = false;
        			}
        			// Whether currentPage is 1 is passed to setItems along with this batch.
        			fragment.recordsAdapter.setItems(result.getRecords(), fragment.currentPage == 1);
        		} else {
        			// An empty batch while loading more means the last page was passed: the page
        			// counter is rolled back, for example from 3 to 2, and load-more is switched
        			// off by clearing its listener.
        			if (fragment.isLoadingMore) {
        				fragment.currentPage = fragment.currentPage - 1;
        				fragment.isLoadingMore = false;
        				fragment.recordsListView.onNoMoreData();
        				fragment.recordsListView.removeFooterView(fragment.footerView);
        				fragment.recordsListView.addFooterView(fragment.footerView);
        				fragment.recordsListView.setOnLoadMoreListener(null);
        			}	
        		}
        		// The view chosen depends on everything the adapter holds, not only on this batch.
        		if (fragment.recordsAdapter.getItems().size() > 0) {
        			fragment.handler.sendEmptyMessage(2);
        		} else {
        			fragment.handler.sendEmptyMessage(4);
        		}
        		fragment.recordsAdapter.notifyDataSetChanged(); 
        	}else{
    			Intent intent=new Intent(fragment.getActivity(),EWalletStepOneActivity.class);
    			fragment.getActivity().startActivity(intent);
    			fragment.getActivity().finish();
        	}
        }
	}

	@Override
	public void onFailure2(ApiError error, String message) {
		// A failure keeps records already shown visible and shows the error view only when the
		// list is empty.
		if (fragment.recordsAdapter.getItems().size() > 0) {
			fragment.handler.sendEmptyMessage(2);

		} else {
			fragment.handler.sendEmptyMessage(8);		
		}
		if (error.getCode() == 20001) {
			LoginHelper.login(fragment.getActivity(), fragment);
		} else {
			ToastUtil.show(message);
		}
	}

	@Override
	public void onFinish2() {
		fragment.recordsListView.onRefreshComplete();
		fragment.recordsListView.onLoadMoreComplete();
	}

	final EWalletRecordsFragment fragment;

	RecordsCallback(EWalletRecordsFragment fragment){
		this.fragment = fragment;
	}
	}
