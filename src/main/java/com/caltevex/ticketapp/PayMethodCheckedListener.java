/*
 * Switches the delivery section on a radio change. It selects the tab and stores checkedId, then
 * reads the Integer tag of navGroup's child at that index: tag 0 shows pickUpLayout, and tag 1
 * shows invoiceTiaoLayout.
 */
package com.caltevex.ticketapp;

import android.view.View;
import android.widget.RadioGroup;

class PayMethodCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final SubmitOrderNewActivity activity;

    PayMethodCheckedListener(SubmitOrderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.selectDeliveryTab(checkedId);
        activity.selectedDelivery = checkedId;
        // checkedId is used as a child index, so each button id must equal its position. Each
        // child needs a tag, because a null tag throws when unboxed.
        Integer index = (Integer) activity.navGroup.getChildAt(checkedId).getTag();

        if (index == 0) {
            activity.pickUpLayout.setVisibility(View.VISIBLE);
            activity.invoiceTiaoLayout.setVisibility(View.GONE);
        } else if (1 == index) {
            activity.pickUpLayout.setVisibility(View.GONE);
            activity.invoiceTiaoLayout.setVisibility(View.VISIBLE);
        }

    }
}
