/*
 * Reacts to every change in the payment radio group. It sets up the description web view only when
 * the pufa native button is checked and pufaRadio reports checked.
 */
package com.caltevex.ticketapp;

import android.widget.RadioGroup;

class PaymentTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final OrderDetailActivity activity;

    PaymentTypeCheckedListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (activity.payRadioGroup.getCheckedRadioButtonId() == R.id.rb_pufa_native && activity.pufaRadio.isChecked()) {
            activity.setupDescWebView();
        }
    }
}
