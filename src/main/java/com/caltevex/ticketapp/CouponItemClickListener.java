/*
 * Marks a tapped promotion row as selected. The row's PromoItem supplies its canUse flag to the
 * adapter's setSelection, and the tapped index is kept in preferentialSelection.
 */
package com.caltevex.ticketapp;

import android.view.View;
import android.widget.AdapterView;

import com.caltevex.ticketapp.model.PromoItem;

class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final SubmitOrderNewActivity activity;

    CouponItemClickListener(SubmitOrderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from preferentialListView by position, not from parent.
        PromoItem item = (PromoItem) activity.preferentialListView.getItemAtPosition(position);
        activity.preferentialAdapter.setSelection(position, item.isCanUse(), true);
        activity.preferentialSelection = position;
    }
}
