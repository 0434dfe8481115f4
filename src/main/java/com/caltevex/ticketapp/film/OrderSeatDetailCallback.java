package com.caltevex.ticketapp.film;

import android.view.View;

import com.a.a.a_2;
import com.bumptech.glide.g_2;
import com.e.a.d.e_2;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.FilmOrderDetail;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * Handles the order detail response for the seat order screen and switches between the no-data
 * view and the content view.
 */
class OrderSeatDetailCallback implements HttpCallback
{
    final BDFilmOrderSeatDetailActivity activity;

    OrderSeatDetailCallback(BDFilmOrderSeatDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(e_2<String> response)
    {
        ApiResponse<FilmOrderDetail> result = a_2.a(response.a, new OrderSeatDetailResultType(this));
        // The response must carry a result block, since its timestamp is read before the order is
        // checked for null.
        activity.serverTime = result.getResult().getTimestamp();
        activity.order = result.getData();
        // A null order shows the no-data layout and hides both the content and the bottom actions.
        if (activity.order == null)
        {
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.bottomOperationLayout.setVisibility(View.GONE);
            activity.scrollContentView.setVisibility(View.GONE);
        }
        else
        {
            // Without a front image, filmBgImage2 keeps whatever it showed before.
            if(activity.order.getFrontimg()!=null)
            {
                g_2.a(activity).a(activity.order.getFrontimg()).a().a(new com.bumptech.glide.d.g[]{new c.a.a.a.a_2(activity)}).a(true).a(R.drawable.product_remind_img_bg).a(activity.filmBgImage2);
            }
            activity.noDataLayout.setVisibility(View.GONE);
            activity.bottomOperationLayout.setVisibility(View.VISIBLE);
            activity.scrollContentView.setVisibility(View.VISIBLE);
            activity.bindOrder(activity.order);
        }
    }

    @Override
    public void onFailure2(ApiError error, String msg)
    {
        // Every failure shows the no-data layout before the error code is checked.
        activity.noDataLayout.setVisibility(View.VISIBLE);
        activity.bottomOperationLayout.setVisibility(View.GONE);
        activity.scrollContentView.setVisibility(View.GONE);
        // Here the login dialog and the toast are exclusive; the cancel and pay callbacks toast in
        // both cases.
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
        // Only the loading layout is reset here.
        activity.loadingLayout.setVisibility(View.GONE);
    }
}
