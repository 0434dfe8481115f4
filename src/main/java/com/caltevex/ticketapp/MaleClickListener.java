/*
 * Handles the male choice in the sex dialog. It logs the analytics event xingbie_nan, writes 男
 * into the sex field in black, and closes the dialog.
 */
package com.caltevex.ticketapp;

import android.graphics.Color;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.widget.DialogUtils;

class MaleClickListener implements View.OnClickListener {
   final UserCenterActivity activity;
    MaleClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "xingbie_nan");
        activity.sexText.setText("男");
        activity.sexText.setTextColor(Color.BLACK);
        DialogUtils.dismissDialog(activity.sexDialog);
    }
}
