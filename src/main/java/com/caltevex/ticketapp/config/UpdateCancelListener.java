/*
 * Runs when the update prompt is cancelled: stores the current time in milliseconds as a string
 * under Update_Time in cache_info, then calls exitApp, which quits only for forced updates.
 */
package com.caltevex.ticketapp.config;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class UpdateCancelListener implements DialogInterface.OnCancelListener {
    private final AppUpdater owner;

    UpdateCancelListener(AppUpdater appUpdater) {
        owner = appUpdater;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        SharedPreferences shareInfo = owner.activity.getSharedPreferences("cache_info",
                Activity.MODE_PRIVATE);
        // commit() writes synchronously, so the time is saved before exitApp can kill the process.
        shareInfo.edit().putString("Update_Time", System.currentTimeMillis() + "").commit(); // 将升级时间缓存
        owner.exitApp();
    }
}
