/*
 * Confirm handler for a refund dialog. After logging an analytics event it sets refundable to
 * true, closes the dialog and sends an order action request to the URL in
 * ApiUrls.imperialPalaceTkSqOrdersUrl.
 */
package com.caltevex.ticketapp.palace;

import android.app.AlertDialog;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;

class RefundConfirmListener implements View.OnClickListener
{
    final PalaceOrderDetailActivity activity;
    final AlertDialog dialog;

    RefundConfirmListener(PalaceOrderDetailActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        MobclickAgent.onEvent(activity.context, "gugong_redunds_yes");
        activity.refundable = true;
        dialog.dismiss();
        String url = ApiUrls.imperialPalaceTkSqOrdersUrl;
        activity.requestOrderAction(url);
    }
}
