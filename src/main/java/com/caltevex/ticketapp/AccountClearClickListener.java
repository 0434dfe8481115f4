/*
 * Handles a click inside an account dialog by wiping both preference stores and reseeding a few
 * default keys. It then dismisses the dialog, resets the shared session and deletes the stored
 * head photo, and finally requests logout and closes the activity with RESULT_OK. The clears must
 * run before the puts, since each clear commits on its own and would remove defaults written
 * earlier.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.util.FileUtils;
import com.caltevex.ticketapp.widget.DialogUtils;

class AccountClearClickListener implements View.OnClickListener {
    final AccountMergeActivity activity;
    final AlertDialog dialog;

    AccountClearClickListener(AccountMergeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
	}

    @Override
    public void onClick(View v) {
        activity.loginPrefs.edit().clear().commit();
        activity.cachePrefs.edit().clear().commit();
        activity.cachePrefs.edit().putBoolean("cache_operation_tips", true).commit();
        activity.loginPrefs.edit().putBoolean("Help", true).commit();
        activity.loginPrefs.edit().putString("user_headimg_url", "").commit();
        DialogUtils.dismissDialog(dialog);
        UserSession.setLoginType(0);
        UserSession.setSubType(0);
        UserSession.clearSession();
        FileUtils.deleteFile(YongLeApplication.photoDir + "/headPhoto.jpeg");
        activity.requestLogout();
        // RESULT_OK tells the activity that started this one for a result that the clear went
        // through.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
    }
}
