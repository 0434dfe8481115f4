/*
 * Shows the special arrow image when the description text reports overflow. A false report leaves
 * the arrow's visibility unchanged rather than hiding it.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.widget.CheckOverSizeTextView;

class ProductDescExpandListener implements CheckOverSizeTextView.OnOverflowChangedListener {
    final ProductActivity activity;

    ProductDescExpandListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOverflowChanged(boolean isOverFlow) {
        if (isOverFlow) {
            activity.specialArrowImage.setVisibility(View.VISIBLE);
        }
    }
}
