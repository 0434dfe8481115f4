/*
 * Handles download events on the handler's thread and updates the UpdateManager's UI. Message 0
 * reports that no storage was available, and message 1 refreshes the dialog and, in background
 * mode, the notification. Message 2 ends the download and installs unless suppressInstall is set,
 * and message 3 reports failure. Messages 2 and 3 both clear inBackground, so a later checkUpdate
 * can run again.
 */
package com.caltevex.ticketapp.config;

import android.os.Handler;
import android.os.Message;

import com.caltevex.ticketapp.util.ToastUtil;

class DownloadHandler extends Handler {
  final UpdateManager manager;

  DownloadHandler(UpdateManager updateManager) {
    manager = updateManager;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        manager.dismissDialog(manager.progressDialog);
        ToastUtil.show("无法下载安装文件，请检查SD卡是否挂载");
        break;
      case 1:
         
        // The dialog may already be dismissed after the user switched to background mode, so the
        // bar is only touched while the dialog shows.
        if (manager.progressDialog != null && manager.progressDialog.isShowing()) {
          manager.progressBar.setProgress(manager.progress);
          manager.progressText.setText(manager.downloadedSize + "/"
                                       + manager.totalSize);
        }
        if (manager.inBackground) {
          manager.updateNotificationProgress(manager.progress,
                                                  manager.downloadedSize + "/"
                                                       + manager.totalSize);
        }
        break;
      case 2:
         
        manager.dismissDialog(manager.progressDialog);
        manager.inBackground = false;
        if (!manager.suppressInstall) {
          manager.installApk();
        }
        
        break;
      case 3:
        manager.dismissDialog(manager.progressDialog);
        manager.inBackground = false;
        ToastUtil.show("下载失败，请稍后重试");
        break;
    }
  }

}
