/*
 * Singleton that checks for a newer app build and drives its download and install. checkUpdate
 * records the calling activity, reads the installed versionCode and sends a GET to the update URL;
 * VersionCheckHandler then fills downloadUrl, updateLog and strongUpdate and opens the update
 * dialog. Confirming opens a progress dialog and runs the download runnable on a new thread, whose
 * events come back through handler, and the background button moves progress to a notification.
 * installApk opens the system installer and, for a forced update, killApp ends the process.
 */
package com.caltevex.ticketapp.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.caltevex.ticketapp.ActivityStack;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.model.UpdateInfo;
import com.caltevex.ticketapp.util.AppUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.DialogUtils;

import java.io.File;

public class UpdateManager implements View.OnClickListener {

  /**
   * Created on the first getInstance call and kept for the process; each checkUpdate replaces the
   * activity it holds.
   */
  private static UpdateManager instance   = null;

  String                       updateLog  = "";
  String                       downloadUrl= "";
  private String               downloadDir= "";
  String                       apkPath    = "";
  String                       tmpPath    = "";
  int                          progress;
  String                       totalSize;
  String                       downloadedSize;
  /**
   * A nonzero value marks a forced update, and killApp acts only when it is nonzero.
   */
  int                          strongUpdate = 0;
  Activity                     activity;
  int                          currentVersionCode;
  AlertDialog                  updateDialog;
  Dialog                       progressDialog;
  Dialog                       loadingDialog;
  ProgressBar                  progressBar;
  TextView                     progressText;
  UpdateInfo                   versionInfo;
  /**
   * True while the download runs behind a notification. checkUpdate refuses to start while it is
   * set, and DownloadHandler clears it on success or failure.
   */
  boolean                      inBackground = false;
  private NotificationManager  notificationManager;
  private NotificationCompat.Builder notificationBuilder;
  /**
   * Each checkUpdate that goes ahead resets this to false; DownloadHandler skips installApk when
   * it is true.
   */
  boolean                      suppressInstall = false;

  public static UpdateManager getInstance() {
    if (instance == null) {
      instance = new UpdateManager();
    }
    return instance;
  }

  @SuppressLint("HandlerLeak")
  public void checkUpdate(Activity activity, boolean manual) {
    this.activity = activity;
    // While a download runs in the background, a second check returns here, so no new download
    // starts on top of it.
    if (inBackground) {
      ToastUtil.show("正在后台更新，请稍候！");
      return;
    } else {
      this.suppressInstall = false;
    }
    readCurrentVersionCode();
    // Manual checks show a loading dialog while automatic ones stay silent, and the same flag
    // later decides whether the "already latest" toast appears.
    if (manual) {
      loadingDialog = DialogUtils.createProgressDialog(this.activity);
      loadingDialog.show();
    }

    VersionCheckHandler checkHandler = new VersionCheckHandler(this, manual);

    HttpUtils http = new HttpUtils();
    HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
    http.send(method, ApiUrls.updateUrl,
           new UpdateCheckCallback(this, manual,
                                         checkHandler));
  }

