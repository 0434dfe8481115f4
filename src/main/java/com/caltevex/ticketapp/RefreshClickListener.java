/*
 * Click handler that reloads district info for the city and district the app holds at the moment
 * of the click.
 */
package com.caltevex.ticketapp;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final FragmentHomeTwo fragment;

    RefreshClickListener(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadDistrictInfo(fragment.app.getCity(), fragment.app.getDistrict());
    }
}
