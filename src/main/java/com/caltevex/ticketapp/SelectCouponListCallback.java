/*
 * Loads pages of usable coupons into the fragment. Page 1 replaces coupons and later pages append.
 * The handler then gets 0, pageNo advances, pageSize is taken from the reply, and the adapter is
 * refreshed. An empty page shows the empty text when nothing has loaded yet and a no-more toast
 * otherwise. onFinish2 dismisses the dialog, removes the footer when pageNo is not 1, and hides
 * loading. Failures send 4 and route error 20001 to login.
 */
package com.caltevex.ticketapp;

import java.util.List;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;
import com.alibaba.fastjson.JSON;
import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PagedResult;
import com.caltevex.ticketapp.model.UsableCoupon;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.LoginHelper;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.DialogUtils;

class SelectCouponListCallback implements HttpCallback {
	final SelectCouponFragment fragment;

	SelectCouponListCallback(final SelectCouponFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		ApiResponse<PagedResult<List<UsableCoupon>>> apiResponse = JSON.parseObject(
				responseInfo.result, new SelectCouponListType(this));
		PagedResult<List<UsableCoupon>> list = apiResponse.getData();
		if (list == null || list.getRecords() == null) {
			return;
		}
		List<UsableCoupon> records = list.getRecords();
		if (records.size() == 0) {
			// A null coupons list means no page has loaded yet, so the empty state is shown
			// instead of the toast.
			if (fragment.coupons == null) {
				fragment.handler.sendEmptyMessage(4);
			} else {
				ToastUtil.show("没有更多的现金券了");
			}
		} else {
			LogUtils.debug("SelectCouponFragment", "pageNo-->" + fragment.pageNo);
			if (fragment.pageNo == 1) {
				fragment.coupons = records;
			} else {
				// Later pages extend the list set by page 1 in place, so the adapter sees the
				// combined records.
				fragment.coupons.addAll(records);// coupons我的现金券的集合
			}
			fragment.handler.sendEmptyMessage(0);
			// pageNo advances only after a non-empty page; for example, page 1 with 10 records
			// sets coupons and moves pageNo to 2, while an empty reply leaves it unchanged.
			fragment.pageNo++;
			fragment.pageSize = list.getPage().getPageSize();
			fragment.adapter.notifyDataSetChanged();
			fragment.noDataLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFinish2() {// 请求完毕 关闭对话框
		DialogUtils.dismissDialog(fragment.dialog);
		if (fragment.pageNo != 1) {
			fragment.couponList.removeFooter();
		}
		fragment.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onFailure2(ApiError error, String msg) {
		// 根据json 解析的结果code 来判断用户登陆状态
		fragment.handler.sendEmptyMessage(4);
		if (error.getCode() == 20001) {
			LoginHelper.login(fragment.getActivity(), fragment);
		} else {
			ToastUtil.show(msg);
		}
	}

}
