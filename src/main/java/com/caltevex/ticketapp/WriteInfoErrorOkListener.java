/*
 * Dismisses the alert dialog that WriteInfoSubmitCallback opens after a failed submission, and
 * leaves the form open.
 */
package com.caltevex.ticketapp;

import android.view.View;

class WriteInfoErrorOkListener implements View.OnClickListener {
    final WriteInfoSubmitCallback owner;

    WriteInfoErrorOkListener(WriteInfoSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.alertDialog.dismiss();
    }
}
