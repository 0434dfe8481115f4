package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.TicketProduct;
import com.caltevex.ticketapp.net.XUtilsCallback;

/**
 * Handles the sale status request for ProductActivity. It stores the TicketProduct in
 * productSaleInfo and refreshes the status views. It passes the rob flag, the response timestamp
 * and the rob time to onRobTimeResult, and shows kefuText when display is 1. For rob seat products
 * it loads the rob info again. Failure and finish both make the four buy layouts clickable, and
 * finish also hides loadingView.
 */
class RobTicketCallback implements XUtilsCallback {
    final ProductActivity activity;

    RobTicketCallback(ProductActivity host) {
        activity = host;
    }

    @Override
    public void onSuccess(String result) {
        ApiResponse<TicketProduct> apiResponse = JSON.parseObject(result, new RobTicketType(this));
        if (apiResponse.getData() != null) {
            activity.productSaleInfo = apiResponse.getData();
            // refreshStatusViews runs after productSaleInfo is assigned, so it sees the new data.
            activity.refreshStatusViews();
            // The timestamp comes from the response's result part, so getResult must be non-null
            // here.
            String timestamp = apiResponse.getResult().getTimestamp();
            activity.onRobTimeResult(apiResponse.getData().getIsRobTicket(), timestamp, apiResponse.getData().getRobTicketTime());
            // A null display or any value other than 1 leaves kefuText unchanged; it is never
            // hidden here.
            if (apiResponse.getData().getDisplay() != null && apiResponse.getData().getDisplay() == 1) {
                activity.kefuText.setVisibility(View.VISIBLE);
            }
            if (apiResponse.getData().isRobSeatProduct()) {
                activity.loadRobInfoAgain();
            }
        }
    }

    @Override
    public void onFailure(ApiError apiError, String message) {
        // This undoes the disabling done by ProductItemClickListener2 when a city is picked.
        activity.eTicketBuyLayout.setClickable(true);
        activity.chooseSeatBuyLayout.setClickable(true);
        activity.paperTicketBuyLayout.setClickable(true);
        activity.nowBuyLayout.setClickable(true);
    }

    @Override
    public void onFinish() {
        activity.eTicketBuyLayout.setClickable(true);
        activity.chooseSeatBuyLayout.setClickable(true);
        activity.paperTicketBuyLayout.setClickable(true);
        activity.nowBuyLayout.setClickable(true);
        // Only the finish callback hides loadingView.
        activity.loadingView.setVisibility(View.GONE);
    }

}
