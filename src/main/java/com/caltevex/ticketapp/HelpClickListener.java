/*
 * Closes the activity's preferentialDialog through DialogUtils.dismissDialog when clicked. It
 * opens no other content itself.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.widget.DialogUtils;

class HelpClickListener implements View.OnClickListener {
    final SubmitOrderNewActivity activity;

    HelpClickListener(SubmitOrderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.dismissDialog(activity.preferentialDialog);
    }
}
