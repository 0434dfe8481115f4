/*
 * Deletes one file or a folder's contents, sums sizes recursively, and turns a byte count into a
 * short text with units.
 */
package com.caltevex.ticketapp.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

    public static void deleteFile(String path) {
        File file = new File(path);
        // Directories and missing paths are left alone.
        if (file.isFile()) {
            file.delete();
        }
    }

    /** Deletes everything inside the folder; the folder itself stays. */
    public static void deleteFolder(File dir) {
        // listFiles gives null for a non-directory or an unreadable one, and that is treated as an
        // empty folder.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // The subfolder is emptied first, because File.delete does not remove a non-empty
                // directory.
                deleteFolder(file);
            }
            file.delete();
        }
    }

    /** Total size in bytes of the files under the folder. */
    public static long getFolderSize(File dir) {
        long size = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File file : files) {
            size += file.isDirectory() ? getFolderSize(file) : file.length();
        }
        return size;
    }

    /** Bytes as "0B", "12.50KB", "3.20MB" or "1.05GB". */
    public static String formatFileSize(long size) {
        // For example, 1536 bytes gives 1.5, which prints as "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        if (size <= 0) {
            return "0B";
        } else if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format((double) size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format((double) size / (1024 * 1024)) + "MB";
        }
        return df.format((double) size / (1024 * 1024 * 1024)) + "GB";
    }
}
