/*
 * Calls BitmapUtil.pickImage with the activity and 101, then dismisses the choice dialog. Unlike
 * the camera path, nothing is stored on the activity here.
 */
package com.caltevex.ticketapp;

import android.app.Dialog;
import android.view.View;

import com.caltevex.ticketapp.util.BitmapUtil;
import com.caltevex.ticketapp.widget.DialogUtils;

class GalleryPickClickListener implements View.OnClickListener {
    final Dialog dialog;
    final UserCenterActivity activity;
    GalleryPickClickListener(UserCenterActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        BitmapUtil.pickImage(activity, 101);
        DialogUtils.dismissDialog(dialog);
    }
}
