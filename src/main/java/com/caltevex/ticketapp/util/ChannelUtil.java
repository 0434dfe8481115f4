/*
 * Finds the distribution channel string in three steps, cheapest first: a static cache, then a
 * value saved in default shared preferences, then a scan of the installed APK for a marker entry
 * under META-INF. A channel found in the APK is saved together with the current version code. The
 * saved value is trusted only while that code still matches, so after an update the next lookup
 * scans the package again.
 */
package com.caltevex.ticketapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    /**
     * Holds the last lookup result; an empty value does not count as cached, so a failed lookup is
     * retried on each call.
     */
    private static String cachedChannel;

    public static String getChannel(Context context, final String defaultResult) {

        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }

        cachedChannel = readSavedChannel(context);
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }

        cachedChannel = readChannelFromApk(context, "cztchannel");
        if (!TextUtils.isEmpty(cachedChannel)) {
            saveChannel(context, cachedChannel);
            return cachedChannel;
        }

        // The default is returned but is neither cached nor saved.
        return defaultResult;
    }

    private static String readChannelFromApk(final Context context, final String channelInsertPoint) {

        final ApplicationInfo info = context.getApplicationInfo();
        // 源码路径
        final String souceDir = info.sourceDir;

        final String uumetaChannelInsertPoint = "META-INF/"
                + channelInsertPoint;
        String ret = "";
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(souceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The first entry whose name begins with the marker wins, even if other characters
                // follow the marker before the underscore.
                if (entryName.startsWith(uumetaChannelInsertPoint)) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Everything after the first underscore is the channel, so META-INF/cztchannel_abc_1 gives
        // abc_1. With no match ret is empty, the split yields one part, and the result is empty.
        String[] split = ret.split("_");
        if (split != null && split.length >= 2) {
            return ret.substring(split[0].length() + 1);
        }
        return "";
    }

    private static void saveChannel(Context context, String channel) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("cztchannel", channel);
        editor.putInt("cztchannel_version", getVersionCode(context));
        editor.commit();
    }

    private static String readSavedChannel(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int currentVersion = getVersionCode(context);
        // A version code of -1 means the package info could not be read, so the saved channel is
        // ignored.
        if(currentVersion == -1){
            return "";
        }
        int lastVersion = preferences.getInt("cztchannel_version", -1);
        if(lastVersion == -1){
            return "";
        }
        if(currentVersion != lastVersion){
            return "";
        }
        return preferences.getString("cztchannel", "");
    }

    public static int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
