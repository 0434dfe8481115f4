/*
 * Checks the server for a newer version of the app, shows an update prompt, downloads the APK to
 * external storage, checks that it is signed like the running app and hands it to the system
 * installer. checkUpdate sends the request, and VersionCheckCallback parses the reply and posts it
 * to VersionCheckHandler2, which calls showUpdateDialog. Confirming leads, sometimes through a
 * mobile-data warning, to showDownloadDialog and startDownload, which runs ApkDownloadTask on a
 * new thread. Progress and the result come back through UpdateHandler, which ends in installApk.
 * The package-private fields (dialogs, progress texts and the forceUpdate, downloading and
 * cancelled flags) are shared state that those helper classes read and write.
 */
package com.caltevex.ticketapp.config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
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
import com.caltevex.ticketapp.util.Base64Encoder;
import com.caltevex.ticketapp.util.AppUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.DialogUtils;

import java.io.File;
import java.util.Arrays;

/**
 * 应用的自动更新的实现方式
 */
public class AppUpdater implements View.OnClickListener {
	/**
	 * The one shared object from getInstance, so dialogs and flags set during one check are still
	 * present at the next.
	 */
	private static AppUpdater instance;

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    String updateMessage = "";     //更新内容
    String downloadUrl = "";       //下载链接地址
    /**
     * Text that UpdateHandler joins as "downloaded/total" for both the progress dialog and the
     * notification.
     */
    String downloadedSize, totalSize;

    UpdateInfo updateInfo;
    /**
     * Set by loadVersionCode; keeps its previous value (0 at first) if the package lookup fails.
     */
    private int currentVersionCode;
 
    AlertDialog updateDialog;                 //更新提示框
    Dialog progressDialog;                  //进度条框
    Dialog loadingDialog;                   //加载对话框
    ProgressBar progressBar;
    TextView progressText;                 //进度文字
    Activity activity;
 
    private String downloadDir = "";     //下载目录
    /**
     * Value shown by the progress bar and notification; updateNotification treats 100 as the
     * maximum.
     */
    int progress;                                 //下载进度

    String apkPath = "";                    //apk保存完整路径
    String tmpPath = "";                    //临时保存文件
 
    /**
     * Nonzero hides the cancel and background options and makes exitApp kill the app; set from the
     * cached flag in checkUpdate and from the server reply in VersionCheckHandler2.
     */
    int forceUpdate = 0;                          //是否强制更新 1 是 0 否       
    /**
     * Set only when the user sends the download to the background; cleared by UpdateHandler when
     * the download finishes or fails.
     */
    boolean downloading = false;              //标记：是否正在下载
	/**
	 * Set by DownloadCancelListener; when true, UpdateHandler closes the dialog at the end of the
	 * download but skips installApk.
	 */
	boolean cancelled = false;                //标记：用户是否取消了下载
 
    // 消息处理
    @SuppressLint("HandlerLeak")
    Handler handler = new UpdateHandler(AppUpdater.this);

    /**
     * Set only when storage is mounted; passed to clearOldFiles when the APK already exists.
     */
    File downloadDirFile = null;
	
 	/**
 	 * Creates the instance on the first call and returns the same one afterwards.
 	 */
 	public static AppUpdater getInstance() {
 		if (instance == null) instance = new AppUpdater();
 		return instance;
 	}

 	/**
 	 * Returns "" if the package is not found; checkUpdate encodes this value into the request URL.
 	 */
 	public static String getVersionName(Context context) {
    	String versionName = "";
        try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
        return versionName;
    }

	/***  检查版本更新 */
    @SuppressLint("HandlerLeak")
	public void checkUpdate(Activity activity, boolean showToast) {

    	YongLeApplication.getInstance().getCachedString("Update_Time");
    		// The cached must_update flag from the previous reply can only raise forceUpdate here;
    		// it is lowered again only when VersionCheckHandler2 reads a cancellable reply.
    		boolean mustUpOpen = YongLeApplication.getInstance().getCachedBoolean("must_update");
    		if (mustUpOpen) {
    			forceUpdate = 1;
    		}

    	// Stored before the early return, because every later dialog, preference and package
    	// lookup uses this activity.
    	this.activity = activity;
        // While a background download runs, a new check only shows a toast and sends no request.
        if (downloading) {       //正在下载
            ToastUtil.showToast("正在后台更新，请稍候！");
            return;
        }
        // Reset so that a download cancelled earlier does not stop the next one from being
        // installed.
        cancelled = false;

        loadVersionCode();
        
        // showToast marks a manual check, which gets a loading dialog and toasts for "latest
        // version" and errors; an automatic check stays silent unless an update exists.
        if (showToast) {
            loadingDialog = DialogUtils.createLoginProgressDialog(activity);
            loadingDialog.show();
        }

        @SuppressLint("HandlerLeak")
		Handler versionHandler = new VersionCheckHandler2(AppUpdater.this, showToast);
        
        // The request path is systemValidateUrl, a slash, then the Base64 form of the version
        // name; VersionCheckCallback handles the reply.
        new HttpUtils().send(HttpRequest.HttpMethod.GET, ApiUrls.systemValidateUrl + "/" + 
        		Base64Encoder.encodeToString(getVersionName(activity)),  

				new VersionCheckCallback(AppUpdater.this, showToast, versionHandler));
    }
    
