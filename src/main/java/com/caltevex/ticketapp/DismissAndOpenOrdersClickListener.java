/*
 * Dismisses the owning VerifyCodeDialog, then starts OrderListActivity from the dialog's
 * detailActivity, so the order list opens on top of that activity.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.view.View;

class DismissAndOpenOrdersClickListener implements View.OnClickListener {
    final SubmitOrderNewActivity.VerifyCodeDialog owner;

    DismissAndOpenOrdersClickListener(SubmitOrderNewActivity.VerifyCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
        Intent intent = new Intent(owner.detailActivity, OrderListActivity.class);
        owner.detailActivity.startActivity(intent);
    }
}
