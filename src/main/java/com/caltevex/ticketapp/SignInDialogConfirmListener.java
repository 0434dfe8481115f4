/*
 * On confirm, cancels the dialog and animates addOneDayView up and out. It fades in mainImage only
 * when the sign-in info asks for animation and a reward exists.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.view.View;

class SignInDialogConfirmListener implements View.OnClickListener {
    final SignInActivity activity;
    final AlertDialog dialog;

    SignInDialogConfirmListener(SignInActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        if (dialog != null) {
            dialog.cancel();

            activity.runScaleUpAndRemove(activity.addOneDayView);

            // The non-short-circuit & evaluates both sides, so signInInfo must be non-null here.
            if (activity.signInInfo.isShowAnimation() & activity.hasReward) {
                activity.runFadeScaleIn(activity.mainImage);
            }
        }
    }
}
