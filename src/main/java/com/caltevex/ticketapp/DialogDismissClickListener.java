/*
 * Click handler for a PalaceOrderListFragment dialog: it closes the dialog, then clears the
 * fragment's no-data text and makes its no-data layout visible.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final PalaceOrderListFragment fragment;
    final AlertDialog dialog;

    DialogDismissClickListener(PalaceOrderListFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.notDataText.setText("");
        fragment.noDataLayout.setVisibility(View.VISIBLE);
    }
}
