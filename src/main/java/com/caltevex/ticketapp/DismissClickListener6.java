/*
 * Click handler for a UserCenterActivity dialog button. It dismisses the dialog passed to the
 * constructor through DialogUtils and changes nothing else.
 */
package com.caltevex.ticketapp;

import android.app.Dialog;
import android.view.View;

import com.caltevex.ticketapp.widget.DialogUtils;

class DismissClickListener6 implements View.OnClickListener {
    final Dialog dialog;
    final UserCenterActivity activity;

    DismissClickListener6(UserCenterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        DialogUtils.dismissDialog(dialog);

    }
}