    private void loadVersionCode() {
		try {			
			currentVersionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;  
		} catch (PackageManager.NameNotFoundException e) {
			// On failure the stack trace is printed and currentVersionCode is left as it was.
			e.printStackTrace(System.err);
		}  
    }

    // 显示更新提示框
    void showUpdateDialog(UpdateInfo updateInfo){
		// The dialog is shown before setContentView, so the custom layout replaces the content
		// AlertDialog installs on show instead of being overwritten by it.
		updateDialog = new AlertDialog.Builder(activity).create();
		updateDialog.show();
		// Back key and outside taps cannot close the prompt; it closes only through its buttons.
		updateDialog.setCancelable(false);
		Window window = updateDialog.getWindow();
		window.setContentView(R.layout.update_dialog );
		
		TextView updateTitle = (TextView) window.findViewById(R.id.tv_title);
		
		TextView okBtn =(TextView) window.findViewById(R.id.tv_dialog_ok);
        // The confirm button uses UpdateConfirmListener, which checks for Wi-Fi, rather than this
        // class's onClick.
        okBtn.setOnClickListener(new UpdateConfirmListener(AppUpdater.this));
        
        TextView textView = (TextView) window.findViewById(R.id.tv_update_message);
        textView.setText(updateInfo.getMessage());
        
        okBtn.setText(updateInfo.getSureTitle());
        
        updateTitle.setText(updateInfo.getTitle());
        
        TextView cancelBtn =  (TextView)window.findViewById(R.id.tv_dialog_cancle);
        // The cancel button goes to onClick, which calls cancel() and so triggers the cancel
        // listener set below.
        cancelBtn.setOnClickListener(this);
        cancelBtn.setText(updateInfo.getCancleTitle());
        //如 果是强制更新的就不显示取消按钮
        if(forceUpdate == 1){
        	// On a forced update only the confirm button remains.
        	cancelBtn.setVisibility(View.GONE);
        }
		// UpdateCancelListener records the time and calls exitApp, which quits only on a forced
		// update.
		updateDialog.setOnCancelListener(new UpdateCancelListener(AppUpdater.this));
        
	}

    /** * 强制更新时，退出程序 */
    final  void exitApp() {
        // Does nothing for an optional update, so callers may call it without checking first.
        if (forceUpdate != 0) {
        	// Finishes every activity and stops location updates before the process is killed.
        	ActivityStack.finishAll();
			((YongLeApplication)activity.getApplication()).stopLocation();
            android.os.Process.killProcess(android.os.Process.myPid());
            android.os.Process.killProcess(android.os.Process.myTid()); 
            android.os.Process.killProcess(android.os.Process.myUid());
            System.exit(0);   //常规java、c#的标准退出法，返回值为0代表正常退出
        }
    }
    
    // 显示手机流量更新提示框
    final  void showMobileDataDialog() {
    	AlertDialog dialog = DialogUtils.createMessageDialog(activity, 2,"当前环境更新会消耗手机流量，是否更新?");
    	((TextView)dialog.findViewById(R.id.tv_dialog_ok)).setText("更新");
    	// "Update" closes this warning and starts the download over mobile data.
    	dialog.findViewById(R.id.tv_dialog_ok).setOnClickListener(new DownloadConfirmListener(AppUpdater.this, dialog));
        // "Cancel" closes the warning and quits the app if the update is forced.
        dialog.findViewById(R.id.tv_dialog_cancle).setOnClickListener(new ExitOnCancelListener(AppUpdater.this, dialog));
    }

