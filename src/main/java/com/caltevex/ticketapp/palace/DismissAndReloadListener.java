package com.caltevex.ticketapp.palace;

import android.app.AlertDialog;
import android.view.View;

/**
 * Despite the name, this closes the dialog and then calls requestCancelOrder on the activity.
 */
class DismissAndReloadListener implements View.OnClickListener
{
    final PalaceOrderDetailActivity activity;
    final AlertDialog dialog;

    DismissAndReloadListener(PalaceOrderDetailActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
        activity.requestCancelOrder();
    }
}
