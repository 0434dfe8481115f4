/*
 * Handles the reply to an order delete or refund request from PalaceOrderDetailActivity, and
 * canDelete decides which of the two the reply is read as. Result code 0 toasts success and closes
 * the related screens. For a refund it first hides the bottom and pay layouts and sets the status
 * text to refunded. Failures toast the server message. Code 20001 flags the action to retry and
 * calls checkLogin, and 20160221 also hides the pay layout.
 */
package com.caltevex.ticketapp.palace;

import android.view.View;

import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.DailyInventory;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;
import com.lidroid.xutils.http.ResponseInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

class OrderDetailDeleteCallback implements HttpCallback {
	final PalaceOrderDetailActivity activity;

	OrderDetailDeleteCallback(PalaceOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> objectResponse) {
        String result = objectResponse.result;
        ApiResponse<DailyInventory> response = JSON.parseObject(result, new OrderDetailDeleteResponseType(this), new Feature[0]);
		// Any nonzero result code leaves the screen as it is and shows no message.
		if (response.getResult().getCode() == 0) {
			if (activity.canDelete) {
				ToastUtil.show("删除成功");
                activity.finishRelatedActivities();
			} else {
				ToastUtil.show("申请退款成功");
                activity.bottomLayout.setVisibility(View.GONE);
                activity.payLayout.setVisibility(View.GONE);
                activity.orderStatusText.setText("退款成功");
                activity.finishRelatedActivities();
			}
		}
	}

	@Override
	public void onFailure2(ApiError apiError, String errorMessage) {
		if (apiError.getCode() == 20001) {
			// The conditions assign as well as test; they mark the action to repeat after login
			if (activity.canRefund = !activity.canDelete) {
                activity.retryRefundApply = true;
			} else if (activity.canDelete = true) {
                activity.retryDelete = true;
			}
            activity.checkLogin();
		}
		if (apiError.getCode() == 20160221) {
            activity.payLayout.setVisibility(View.GONE);
		}
		ToastUtil.show(errorMessage);
	}

	@Override
	public void onFinish2() {

	}
}
