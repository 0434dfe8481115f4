package com.caltevex.ticketapp.config;

import android.os.Handler;
import android.os.Message;

import com.caltevex.ticketapp.util.ToastUtil;

/**
 * Uses the looper of the thread that created AppUpdater. Message codes: 0 storage missing, 1
 * progress, 2 download finished, 3 download failed.
 */
class UpdateHandler extends Handler {
    private final AppUpdater owner;

    UpdateHandler(AppUpdater appUpdater) {
        owner = appUpdater;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.dismissDialog(owner.progressDialog);
                ToastUtil.showToast("无法下载安装文件，请检查SD卡是否挂载");
                break;
            case 1:
                // The progress dialog is gone in background mode, so it is updated only while
                // showing.
                if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
                    owner.progressBar.setProgress(owner.progress);
                    owner.progressText.setText(owner.downloadedSize + "/" + owner.totalSize);
                }
                if (owner.downloading) owner.updateNotification(owner.progress,
                        owner.downloadedSize + "/" + owner.totalSize);
                break;
            case 2:
                owner.dismissDialog(owner.progressDialog);
                owner.downloading = false;
                // A cancelled download is not installed.
                if (!owner.cancelled) owner.installApk();
                break;
            case 3:
                // A failed download ends like a finished one, so a later check may start again.
                owner.dismissDialog(owner.progressDialog);
                owner.downloading = false;
                ToastUtil.showToast("下载失败，请稍后重试");
                break;
        }
    }
}
