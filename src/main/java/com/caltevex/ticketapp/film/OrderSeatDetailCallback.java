/*
 * Fills BDFilmOrderSeatDetailActivity with a fetched order. onSuccess records the server timestamp
 * and stores the order. It then either shows the no-data layout, or loads a blurred poster
 * background and calls bindOrder. onFailure2 shows the no-data layout, and onFinish2 hides the
 * loading layout.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FilmOrderDetail;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class OrderSeatDetailCallback implements HttpCallback
{
    final BDFilmOrderSeatDetailActivity activity;

    OrderSeatDetailCallback(BDFilmOrderSeatDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response)
    {
        ApiResponse<FilmOrderDetail> result = JSON.parseObject(response.result, new OrderSeatDetailResultType(this));
        // The timestamp is saved before the null check, so serverTime is set even when no order
        // comes back. getResult() must be non-null here.
        activity.serverTime = result.getResult().getTimestamp();
        activity.order = result.getData();
        if (activity.order == null)
        {
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.bottomOperationLayout.setVisibility(View.GONE);
            activity.scrollContentView.setVisibility(View.GONE);
        }
        else
        {
            if(activity.order.getFrontimg()!=null)
            {
                // The poster is center-cropped and blurred, and skipMemoryCache keeps the blurred
                // bitmap out of Glide's memory cache. Without an image URL the background is left
                // as it is.
                Glide.with(activity).load(activity.order.getFrontimg()).centerCrop().bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(activity)}).skipMemoryCache(true).placeholder(R.drawable.product_remind_img_bg).into(activity.filmBgImage2);
            }
            activity.noDataLayout.setVisibility(View.GONE);
            activity.bottomOperationLayout.setVisibility(View.VISIBLE);
            activity.scrollContentView.setVisibility(View.VISIBLE);
            // The content views are made visible before bindOrder fills them.
            activity.bindOrder(activity.order);
        }
    }

    @Override
    public void onFailure2(ApiError error, String msg)
    {
        activity.noDataLayout.setVisibility(View.VISIBLE);
        activity.bottomOperationLayout.setVisibility(View.GONE);
        activity.scrollContentView.setVisibility(View.GONE);
        // Unlike the two other order callbacks, code 20001 shows only the login dialog, with no
        // toast.
        if (error.getCode() == 20001)
        {
            activity.showLoginDialog();//需要登录
        }
        else
        {
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public void onFinish2()
    {
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
