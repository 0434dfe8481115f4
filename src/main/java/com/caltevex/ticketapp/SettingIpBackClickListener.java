/*
 * Runs SettingIpActivity's back handling on click, as a press of the system back key would.
 */
package com.caltevex.ticketapp;

import android.view.View;

class SettingIpBackClickListener implements View.OnClickListener {
    final SettingIpActivity activity;

    SettingIpBackClickListener(SettingIpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
