/*
 * Logs out on confirm. It clears both preference stores and restores a few kept values, dismisses
 * the dialog and resets the session. It then deletes the cached head photo and finishes with
 * RESULT_OK.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.util.FileUtils;
import com.caltevex.ticketapp.widget.DialogUtils;

class LogoutConfirmListener implements View.OnClickListener {
    final SettingActivity activity;
    final AlertDialog dialog;

    LogoutConfirmListener(SettingActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The user name is read before the clear so it survives the wipe and can be written back
        // below.
        String userName = activity.userPrefs.getString("user_name", "");
        activity.userPrefs.edit().clear().commit();
        activity.cachePrefs.edit().clear().commit();
        // These puts come after the clears; in the other order the clears would erase them.
        activity.cachePrefs.edit().putBoolean("cache_operation_tips", true).commit();
        activity.userPrefs.edit().putBoolean("Help", true).commit();
        activity.userPrefs.edit().putString("user_name", userName).commit();
        activity.userPrefs.edit().putString("user_headimg_url", "").commit();

        DialogUtils.dismissDialog(dialog);
        UserSession.setLoginType(0);
        UserSession.setSubType(0);
        UserSession.clearSession();
        FileUtils.deleteFile(YongLeApplication.photoDir + "/headPhoto.jpeg");
        activity.logout();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
