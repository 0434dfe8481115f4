// Stand-in for the Xiaoneng chat SDK's Logger: writes to the Android log; debug lines only while
// the SDK's debug switch is on.
package cn.xiaoneng.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "xiaoneng";
    private static boolean debugEnabled;

    public static void setDebug(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void debug(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, message);
        }
    }
}
