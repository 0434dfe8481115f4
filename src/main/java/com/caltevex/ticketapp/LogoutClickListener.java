/*
 * Logs the user out when the confirm button is pressed. Both preference stores are wiped, the
 * session is reset, and the cached head photo is deleted. The screen then finishes with RESULT_OK
 * and a left-slide animation.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.util.FileUtils;
import com.caltevex.ticketapp.widget.DialogUtils;

class LogoutClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final ThirdBindPhoneActivity activity;
    LogoutClickListener(ThirdBindPhoneActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        activity.userLoginPrefs.edit().clear().commit();
        activity.cachePrefs.edit().clear().commit();
        // These puts come after the clear() calls, so the tips flag, the Help flag and an empty
        // head image URL survive the wipe; in the other order they would be erased.
        activity.cachePrefs.edit().putBoolean("cache_operation_tips", true).commit();
        activity.userLoginPrefs.edit().putBoolean("Help", true).commit();
        activity.userLoginPrefs.edit().putString("user_headimg_url", "").commit();
        DialogUtils.dismissDialog(dialog);
        UserSession.setLoginType(0);
        UserSession.setSubType(0);
        UserSession.clearSession();
        FileUtils.deleteFile(YongLeApplication.photoDir + "/headPhoto.jpeg");
        activity.logout();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_left_in, R.anim.activity_left_out);
    }
}
