/*
 * Receives the parsed version info from the update check on the handler's thread and compares its
 * versionCode with the installed one. When the server's is higher, it copies the download fields
 * into UpdateManager and shows the update dialog. forceCheck only controls the "already latest"
 * toast, and a null result does nothing.
 */
package com.caltevex.ticketapp.config;

import android.os.Handler;
import android.os.Message;

import com.caltevex.ticketapp.model.UpdateInfo;
import com.caltevex.ticketapp.util.ToastUtil;

class VersionCheckHandler extends Handler {
  final UpdateManager manager;
  final boolean       forceCheck;

  VersionCheckHandler(UpdateManager updateManager, boolean forceCheck) {
    manager = updateManager;
    this.forceCheck = forceCheck;
  }

  @Override
  public void handleMessage(Message msg) {
    manager.versionInfo = (UpdateInfo) msg.obj;
    if (manager.versionInfo != null) {
      if (manager.currentVersionCode < manager.versionInfo.getVersionCode()) {
        manager.downloadUrl = manager.versionInfo.getDownloadUrl();
        manager.updateLog = manager.versionInfo.getUpdateLog();
        manager.strongUpdate = manager.versionInfo.getStrongUpdate();
        manager.showUpdateDialog(manager.versionInfo);
      } else {
        if (forceCheck) {
          ToastUtil.show("您当前已经是最新版本");
        }
      }
    }
  }
}
