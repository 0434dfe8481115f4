/*
 * Forwards to android.util.Log at info, error, debug and warning levels. Each call does nothing
 * unless FinalContent.logflag is true, so that one flag silences all logging from these methods.
 */
package symeto.appdataanalysis.util;

import android.util.Log;

public class MyLog {
	public static void i(String tag, String msg) {
		if (FinalContent.logflag) {
			Log.i(tag, msg);
		}
	}

	public static void e(String tag, String msg) {
		if (FinalContent.logflag) {
			Log.e(tag, msg);
		}
	}
	public static void ethrow(String tag, String msg,Throwable e) {
		if (FinalContent.logflag) {
			Log.e(tag, msg,e);
		}
	}
	public static void d(String tag, String msg) {
		if (FinalContent.logflag) {
			Log.d(tag, msg);
		}
	}
	public static void w(String tag, String msg) {
		if (FinalContent.logflag) {
			Log.w(tag, msg);
		}
	}
	public static void wthrow(String tag, String msg,Throwable e) {
		if (FinalContent.logflag) {
			Log.w(tag, msg,e);
		}
	}
}
