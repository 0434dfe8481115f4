/*
 * Downloads a file in the background from the owner's downloadUrl into its tmpPath and reports on
 * the owner's handler. It sends message 1 after each chunk once the progress fields are updated,
 * and message 2 after the temp file is renamed to apkPath and old files are cleared. Any exception
 * sends message 3, and both streams are closed in finally whatever the outcome.
 */
package com.caltevex.ticketapp.config;

import com.caltevex.ticketapp.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

class ApkDownloadTask implements Runnable {
  final AppUpdater owner;

  ApkDownloadTask(AppUpdater owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    InputStream is = null;
    FileOutputStream fos = null;
    File file = new File(owner.tmpPath);

    try {

      fos = new FileOutputStream(file);
      URL url = new URL(owner.downloadUrl);
      HttpURLConnection conn = (HttpURLConnection) url.openConnection();
      conn.connect();
      int length = conn.getContentLength();
      is = conn.getInputStream();
      // MB为单位,小数点后2位
      DecimalFormat df = new DecimalFormat("0.00");
      // Sizes are in megabytes with two decimals; for example, 2,097,152 bytes gives "2.00MB". A
      // missing or zero length gives an empty total and leaves progress untouched.
      owner.totalSize = length > 0 ? df.format((float) length / 1024 / 1024) + "MB" : "";

      byte[] buf = new byte[8192];
      int ch = -1;
      int count = 0;
      while ((ch = is.read(buf)) != -1) {
        count += ch;
        owner.downloadedSize = df.format((float) count / 1024 / 1024) + "MB";
        if (length > 0) {
          // The percentage comes from the bytes read so far; for example, 1,048,576 of 2,097,152
          // gives 50.
          owner.progress = (int) ((float) count / length * 100);
        }
        owner.handler.sendEmptyMessage(1);
        fos.write(buf, 0, ch);

      }
      // When the rename fails, no message is sent, so the owner hears of neither success nor
      // failure.
      if (file.renameTo(new File(owner.apkPath))) {
        AppUtils.clearOldFiles(owner.downloadDirFile, owner.apkPath);
        owner.handler.sendEmptyMessage(2);
      }

    } catch (Exception e) {
      e.printStackTrace();
      owner.handler.sendEmptyMessage(3);
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

  }
}
