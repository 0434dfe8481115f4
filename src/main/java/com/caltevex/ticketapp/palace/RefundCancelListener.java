/*
 * Cancel handler for a refund dialog: it sets the activity's refundable flag to false, closes the
 * dialog and logs an analytics event, without sending any request.
 */
package com.caltevex.ticketapp.palace;

import android.app.AlertDialog;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class RefundCancelListener implements View.OnClickListener
{
    final PalaceOrderDetailActivity activity;
    final AlertDialog dialog;

    RefundCancelListener(PalaceOrderDetailActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        activity.refundable = false;
        dialog.dismiss();
        MobclickAgent.onEvent(activity.context, "gugong_refunds_cancle");
    }
}
