/*
 * Dismisses the owning VerifyCodeDialog when the attached view is clicked and does nothing else.
 */
package com.caltevex.ticketapp;

import android.view.View;

class DismissClickListener5 implements View.OnClickListener {
    final SubmitOrderNewActivity.VerifyCodeDialog owner;

    DismissClickListener5(SubmitOrderNewActivity.VerifyCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.dismiss();
    }
}
