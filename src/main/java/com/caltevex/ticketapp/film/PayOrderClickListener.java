/*
 * Handles a confirm click on the order detail screen. It closes the dialog; when online, it calls
 * the activity's requestCancelOrder and reports the order id with PassParameter.appDelorderpay.
 * Offline, it shows the no-network toast.
 */
package com.caltevex.ticketapp.film;

import android.view.View;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

import symeto.appdataanalysis.entity.PassParameter;

class PayOrderClickListener implements View.OnClickListener
{
    final BDFilmOrderSeatDetailActivity activity;

    PayOrderClickListener(BDFilmOrderSeatDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // The dialog is dismissed first, so it closes even without a connection.
        activity.dialog.dismiss();
        if (NetworkUtil.isNetworkConnected(activity))
        {
            activity.requestCancelOrder();
            new PassParameter(activity).appDelorderpay(activity.orderId);
        }
        else
        {
            ToastUtil.showToast(R.string.network_not_connected);
        }
    }
}
