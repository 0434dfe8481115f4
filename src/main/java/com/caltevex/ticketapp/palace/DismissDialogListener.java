/*
 * Click handler whose only action is to close the dialog it was built with, leaving the order
 * detail screen's state as it was.
 */
package com.caltevex.ticketapp.palace;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener
{
    final PalaceOrderDetailActivity activity;
    final AlertDialog dialog;

    DismissDialogListener(PalaceOrderDetailActivity activity, AlertDialog dialog)
    {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        dialog.dismiss();
    }
}
