/*
 * Click handler bound to one home fragment. Each click reads cityChangeDialog at click time and
 * hands it to DialogUtils.dismissDialog.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.widget.DialogUtils;

class CityPickerCloseListener implements View.OnClickListener {

    final FragmentHomeTwo fragment;

    CityPickerCloseListener(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Closes cityChangeDialog whenever the view is clicked.
        DialogUtils.dismissDialog(fragment.cityChangeDialog);
    }
}
