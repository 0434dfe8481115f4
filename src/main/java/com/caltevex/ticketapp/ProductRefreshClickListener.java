/*
 * Retry tap for FragmentProduct: marks a refresh, hides the no-data view and reloads through
 * loadPage, so the refresh branch of ProductListCallback2 clears the old list.
 */
package com.caltevex.ticketapp;

import android.view.View;

class ProductRefreshClickListener implements View.OnClickListener {
        final FragmentProduct fragment;

        ProductRefreshClickListener(FragmentProduct fragment) {
            this.fragment =  fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.isRefreshing = true;
            fragment.noDataLayout.setVisibility(View.GONE);
            fragment.loadPage();
        }
    }
