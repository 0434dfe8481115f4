/*
 * Calls BitmapUtil.captureImage with the activity and 100, keeps the returned file in the
 * activity's photoFile, and then dismisses the picker dialog.
 */
package com.caltevex.ticketapp;

import android.app.Dialog;
import android.view.View;

import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.widget.DialogUtils;

class CameraPickClickListener implements View.OnClickListener {
    final Dialog dialog;
    final UserCenterActivity activity;

    CameraPickClickListener(UserCenterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        activity.photoFile = BitmapUtil.captureImage(activity, 100);
        DialogUtils.dismissDialog(dialog);
    }
}
