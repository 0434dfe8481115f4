/*
 * Item-click listener for the coupon list that hands the tapped row's position straight to the
 * fragment adapter's setMode.
 */
package com.caltevex.ticketapp;

import android.view.View;
import android.widget.AdapterView;

class MyCouponItemClickListener implements AdapterView.OnItemClickListener{
    final MyCouponFragment fragment;

    MyCouponItemClickListener(MyCouponFragment fragment){
       this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.adapter.setMode(position);
    }
}
