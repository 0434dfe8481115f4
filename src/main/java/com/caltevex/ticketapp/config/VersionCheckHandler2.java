/*
 * Handles message 1 from VersionCheckCallback on the thread that called checkUpdate. It copies the
 * UpdateInfo into the updater, sets forceUpdate from canCancel and shows the update prompt. Other
 * cases show "latest version" only on a manual check.
 */
package com.caltevex.ticketapp.config;

import android.os.Handler;
import android.os.Message;

import com.caltevex.ticketapp.model.UpdateInfo;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.DialogUtils;

class VersionCheckHandler2 extends Handler {
    private final AppUpdater owner;
    private final boolean showToast;

    VersionCheckHandler2(AppUpdater appUpdater, boolean showToast) {
        owner = appUpdater;
        this.showToast = showToast;
    }

    @Override
    public void handleMessage(Message msg) {
        // A loading dialog that exists but is no longer showing causes the reply to be ignored;
        // because the field lives on the shared updater, a dialog closed during an earlier manual
        // check has the same effect on a later automatic one.
        if (owner.loadingDialog != null && !owner.loadingDialog.isShowing()) return;
        if (showToast) DialogUtils.dismissDialog(owner.loadingDialog);
        if (msg.what == 1) { // 返回成功的JSON
            owner.updateInfo = (UpdateInfo) msg.obj;
            if (owner.updateInfo != null) {
                if (owner.updateInfo.getNeedUpdate() == 1) {
                    owner.downloadUrl = "http://downloads.example/resources/app/android/sdk/TicketApp-release.apk";
                    owner.updateMessage = owner.updateInfo.getMessage();
                    // canCancel "0" forces the update; any other value sets forceUpdate back to 0,
                    // overriding the cached flag applied in checkUpdate.
                    if (owner.updateInfo.getCanCancel().equals("0")) { // 代表不能取消，强制更新
                        owner.forceUpdate = 1;
                    } else {
                        owner.forceUpdate = 0;
                    }
                    owner.showUpdateDialog(owner.updateInfo);
                } else if (showToast) {
                    ToastUtil.showToast("您当前已经是最新版本");
                }
            }
        } else if (showToast) {
            ToastUtil.showToast("您当前已经是最新版本");
        }
    }
}
