/*
 * Click handler that closes the home fragment's city dialog. It reads the field at click time and
 * skips the call while the field is null.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.caltevex.ticketapp.widget.DialogUtils;

class CityPickerDismissListener implements View.OnClickListener {

    final FragmentHomeTwo fragment;

    CityPickerDismissListener(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.cityChangeDialog != null) {
            DialogUtils.dismissDialog(fragment.cityChangeDialog);
        }
    }
}
