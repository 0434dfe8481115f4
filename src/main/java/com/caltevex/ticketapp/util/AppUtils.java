/*
 * File helpers: one prunes a directory down to a single kept file, and the other downloads a URL
 * into the application cache folder.
 */
package com.caltevex.ticketapp.util;

import com.caltevex.ticketapp.YongLeApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUtils {

    /** Deletes every file in dir except the one at keepPath (older downloaded packages). */
    public static void clearOldFiles(File dir, String keepPath) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File keep = new File(keepPath);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Absolute paths are compared, so a relative keepPath still matches; subdirectories
            // are skipped, not descended into.
            if (file.isFile() && !file.getAbsolutePath().equals(keep.getAbsolutePath())) {
                file.delete();
            }
        }
    }

    /**
     * Downloads the image at url into the application cache folder under the name after its last
     * "/", and returns that name.
     */
    public static String downloadToCache(String url) throws Exception {
        // The name is the URL text after the last slash, query included: for a/b/c.png it is
        // c.png.
        String name = url.substring(url.lastIndexOf("/") + 1);
        File dir = new File(YongLeApplication.cacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Ten-second connect and read timeouts; a timeout reaches the caller as an exception.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        InputStream in = null;
        FileOutputStream out = null;
        // Writing to name.tmp first means an interrupted download never leaves a partial file
        // under the final name.
        File tmp = new File(dir, name + ".tmp");
        try {
            in = conn.getInputStream();
            out = new FileOutputStream(tmp);
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            conn.disconnect();
        }
        // A failed rename returns the empty string instead of the name and leaves the .tmp file in
        // place.
        if (!tmp.renameTo(new File(dir, name))) {
            return "";
        }
        return name;
    }
}
