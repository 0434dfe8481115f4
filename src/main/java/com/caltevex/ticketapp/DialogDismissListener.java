/*
 * Closes the dialog passed at construction, through DialogUtils, when the bound view is clicked.
 */
package com.caltevex.ticketapp;

import android.app.Dialog;
import android.view.View;

import com.caltevex.ticketapp.widget.DialogUtils;

class DialogDismissListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    /**
     * Each listener is tied to one dialog, fixed when it is built.
     */
    final Dialog dialog;

    DialogDismissListener(OrderDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.dismissDialog(dialog);
    }
}
