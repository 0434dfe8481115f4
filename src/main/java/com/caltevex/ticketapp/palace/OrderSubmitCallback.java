/*
 * Handles the reply to submitting a new order from PalaceOrderSubmitActivity. A reply with an
 * order_sign starts payment through runInBackground; otherwise both the server message and the
 * payment-failed text are toasted. Separately, a non-empty noList marks each tourist whose ID
 * matches an entry with result 2 through setLegal(1). The tourist list is then rebound so the
 * marks show, and the loading dialog is dismissed. onFinish2 dismisses that dialog as well, and
 * every dismiss is guarded against a null loadingDialog.
 */
package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.OrderNoResult;
import com.caltevex.ticketapp.model.OrderSubmitResult;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.Tourist;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.util.ArrayList;
import java.util.List;

class OrderSubmitCallback implements HttpCallback {
	final PalaceOrderSubmitActivity activity;

	OrderSubmitCallback(PalaceOrderSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> objectResponse) {
        String result = objectResponse.result;
        ApiResponse<OrderSubmitResult> response = JSON.parseObject(result, new OrderSubmitResponseType(this), new Feature[0]);
        OrderSubmitResult inputResult = response.getData();
        if (inputResult != null && inputResult.getOrder_sign() != null) {
			activity.runInBackground(inputResult.getOrder_sign());
		} else {
			ToastUtil.show(response.getResult().getMessage());
			ToastUtil.show(R.string.text_payment_failed);
		}
		// This check runs after either branch above, so one reply can both start payment and flag
		// rejected IDs.
		if (inputResult != null && inputResult.getNoList() != null && inputResult.getNoList().size() > 0) {
			ToastUtil.show("游客信息中存在错误证件");
			List<Tourist> temp_tourist_list = new ArrayList<Tourist>();
			if (inputResult.getNoList() != null) {
				List<OrderNoResult> noList = inputResult.getNoList();
				for (int i = 0; i < noList.size(); i++) {
					if (noList.get(i).getResult() == 2) {
						String invalid_id = noList.get(i).getNo();
						// Matching uses exact string equality on the ID. An ID listed twice in
						// noList simply marks the same tourist again.
						for (int j = 0; j < activity.tourists.size(); j++) {
							if (invalid_id.equals(activity.tourists.get(j).getID())) {
								activity.tourists.get(j).setLegal(1);
							}
						}
					}
				}
			}
			// Setting the adapter again makes the list view redraw its rows with the updated legal
			// flags.
			activity.touristAdapter.setData(activity.tourists);
			activity.touristListView.setAdapter(activity.touristAdapter);
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
		}
	}

	@Override
	public void onFailure2(ApiError apiError, String errorMessage) {
		// 20001 sets retryPay before checkLogin. 1000077 opens the result screen with no toast.
		// Any other code toasts, dismisses the dialog and also opens the result screen.
		if (apiError.getCode() == 20001) {
			activity.retryPay = true;
			activity.checkLogin();
		} else if (apiError.getCode() == 1000077) {
			activity.startPayResult();
		} else {
			ToastUtil.show(errorMessage);
			if (activity.loadingDialog != null) {
				activity.loadingDialog.dismiss();
			}
			activity.startPayResult();
		}
	}

	@Override
	public void onFinish2() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}
}
