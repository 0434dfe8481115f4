/*
 * Retry tap for FragmentWonderful: hides the no-data layout and calls loadData again.
 */
package com.caltevex.ticketapp;

import android.view.View;

class WonderfulCloseClickListener implements View.OnClickListener {
        final FragmentWonderful fragment;

        WonderfulCloseClickListener(FragmentWonderful fragmentWonderful) {
            this.fragment =  fragmentWonderful;
        }

        @Override
        public void onClick(View v) {
            fragment.noDataLayout.setVisibility(View.GONE);
            fragment.loadData();
        }
    }
