/*
 * Fills OrderDetailActivity from the order-detail reply, which it parses twice. The first pass
 * goes through OrderDetailTypeToken into the OrderConfig kept as orderExtraInfo. The second reads
 * a raw fastjson tree to build seatGroups from idCardsAndSeats. The order inside orderExtraInfo
 * then drives the detail views, seat-grab info, countdown, buttons, invoice and payment-way views,
 * and the order item is reported through PassParameter. Failure shows the no-data layout and then
 * either the login dialog or a toast.
 */
package com.caltevex.ticketapp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.GrabOrder;
import com.caltevex.ticketapp.model.OrderConfig;
import com.caltevex.ticketapp.model.PassengerTicket;
import com.caltevex.ticketapp.model.PassengerTicketList;
import com.caltevex.ticketapp.util.DateUtil;
import com.caltevex.ticketapp.util.ToastUtil;

import symeto.appdataanalysis.entity.PassParameter;

class OrderDetailCallback implements XUtilsCallback {

	final OrderDetailActivity activity;

	OrderDetailCallback(OrderDetailActivity activity) {

		this.activity = activity;

	}

	@Override
	public void onSuccess(String result) {

		ApiResponse<OrderConfig> response = JSON.parseObject(result, new OrderDetailTypeToken(
				this));

		activity.orderExtraInfo = response.getData();
		// This method only ever makes the remark layout visible; it never hides it.
		if (activity.orderExtraInfo != null && activity.orderExtraInfo.isShowRemarks()) {
			activity.remarkLayout.setVisibility(View.VISIBLE);

		}

		try {
			// The result is discarded. It throws JSONException when data or order is missing,
			// which jumps to the catch before seatGroups is touched.
			new JSONObject(result).getJSONObject("data")
					.getJSONObject("order");

			com.alibaba.fastjson.JSONObject orderJson = com.alibaba.fastjson.JSONObject
					.parseObject(result).getJSONObject("data").getJSONObject("order");
			// Only the first element of idCardsAndSeats is read, as a map from group key to a list
			// of passenger entries. For example {"A":[{...},{...}]} becomes seatGroups["A"]
			// holding two PassengerTicket items.
			JSONArray groups = orderJson
					.getJSONArray("idCardsAndSeats");
			if (groups != null) {

				// An empty array makes get(0) throw, and the catch then leaves seatGroups as it
				// was before this call.
				Map map = (Map) groups.get(0);

				// seatGroups is replaced, not merged, on each parse that gets this far.
				activity.seatGroups = new HashMap<String, PassengerTicketList>();
				for (String key : (Set<String>) map.keySet()) {

					List<Map> arrays = (List<Map>) map.get(key);

					ArrayList<PassengerTicket> items = new ArrayList<PassengerTicket>();

					for (int i = 0; i < arrays.size(); i++) {
						Map entry = arrays.get(i);

						PassengerTicket item = new PassengerTicket();
						item.setPaperworkNo((String) entry.get("paperworkNo"));
						item.setPaperworkType((Integer) entry.get("paperworkType"));
						// Going through toString parses the price whether fastjson produced an
						// Integer, a BigDecimal or a String. A missing price throws, leaving
						// seatGroups with only the groups finished before it.
						item.setPrince(Float.parseFloat(entry.get("price").toString()));
						item.setSeatInfo((String) entry.get("seatInfo"));
						item.setUserName((String) entry.get("userName"));
						items.add(item);
					}

					PassengerTicketList seatAndIdCards = new PassengerTicketList();

					seatAndIdCards.setSeatAndIdCards(items);

					activity.seatGroups.put(key, seatAndIdCards);
				}

			}

		} catch (Exception e) {
			// Failures in the seat grouping are only logged, and the detail display below still
			// runs from orderExtraInfo.
			e.printStackTrace();
		}

		if (activity.orderExtraInfo != null) {
			activity.detailOrderInfo = activity.orderExtraInfo
					.getOrder();
			GrabOrder grabOrder = activity.orderExtraInfo.getGrab_order();

			// An OrderConfig without an order shows the no-data layout and returns before any
			// detail view is filled.
			if (activity.detailOrderInfo == null) {
				activity.noDataLayout.setVisibility(View.VISIBLE);
				activity.loadingLayout.setVisibility(View.GONE);
				return;
			}

			activity.showOrderDetails(activity.detailOrderInfo);

			if (grabOrder != null) {
				activity.updateSeatGrabInfo(grabOrder);
			}
			activity.cashCouponInfo = activity.detailOrderInfo
					.getUse_cashcoupon_message();

			int orderStatus = activity.detailOrderInfo.getStatus();

			activity.orderStatus = activity.detailOrderInfo.getStatusStr();
			activity.orderStatusText.setText(activity.orderStatus);
			// "Now" for the countdown is the reply's timestamp, not the device clock.
			String timestamp = response.getResult().getTimestamp();
			String createdTime = activity.orderExtraInfo.getOrder()
					.getCreatetime();
			long nowTime = DateUtil.parseTime(timestamp);
			// The pay-time limit comes from the first order detail's product only.
			int leftTime = activity.detailOrderInfo.getOrderDetails()[0]
					.getProductPlay().getProduct().getPayTimeLimit(); // 订单可支付时间，单位分钟
			// The minute limit is converted to milliseconds and added to the creation time. Take a
			// 15-minute limit with creation time T: endTime is T + 900000. If now is T + 600000,
			// the countdown below is 300000, and a negative countdown means the window has passed.
			long endTime = DateUtil.parseTime(createdTime) + leftTime * 60
					* 1000;

			int payStatus = activity.detailOrderInfo.getPayment()
					.getPaystatus(); // 支付状态

			long countdown = endTime - nowTime;

			if (2 == payStatus) {
				// A paid order asks for its red envelope. The rest of this method still runs.
				activity.loadRedEnvelopeInfo();
			}

			// Runs for paid orders too, after the red-envelope request has been started.
			activity.updateCountdownState(
					activity.detailOrderInfo.getOrderId(), leftTime, countdown,
					orderStatus, payStatus);
			// The order item is reported with the first detail's price and count as strings and an
			// empty fourth argument.
			PassParameter passParameter = new PassParameter(activity);
			passParameter
					.appAddorderitem(
							activity.detailOrderInfo.getOrderId() + "",
							activity.productId + "",
							activity.detailOrderInfo.getOrderDetails()[0]
									.getPrice() + "",
							"",
							activity.detailOrderInfo.getOrderDetails()[0]
									.getNum() + "");
			// hidePayWay is called last, after applyPayWayVisibility has applied the order's
			// payment type.
			activity.updateOrderButtons(activity.detailOrderInfo);
			// 显示发票相关的信息
			activity.showInvoiceInfo(activity.detailOrderInfo);
			activity.applyPayWayVisibility(activity.detailOrderInfo
					.getPaymentType());
			// 更新支付方式视图
			activity.hidePayWay();
		}

	}

	@Override
	public void onFailure(ApiError error, String failureMsg) {
		activity.loadingLayout.setVisibility(View.GONE);
		activity.noDataLayout.setVisibility(View.VISIBLE);
		// Code 20001 opens the login dialog; every other code shows the server's failure message.
		if (error.getCode() == 20001) {
			activity.showLoginDialog();
		} else {
			ToastUtil.show(failureMsg);
		}
	}

	@Override
	public void onFinish() {
		// onSuccess hides loading itself only when the order is missing, so otherwise this handler
		// is what hides it.
		activity.loadingLayout.setVisibility(View.GONE);

	}

}
