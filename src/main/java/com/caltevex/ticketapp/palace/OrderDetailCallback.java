/*
 * Handles the reply to an order detail request. It parses the reply into
 * ApiResponse<OrderDetail2>, stores the server timestamp, and then either fills the detail screen
 * from the order or shows the no-data view. Depending on the code, errors lead to a login check,
 * an inline message or a toast, and onFinish2 hides the loading layout.
 */
package com.caltevex.ticketapp.palace;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderDetail2;
import com.caltevex.ticketapp.model.OrderDetailLine;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.ArrayList;

class OrderDetailCallback implements HttpCallback
{
    final PalaceOrderDetailActivity activity;

    OrderDetailCallback(PalaceOrderDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response)
    {
        ApiResponse<OrderDetail2> apiResponse = JSON.parseObject(
                response.result, new OrderDetailResponseHandler(this), new Feature[0]);

        // The timestamp is saved before the data check, so serverTime is updated even when the
        // reply carries no order.
        activity.serverTime  = apiResponse.getResult().getTimestamp();

        if (apiResponse.getData() != null)
        {
            OrderDetail2 order = apiResponse.getData();

            activity.orderStatusText.setText(order.getStateShow());
            activity.showOrderDetail(order);

            // The same detail lines feed both the visitor list and the price list.
            ArrayList<OrderDetailLine> lines = order.getDetails();

            activity.showVisitorList(lines);
            activity.showPriceList(lines);

            activity.contentScrollView.setVisibility(android.view.View.VISIBLE);
            activity.noDataView.setVisibility(android.view.View.GONE);
        }
        else
        {
            activity.noDataView.setVisibility(android.view.View.VISIBLE);
            activity.loadingLayout.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onFailure2(ApiError error, String message)
    {
        // Code 20001 is not 20160218, so after checkLogin it also falls through to the else branch
        // below: the message is toasted and the no-data view is shown.
        if (error.getCode() == 20001)
        {
            activity.checkLogin();
        }

        if (error.getCode() == 20160218)
        {
            // For 20160218 the server message appears in the no-data view instead of in a toast.
            activity.loadingLayout.setVisibility(android.view.View.GONE);

            activity.noDataView.setText(message);
            activity.noDataView.setVisibility(android.view.View.VISIBLE);
            activity.loadingLayout.setVisibility(android.view.View.GONE);
        }
        else
        {
            ToastUtil.show(message);

            activity.noDataView.setVisibility(android.view.View.VISIBLE);
            activity.loadingLayout.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onFinish2()
    {
        activity.loadingLayout.setVisibility(android.view.View.GONE);
    }
}
