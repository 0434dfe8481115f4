/*
 * Reports connectivity from ConnectivityManager: isNetworkConnected and its two aliases scan every
 * known network, while isWifiConnected looks only at the active one.
 */
package com.caltevex.ticketapp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {	return false;	}
		try {
			// Any exception from the lookup is swallowed and reported as not connected.
			NetworkInfo[] infos = cm.getAllNetworkInfo();
			if (infos == null) {	return false;	}
			for (NetworkInfo networkInfo : infos) {
				if (networkInfo.isConnected()) {	return true;	}
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	public static boolean isWifiConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			// False when there is no active network or when its type is anything other than Wi-Fi.
			if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) { return true; }
		}
		return false;
	}

	public static boolean isNetworkAvailable(Context context) {
		return isNetworkConnected(context);
	}

	public static boolean isConnected(Context context) {
		return isNetworkConnected(context);
	}
}
