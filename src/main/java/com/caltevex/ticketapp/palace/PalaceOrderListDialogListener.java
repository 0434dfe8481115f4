/*
 * Click handler for the order list's closing dialog: it dismisses the dialog, then shows
 * noDataView with its text emptied.
 */
package com.caltevex.ticketapp.palace;

import android.app.AlertDialog;
import android.view.View;

class PalaceOrderListDialogListener implements View.OnClickListener {

        final PalaceOrderListActivity activity;
        final AlertDialog dialog;

        PalaceOrderListDialogListener(PalaceOrderListActivity activity, AlertDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            activity.noDataView.setText("");
            activity.noDataView.setVisibility(View.VISIBLE);
        }
    }
