/*
 * Wraps one SharedPreferences file and its Editor in static fields, so callers must open before
 * reading or writing and close afterwards to commit. A null name selects the file "data". Because
 * the state is static, overlapping open and close pairs share and clear the same handles.
 */
package symeto.appdataanalysis.shareperence;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SharePre {
	private static final int MODE_PRIVATE = 0X0000;
	private static SharedPreferences preferences;
	private static Editor editor;

	public static void openReadSharePre(Context context, String preName) {
		String name = preName;
		if (preName == null) {
			name = "data";
		}
		preferences = context.getSharedPreferences(name, MODE_PRIVATE);
	}

	public static void openWriteSharePre(Context context, String preName) {
		openReadSharePre(context, preName);
		editor = preferences.edit();
	}

	/**
	 * commit writes synchronously. preferences is cleared as well, so any later read needs a new
	 * open.
	 */
	public static void closeSharePre() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
		preferences = null;
	}

	/**
	 * Works only after openWriteSharePre; at any other time editor is null.
	 */
	public static void writeData(String key, String data) {
		editor.putString(key, data);
	}

	/**
	 * Returns null for a missing key, unlike readDataString, which returns the supplied default.
	 */
	public static String readData(String key) {
		if (preferences.contains(key)) {
			return preferences.getString(key, "");
		} else {
			return null;
		}
	}

	public static String readDataString(String key, String default_s) {
		return preferences.getString(key, default_s);
	}

}
