/*
 * Retry handler for OrderListFragment that hides the no-data view and then reloads the order list.
 */
package com.caltevex.ticketapp;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final OrderListFragment fragment;

    RetryClickListener(OrderListFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onClick(View v) {

        fragment.noDataView.setVisibility(View.GONE);
        fragment.loadOrderList();

    }

}
