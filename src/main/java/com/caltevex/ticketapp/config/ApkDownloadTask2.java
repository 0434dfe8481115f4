/*
 * Downloads the update package on a worker thread into a temporary file, writing progress strings
 * and a percentage into the shared UpdateManager and signalling through its handler. It sends
 * message 1 per chunk, 2 after a successful rename, and 3 on any exception.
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

class ApkDownloadTask2 implements Runnable {
    final UpdateManager manager;
    
    ApkDownloadTask2(UpdateManager manager) {
        this.manager = manager;
    }
    
    public void run() {
        InputStream input = null;
        // Streams into tmpPath first, so a partial download never occupies apkPath.
        File tmpFile = new File(this.manager.tmpPath);
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(tmpFile);
            
            URL url = new URL(this.manager.downloadUrl);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            connection.connect();
            int contentLength = connection.getContentLength();
            input = connection.getInputStream();
            DecimalFormat format = new DecimalFormat("0.00");
            // Example: 5242880 bytes gives "5.00MB". An unknown length (-1) leaves totalSize
            // empty, and the percentage is then never updated.
            this.manager.totalSize = contentLength > 0 ? format.format(contentLength / 1024f / 1024f) + "MB" : "";
            byte[] buffer = new byte[8192];
            int downloaded = 0;
            while(true) {
                int read = input.read(buffer);
                if(read == -1) {
                    break;
                }
                
                downloaded += read;
                this.manager.downloadedSize = format.format(downloaded / 1024f / 1024f) + "MB";
                if(contentLength > 0) {
                    // Example: 1000000 of 3000000 bytes gives 33.33, which the int cast truncates
                    // to 33.
                    this.manager.progress = (int)(((float)downloaded)/contentLength*100f);
                }
                // Sent before the chunk is written, once per read.
                this.manager.handler.sendEmptyMessage(1);
                output.write(buffer, 0, read);
            }
            
            File apkFile = new File(this.manager.apkPath);
            // If the rename fails, no success message is sent.
            if(tmpFile.renameTo(apkFile)) {
                AppUtils.clearOldFiles(this.manager.downloadDirFile, this.manager.apkPath);
                this.manager.handler.sendEmptyMessage(2);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
            this.manager.handler.sendEmptyMessage(3);
        }
        finally {
            if(output != null) {
                try {
                    output.close();
                }
                catch(IOException e) {
                    e.printStackTrace();
                }
            }
            
            if(input != null) {
                try {
                    input.close();
                }
                catch(IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
