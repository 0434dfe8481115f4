/*
 * After a successful submission, dismisses the success alert and then finishes the information
 * form activity.
 */
package com.caltevex.ticketapp;

import android.view.View;

class WriteInfoSuccessOkListener implements View.OnClickListener {
    final WriteInfoSubmitCallback owner;

    WriteInfoSuccessOkListener(WriteInfoSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.alertDialog.dismiss();
        owner.activity.finish();
    }
}