	// 显示下载进度框并开始下载
	final void showDownloadDialog() {
		progressDialog = new AlertDialog.Builder(activity).create();
		progressDialog.setCancelable(false);
		progressDialog.show();
		// As with the update prompt, the layout is set after show().
		progressDialog.setContentView(R.layout.down_apk_dialog);

		progressBar = (ProgressBar) progressDialog.findViewById(R.id.update_progress);
        progressText = (TextView) progressDialog.findViewById(R.id.update_progress_text);
        final View updateLayout = progressDialog.findViewById(R.id.ll_updata);
        // The background button goes to onClick, which hides this dialog while the download keeps
        // running.
        progressDialog.findViewById(R.id.tv_update_background).setOnClickListener(this);
        
        // A forced update hides the ll_updata view.
        if (forceUpdate != 0) {
        	updateLayout.setVisibility(View.GONE);
        } 
        // 取消更新
        progressDialog.findViewById(R.id.tv_update_cancel).setOnClickListener(new DownloadCancelListener(AppUpdater.this));
        // 开始下载apk
        startDownload();
    }

	/**
	 * Names carry the current time in milliseconds, for example YLTicketApp_<millis>.apk and .tmp,
	 * so each call uses new names.
	 */
	private void startDownload() {
		String apkFileName = "YLTicketApp_" + System.currentTimeMillis() + ".apk";
		String tmpFileName = "YLTicketApp_" + System.currentTimeMillis() + ".tmp";
		// Paths are set only when external storage is mounted. Otherwise apkPath stays empty.
		apkPath = "";
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			downloadDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ylpw/Update/";
			downloadDirFile = new File(downloadDir);
			if(!downloadDirFile.exists())
				downloadDirFile.mkdirs();
			apkPath = downloadDir + apkFileName;
			tmpPath = downloadDir + tmpFileName;
		}

		// An empty path means storage is not mounted; message 0 makes UpdateHandler close the
		// progress dialog and show a toast about the SD card.
		if (apkPath == null || apkPath == "") {
			handler.sendEmptyMessage(0);
			return;
		}

		File file = new File(apkPath);
		// If a file already exists at this path, the directory is tidied and the file is installed
		// without downloading.
		if (file.exists()) {
            AppUtils.clearOldFiles(downloadDirFile, apkPath);
			dismissDialog(progressDialog);
			installApk();
		} else { // 去下载apk
			// The download runs on its own thread and reports back only through handler messages.
			new Thread(downloadTask).start();
		}
	}

	/**
	 * A single Runnable reused by every download this instance starts.
	 */
	private Runnable downloadTask = new ApkDownloadTask(this);

	// 安装下载完成的apk
	final  void installApk() {
		File file = new File(apkPath);
		if (file.exists()) {
			// An APK that fails the signature check is deleted and not installed.
			if (!isSignedLikeThisApp(file.getAbsolutePath())) {
				file.delete();
				ToastUtil.showToast("安装包校验失败，请重新下载");
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK is set so the installer starts in its own task.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
			activity.startActivity(intent);
			// After the installer starts, a forced update kills this process; an optional update
			// leaves the app running.
			exitApp();//强制更新时退出程序
		}
	}

	/**
	 * Returns true only if the archive parses with at least one signature, has the same package
	 * name as this app, and its signature array equals the installed one element by element. A
	 * NameNotFoundException returns false.
	 */
	private boolean isSignedLikeThisApp(String path) {
		try {
			PackageManager pm = activity.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !activity.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 退出更新
		case R.id.tv_dialog_cancle:
			// cancel() rather than dismiss(), so UpdateCancelListener runs.
			updateDialog.cancel();
			//如果是强制更新，就关闭应用程序
			break;
		// 确认更新
		case R.id.tv_dialog_ok:
			if (updateDialog.isShowing()) updateDialog.dismiss();
			// This path goes straight to the download without the Wi-Fi check that
			// UpdateConfirmListener makes.
			showDownloadDialog();
			break;
		// 后台更新
		case R.id.tv_update_background:
			dismissDialog(progressDialog);
            // downloading makes UpdateHandler mirror progress into the notification and makes
            // checkUpdate refuse new checks.
            downloading = true;
            showNotification();
			break;
		}
    }
	
    private void showNotification() {
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(activity);

        notificationBuilder.setContentTitle("示例演出更新包下载").setTicker("示例演出更新包下载中...")
                .setWhen(System.currentTimeMillis()).setOngoing(false)
                .setSmallIcon(R.drawable.ic_launcher).setProgress(100, 0, false);

        // Notification id 2 is shared with updateNotification, which updates or removes the same
        // entry.
        notificationManager.notify(2, notificationBuilder.build());
    }

    void updateNotification(int progress, String content) {
        notificationBuilder.setContentText(content).setProgress(100, progress, false);
        // At 99 or more the notification is removed instead of updated; for example 98 updates the
        // text and bar, while 99 clears it.
        if (progress >= 99)
            notificationManager.cancel(2);
        else
            notificationManager.notify(2, notificationBuilder.build());
    }

    void dismissDialog(Dialog dialog) {
        // Safe to call with null or with a dialog that is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
