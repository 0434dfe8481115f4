/*
 * Calls showDescWeb only when payGroup's checked id is rb_pufa_native and pufaRadio is also
 * checked. The checkedId argument itself is not consulted.
 */
package com.caltevex.ticketapp;

import android.widget.RadioGroup;

class PayTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final SubmitOrderNewActivity activity;

    PayTypeCheckedListener(SubmitOrderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (activity.payGroup.getCheckedRadioButtonId() == R.id.rb_pufa_native && activity.pufaRadio.isChecked()) {
            activity.showDescWeb();
        }
    }
}
