/*
 * Handles the product detail response for ProductActivityFormer. It parses the response into
 * ApiResponse<ProductDetail> through ProductDetailRequest, stores the detail and the product on
 * the activity, and then fills the screen. productInfo is set before onCountDownResult reads its
 * rob-ticket flag and time. The question list, city list, rush records and the seat-status request
 * come next. A null body or a failure reveals the no-data text, and onFinish2 dismisses the
 * loading dialog.
 */
package com.caltevex.ticketapp;

import android.view.View;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ProductDetail;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.DialogUtils;

class ProductDetailCallback implements HttpCallback {
	
	final ProductActivityFormer activity;

	ProductDetailCallback(ProductActivityFormer activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<ProductDetail> respResult = JSON.parseObject(response.result,
				new ProductDetailRequest(this));
		ProductDetail data = respResult.getData();
		// This runs for every successful response, even when data turns out to be null.
		activity.loadProductDetail();
		if (data != null) {
			activity.productDetail = respResult.getData();
			if (data.getProduct() != null) {
				activity.productInfo = data.getProduct();
				// A null or 0 max seat count keeps the activity's previous maxSeatCount.
				if (data.getProduct().getMaxseatcount() != null
						&& data.getProduct().getMaxseatcount() != 0) {
					activity.maxSeatCount = data.getProduct().getMaxseatcount();
				}
				// The response's server timestamp goes to onCountDownResult together with the
				// product's rob-ticket flag and time.
				String timestamp = respResult.getResult().getTimestamp();
				activity.bindProductInfo();
				activity.onCountDownResult(activity.productInfo.getIsRobTicket(),
						timestamp, (activity.productInfo.getRobTicketTime()));

				// 显示Asks
				if (data.getAsks() != null && data.getAsks().length > 0) {
					// The adapter is cleared before adding, so a repeated load replaces the
					// questions instead of appending to them.
					activity.adapter.clear();
					activity.onlineQuestions = data.getAsks();
					activity.adapter.addItems(data.getAsks(), activity);
					activity.askListView.setVisibility(View.VISIBLE);
				} else {
					activity.askListView.setVisibility(View.GONE);
				}

				if (data.getProduct().getCircularProducts() != null) {
					// 显示城市
					if (!activity.cityPicked) {
						// The city list is only built while no city has been picked; after a pick,
						// the address views are left as they are.
						activity.showCityList(data.getProduct()
								.getCircularProducts());
					}
				} else {
					activity.playAddressLayout.setVisibility(View.GONE);
					activity.citysText.setVisibility(View.GONE);
				}
				// Scrolls back to the top once the content has been replaced.
				activity.scrollView.smoothScrollTo(0, 0);

				if (data.getRecords() != null && data.getRecords().length > 0) {
					// An empty or null records array keeps any earlier rushGroups.
					activity.rushGroups = data.getRecords();
				}

				// These views are hidden on every load; only rob-seat products then go on to
				// request the seat status.
				activity.firstPayLayout.setVisibility(View.GONE);
				activity.qzStatusLayout.setVisibility(View.GONE);
				activity.xfxqCountDownTopLayout.setVisibility(View.GONE);
				activity.xfxqStatusImage.setVisibility(View.GONE);
				if (activity.productDetail.getRobSeatProduct()) {
					activity.requestSeatStatus();
				}
			}
		} else {
			activity.noDataText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure2(ApiError error, String msg) {
		activity.noDataText.setVisibility(View.VISIBLE);
		// Code 20001 opens the login dialog, 10013 closes the screen before the toast, and any
		// other code only shows the toast.
		if (error.getCode() == 20001) {
			activity.showLoginDialog();
		} else if (error.getCode() == 10013) {
			activity.finish();
			ToastUtil.show(msg);
		} else {
			ToastUtil.show(msg);
		}
	}

	@Override
	public void onFinish2() {
		// Runs after both success and failure to close the loading dialog.
		DialogUtils.dismissDialog(activity.loadingDialog);
	}
	
}
