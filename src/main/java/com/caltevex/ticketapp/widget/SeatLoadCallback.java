/*
 * HTTP callback for SeatSelectDialog's server time request. On success it parses the time, stores
 * it as the dialog's serverTime and refills the adapter with the held seats. It then marks the
 * rows that wait for a start time, resets the elapsed time and starts a new ticker thread. Failure
 * dismisses the dialog.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ProductDetail;
import com.caltevex.ticketapp.model.ServerTimeData;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.TicketHelper;

import java.util.ArrayList;

class SeatLoadCallback implements HttpCallback {
	final SeatSelectDialog dialog;
	final Context context;
	final ProductDetail productDetail;
	
	SeatLoadCallback(SeatSelectDialog dialog, Context context, ProductDetail params){
		this.dialog = dialog;
		this.context = context;
		this.productDetail = params;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		ApiResponse<ServerTimeData> response = JSON.parseObject(responseInfo.result, new ResponseTypeToken(this), new Feature[0]);
		ServerTimeData result = response.getData();
		if (result != null) {
			String currentDate = result.getCurrentDate();
			dialog.serverTime = TicketHelper.parseDateTime(currentDate);
			TicketHelper.parseDateTime(currentDate);
			// If onCreate has not built the adapter yet, only serverTime is kept and no countdown
			// starts.
			if (dialog.adapter != null) {
				dialog.adapter.clear();
				dialog.adapter.setData(context, productDetail, dialog.seats, dialog.serverTime);
				dialog.adapter.notifyDataSetChanged();
				dialog.pendingPositions = new ArrayList<Integer>();
				// Rows with flag 0 and seatflag 1 get a countdown; for example, (0,1) qualifies
				// and (1,1) does not.
				for (int i = 0; i < dialog.seats.size(); i++) {
					int flag = dialog.seats.get(i).getFlag();
					int seatflag = dialog.seats.get(i).getSeatflag();
					if (flag == 0 && seatflag == 1) {
						dialog.pendingPositions.add(i);
					}
				}
				// Elapsed time restarts at 0 because serverTime is now the fresh reference.
				dialog.elapsedMillis = 0;
				dialog.refreshCountdown();
				// Either branch installs a new thread. An older ticker stops itself once it sees
				// it is no longer tickThread.
				if(dialog.tickThread == null){
					dialog.tickThread = new Thread(dialog.new CountdownTicker());
					dialog.tickThread.start();
				}else{
					dialog.tickThread = null;
					dialog.tickThread = new Thread(dialog.new CountdownTicker());
					dialog.tickThread.start();
				}
			}
		}
	}

	@Override
	public void onFailure2(ApiError error, String message) {
		dialog.dismiss();
	}

	@Override
	public void onFinish2() {}
}
