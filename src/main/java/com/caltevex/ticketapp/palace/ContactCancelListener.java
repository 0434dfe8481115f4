/*
 * Click handler for a dialog's cancel button on the order detail screen: it closes the dialog and
 * records an analytics event, and has no other effect on the order.
 */
package com.caltevex.ticketapp.palace;

import android.app.AlertDialog;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class ContactCancelListener implements View.OnClickListener
{
    final PalaceOrderDetailActivity activity;
    final AlertDialog dialog;

    ContactCancelListener(PalaceOrderDetailActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        MobclickAgent.onEvent(activity.context, "gugong_contace_cancle");
    }
}
