/*
 * Loads the performance and price list for the count selection screen and seeds the activity's
 * state from it. On success it sets currentTime from the server timestamp and stores ticketPrices.
 * It then picks and shows the default price group of the first performance, starts the timer, and
 * copies the limit and real-name info before building the price list. An empty list only shows the
 * sold-out toast, and a 20001 failure also opens the login dialog. onFinish2 hides the loading and
 * no-data layouts in every case.
 */
package com.caltevex.ticketapp;

import android.view.View;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.PerformanceInfo;
import com.caltevex.ticketapp.model.PlayPriceInfo;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.DateUtil;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.List;

class ProductNumSelectLoadCallback implements HttpCallback {

	final ProductNumSelectActivity activity;

	ProductNumSelectLoadCallback(ProductNumSelectActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<List<PerformanceInfo>> respResult = JSON
				.parseObject(response.result,
						new ProductNumSelectLoadRequest(this));
		List<PerformanceInfo> data = respResult.getData();
		if (data != null && data.size() > 0) {
			String timestamp = respResult.getResult().getTimestamp();
			// This must be set before the loop, which compares each entry's begin time with
			// currentTime.
			activity.currentTime = DateUtil.parseTime(timestamp);
			activity.ticketPrices = data
					.toArray(new PerformanceInfo[] {});
			// Only the first performance's prices are scanned. The scan reads selectedGroup and
			// selectableCount as they are on the activity, and a selectedGroup of -1 means nothing
			// has been chosen yet.
			if (activity.ticketPrices[0].getPrices() != null) {
				PlayPriceInfo[] prices = activity.ticketPrices[0].getPrices();
				for (int i = 0; i < prices.length; i++) {
					// Status 1 or 4 with nonzero num counts as selectable. The first one is
					// chosen, unless it has an open-ticket flag and its begin time is not yet past
					// currentTime. In that case selectableCount resets to 0 so the next candidate is
					// tried. For example, statuses [2, 1 (opens later), 4] select index 2.
					if ((prices[i].getStatus() == 1 || prices[i].getStatus() == 4)
							&& prices[i].getNum() != 0) {
						activity.selectableCount++;
						if (activity.selectableCount == 1) {
							if (prices[i].getIsOpenTicket() != null) {
								if (prices[i].getBegin_ticketti_time()
										- activity.currentTime < 0) {
									activity.selectedGroup = i;
								} else
									activity.selectableCount = 0;
							} else {

								activity.selectedGroup = i;
							}
						}
					}
					// After the last entry, if nothing qualified, group 0 is used, so a list with
					// no selectable entry falls back to its first group; for example, all statuses
					// 2 give index 0.
					if (i == prices.length - 1 && activity.selectedGroup == -1) {
						activity.selectedGroup = 0;
					}
				}
			}

			// 默认选中某一组
			if (activity.ticketPrices[0].getPrices() != null
					&& activity.ticketPrices[0].getPrices().length > 0) {
				activity.showProduct(activity.ticketPrices[0].getPrices()[activity.selectedGroup]);
			}
			activity.startTimer();

			// The limit mode and the can-buy message come from the first performance and are set
			// before setupPriceList runs.
			activity.buyLimitMode = activity.ticketPrices[0].getIsLimit_product();
			activity.canBuyStatus = activity.ticketPrices[0]
					.getLimitBuyMessage_product();
			activity.setupPriceList();
			// The real-name hint only appears when its message is non-empty; limitHint and
			// limitHintText keep the message and title on the activity.
			if (activity.ticketPrices[0].getTrueNameBuyMessage() != null
					&& activity.ticketPrices[0].getTrueNameBuyMessage().length() > 0) {
				activity.tvPurchasingOrRealname.setVisibility(View.VISIBLE);
				activity.tvPurchasingOrRealname.setText(activity.ticketPrices[0]
						.getPaperworktitle());
				activity.limitHint = activity.ticketPrices[0].getTrueNameBuyMessage();
				activity.limitHintText = activity.ticketPrices[0].getPaperworktitle();
			}
		} else {
			ToastUtil.showResource(R.string.ticket_sell_out);
		}
	}

	@Override
	public void onFailure2(ApiError error, String message) {
		// The login code still goes on to the load-failed toast below.
		if (error.getCode() == 20001) {
			activity.showLoginDialog();
		}
		ToastUtil.showResource(R.string.maybe_know_load_failed);
	}

	@Override
	public void onFinish2() {
		activity.rlLoading.setVisibility(View.GONE);
		activity.rlNodata.setVisibility(View.GONE);
	}

}