  /**
   * On NameNotFoundException, currentVersionCode keeps its previous value (0 on the first run), so
   * any server version above that counts as newer.
   */
  private void readCurrentVersionCode() {
    try {
      currentVersionCode = activity.getPackageManager()
                                   .getPackageInfo(activity.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace(System.err);
    }

  }

  void showUpdateDialog(UpdateInfo versionInfo) {
    updateDialog = new AlertDialog.Builder(this.activity).create();
    // The dialog is shown before setContentView is called on its window, and the views are looked
    // up only after that.
    updateDialog.show();
    updateDialog.setCancelable(false);
    Window window = updateDialog.getWindow();
    window.setContentView(R.layout.update_dialog);
    TextView title = (TextView) window.findViewById(R.id.tv_title);
    TextView okBtn = (TextView) window.findViewById(R.id.tv_dialog_ok);
    okBtn.setOnClickListener(new ConfirmDialogListener(this));
    TextView message = (TextView) window.findViewById(R.id.tv_update_message);
    message.setText(versionInfo.getUpdateLog());
    TextView cancelBtn = (TextView) window.findViewById(R.id.tv_dialog_cancle);
    cancelBtn.setOnClickListener(new CancelDialogListener(this));
  }

  final void killApp() {
    // Nothing happens for an optional update. For a forced one, every tracked activity is
    // finished, location stops and the process exits.
    if (this.strongUpdate != 0) {
      ActivityStack.finishAll();
      ((YongLeApplication) this.activity.getApplication()).stopLocation();
      android.os.Process.killProcess(android.os.Process.myPid());
      android.os.Process.killProcess(android.os.Process.myTid());
      android.os.Process.killProcess(android.os.Process.myUid());
      System.exit(0);
    }
  }

  /**
   * Warns that updating uses mobile data before downloading; its buttons use ConfirmCancelListener
   * and RetryCancelListener.
   */
  final void showTrafficWarningDialog() {
    AlertDialog alertDialog = DialogUtils.createMessageDialog(activity, 2,
                                                    "当前环境更新会消耗手机流量，是否更新?");
    ((TextView) alertDialog.findViewById(R.id.tv_dialog_ok)).setText("更新");
    alertDialog.findViewById(R.id.tv_dialog_ok)
               .setOnClickListener(new ConfirmCancelListener(this,
                                                                  alertDialog));
    alertDialog.findViewById(R.id.tv_dialog_cancle)
               .setOnClickListener(new RetryCancelListener(this, alertDialog));
  }

  final void showDownloadDialog() {
    progressDialog = new AlertDialog.Builder(this.activity).create();
    progressDialog.setCancelable(false);
    progressDialog.show();
    progressDialog.setContentView(R.layout.down_apk_dialog);
    progressBar = (ProgressBar) progressDialog.findViewById(R.id.update_progress);
    progressText = (TextView) progressDialog.findViewById(R.id.update_progress_text);
    progressDialog.findViewById(R.id.ll_updata);
    View backTV = progressDialog.findViewById(R.id.tv_update_background);
    backTV.setOnClickListener(this);
    progressDialog.findViewById(R.id.tv_update_cancel)
                  .setOnClickListener(new DismissProgressListener(this));
    // The dialog views must exist before the download starts, because progress messages write to
    // progressBar and progressText.
    startDownload();
  }

  private void startDownload() {
    // Both names carry the current milliseconds, so each attempt gets fresh paths; the two calls
    // can differ by a millisecond.
    String apkName = "ExampleApp_" + System.currentTimeMillis() + ".apk";
    String tmpName = "ExampleApp_" + System.currentTimeMillis() + ".tmp";
    apkPath = "";
    // Only mounted external storage is used; otherwise apkPath stays empty and message 0 reports
    // it.
    if (android.os.Environment.getExternalStorageState()
                              .equals(android.os.Environment.MEDIA_MOUNTED)) {
      downloadDir = android.os.Environment.getExternalStorageDirectory()
                                          .getAbsolutePath()
                    + "/exampleapp/Update/";
      downloadDirFile = new File(downloadDir);
      if (!downloadDirFile.exists()) {
        downloadDirFile.mkdirs();
      }
      apkPath = downloadDir + apkName;
      tmpPath = downloadDir + tmpName;
    }
    if (apkPath == null || apkPath == "") {
      handler.sendEmptyMessage(0);
      return;
    }
    File file = new File(apkPath);
    // When the target APK already exists, it is installed directly without downloading, after old
    // files in the folder are cleared.
    if (file.exists()) {
      AppUtils.clearOldFiles(downloadDirFile, apkPath);
      dismissDialog(this.progressDialog);
      installApk();
    } else {
      new Thread(downloadTask).start();
    }
  }

  File downloadDirFile = null;

  final void installApk() {
    File apkfile = new File(apkPath);
    if (!apkfile.exists()) {
      return;
    }
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                     "application/vnd.android.package-archive");
    activity.startActivity(i);
    // killApp runs right after the installer intent is sent, so with a forced update the app exits
    // while the installer shows.
    killApp();
  }



  /**
   * Created when the singleton is constructed, so it is bound to the looper of the thread that
   * first calls getInstance.
   */
  @SuppressLint("HandlerLeak")
  Handler                    handler        = new DownloadHandler(this);

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_dialog_cancle:
        updateDialog.cancel();
        break;
      case R.id.tv_dialog_ok:
        if (updateDialog.isShowing()) {
          updateDialog.dismiss();
        }
        showDownloadDialog();
        break;
      // Background mode swaps the progress dialog for a notification, and DownloadHandler then
      // sends progress to updateNotificationProgress.
      case R.id.tv_update_background:
        this.dismissDialog(progressDialog);
        inBackground = true;
        showDownloadNotification();
        break;
    }
  }

  private void showDownloadNotification() {
    notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    notificationBuilder = new NotificationCompat.Builder(this.activity);
    notificationBuilder.setContentTitle("示例应用更新包下载")
                       .setTicker("示例应用更新包下载中...")
                       .setWhen(System.currentTimeMillis())
                       .setOngoing(false)
                       .setSmallIcon(R.drawable.ic_launcher).setProgress(100, 0, false);
    // updateNotificationProgress reuses notification id 2, so its updates replace this entry.
    notificationManager.notify(2, notificationBuilder.build());
  }

  void updateNotificationProgress(int progress, String contantText) {
    notificationBuilder.setContentText(contantText)
                       .setProgress(100, progress, false);
    // At 99 percent or more the notification is removed rather than updated; for example, progress
    // 98 updates it and 99 removes it.
    if (progress >= 99) {
      this.notificationManager.cancel(2);
    } else {
      notificationManager.notify(2, notificationBuilder.build());
    }
  }

   /**
    * Accepts null and does nothing for a dialog that is not showing, so callers may pass
    * progressDialog in any state.
    */
   void dismissDialog(Dialog dialog) {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }

  private Runnable           downloadTask   = new ApkDownloadTask2(this);
}
