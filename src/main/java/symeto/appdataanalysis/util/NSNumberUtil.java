/*
 * Gathers device, app and network facts: manifest meta-data values, package version, device ID,
 * brand and model, OS release, screen size, carrier from the subscriber ID prefix, and the active
 * network class. returnCount keeps its own visit counter in a separate "returnCountData"
 * preferences file, so every call changes stored state. NetworkType combines ConnectivityManager's
 * connection type with getMobileNetworkClass's subtype mapping, and getNetType turns the resulting
 * code into a label.
 */
package symeto.appdataanalysis.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class NSNumberUtil {
	/**
	 * Obtained at construction and used by getOperators; getUniqueCode fetches its own
	 * TelephonyManager instead.
	 */
	private TelephonyManager telephonyManager;
	public NSNumberUtil(Context context){
		telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
	}
	
	/**
	 * Reads the integer "website" from the app's manifest meta-data. It returns 0 if the package
	 * lookup fails, and Bundle.getInt also gives 0 when the key is absent.
	 */
	public int getWebSite(Context context) {
		int website = 0;
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			website = ai.metaData.getInt("website");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return website;
	}

	/**
	 * Returns the "appurl" meta-data string, or null when the key is missing or the lookup fails.
	 */
	public String getUrl(Context context) {
		String url = null;
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			url = ai.metaData.getString("appurl");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return url;
	}

	public int getPeriodtime(Context context) {
		int time = 0;
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Defaults to 5 when the key is missing. The lookup-failure path returns 0 instead,
			// because time starts at 0.
			time = ai.metaData.getInt("periodtime",5);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return time;
	}
	public boolean getLogFlag(Context context) {
		boolean flag = true;
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			// Logging is on by default: the result is true when the key is absent or the lookup
			// fails.
			flag = ai.metaData.getBoolean("logflag",true);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Returns the telephony device identifier through a freshly obtained TelephonyManager.
	 */
	public String getUniqueCode(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}

	/**
	 * Counts returning visits in the "returnCountData" file. The very first call (firstCount still
	 * 0) stores count 0 and the first-launch time. Each later call adds one when more than 43200
	 * ms have passed since the previous call. Example: calls at t=0, t=10000 and t=60000 return 0,
	 * 0 and 1, because only the 50000 ms gap exceeds 43200.
	 */
	public int returnCount(Context context) {
		SharedPreferences pref = context.getSharedPreferences("returnCountData",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		long lastTime = pref.getLong("LastTime", 0);
		int firstCount = pref.getInt("firstCount", 0);
		int count = pref.getInt("returnCount", 0);
		// LastTime is overwritten on every call, so the gap is measured from the last call, not
		// the last counted visit. lastTime was already read above, so the comparison below still
		// uses the previous value.
		editor.putLong("LastTime", getTime());
		if (firstCount != 0) {
			if ((getTime() - lastTime) > 43200) {// 间隔超过43200毫秒算一次回访
				count++;
				MyLog.e("", "count = " + count);
				editor.putInt("returnCount", count);// 存一次登陆一次回访循环存入
			} else {
				MyLog.e("", "count = " + count);
				editor.putInt("returnCount", count);
			}
		} else {
			count = 0;
			editor.putInt("returnCount", 0);
			editor.putLong("appFirstTime", getTime());
		}
		// Set on every call, so only the first call ever takes the else branch.
		editor.putInt("firstCount", 1);
		// commit writes synchronously before the count is returned.
		editor.commit();
		return count;
	}

	public long getTime() {
		long time = System.currentTimeMillis();
		return time;
	}
	/**
	 * Returns versionName, or null if any exception occurs.
	 */
	public String getVersion(Context context) {
		String version = null;
		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * Returns the "channel" meta-data string, or null when the key is absent or the lookup fails.
	 */
	public String getChannel(Context context) {
		String channel = null;
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			channel = ai.metaData.getString("channel");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return channel;
	}

	/**
	 * Joins brand and model with "!"; for example, brand X and model Y give "X!Y".
	 */
	public String getMobileType() {
		return new StringBuilder(String.valueOf(Build.BRAND)).append("!").append(Build.MODEL)
				.toString();
	}

	public String getMobileSystem() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * The context must be an Activity, or the cast throws ClassCastException. The result is
	 * width*height in pixels of the default display; for example, 1080 by 1920 gives "1080*1920".
	 */
	public String getScreenSize(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		return new StringBuilder(String.valueOf(dm.widthPixels)).append("*")
				.append(dm.heightPixels).toString();
	}

	/**
	 * Maps the subscriber ID's leading digits to a carrier name. 46000 or 46002 give 中国移动, 46001
	 * gives 中国联通 and 46003 gives 中国电信. Any other prefix, or a null ID, returns null.
	 */
	public String getOperators() {
		String operatorName = null;
		String subscriberId = telephonyManager.getSubscriberId();
		if (null != subscriberId) {
			if (subscriberId.startsWith("46000") || subscriberId.startsWith("46002")) {
				operatorName = "中国移动";
			} else if (subscriberId.startsWith("46001")) {
				operatorName = "中国联通";
			} else if (subscriberId.startsWith("46003")) {
				operatorName = "中国电信";
			}
		}
		return operatorName;
	}

	/**
	 * Codes returned by NetworkType. Mobile classes use their generation number, 0 means no
	 * connection or an unknown class, and 5 marks Wi-Fi.
	 */
	public static final int TYPE_WIFI = 5;// 数据标志
	public static final int TYPE_CT_WAP_0 = 0;// 数据标志
	public static final int TYPE_CT_WAP_2G = 2;// 数据标志
	public static final int TYPE_CT_WAP_3G = 3;// 数据标志
	public static final int TYPE_CT_WAP_4G = 4;// 数据标志

	/**
	 * Returns TYPE_WIFI for Wi-Fi and the class from getMobileNetworkClass for mobile data. It
	 * returns TYPE_CT_WAP_0 when there is no active network or the connection is of any other
	 * kind.
	 */
	public int NetworkType(Context context) {

		int type = TYPE_CT_WAP_0;
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null) {
			int nType = ni.getType();
			if (nType == ConnectivityManager.TYPE_WIFI) {
				type = TYPE_WIFI;
			} else if (nType == ConnectivityManager.TYPE_MOBILE) {
				int subType = getMobileNetworkClass(ni);
				// getMobileNetworkClass returns only 0, 2, 3 or 4, so each value has a case here
				// and is copied unchanged.
				switch (subType) {
				case TYPE_CT_WAP_0:
					type = TYPE_CT_WAP_0;
					break;
				case TYPE_CT_WAP_2G:
					type = TYPE_CT_WAP_2G;
					break;
				case TYPE_CT_WAP_3G:
					type = TYPE_CT_WAP_3G;
					break;
				case TYPE_CT_WAP_4G:
					type = TYPE_CT_WAP_4G;
					break;
				}
			}
		}
		return type;

	}

	/**
	 * Maps the TelephonyManager subtype to a generation code. 1xRTT, CDMA, EDGE, GPRS and iDEN
	 * give 2G; UMTS, eHRPD, EV-DO 0/A/B and the HSPA family give 3G; LTE gives 4G; unknown and
	 * every other subtype give TYPE_CT_WAP_0. Each branch also logs the chosen class through
	 * MyLog.
	 */
	public int getMobileNetworkClass(NetworkInfo networkInfo) {
		int networkType = TYPE_CT_WAP_0;
		switch (networkInfo.getSubtype()) {
		/*************** Network Class 2G ***************/
		case TelephonyManager.NETWORK_TYPE_1xRTT:// ~ 50-100 kbps 1xRTT
													// 这是3G的前身
													// 在中国电信中，这是CDMA网络
			MyLog.e("", "NETWORK_CLASS_2_G");
			networkType = TYPE_CT_WAP_2G;
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA: // ~ 14-64 kbps
													// CDMA}。这是2G网络。在中国电信
		case TelephonyManager.NETWORK_TYPE_EDGE:// ~ 50-100 kbps 增强数据GSM
												// Evolution}
			MyLog.e("", "NETWORK_CLASS_2_G");
			networkType = TYPE_CT_WAP_2G;
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:// ~ 100 kbps 一般分组无线数据业务，即GPRS}
			MyLog.e("", "NETWORK_CLASS_2_G");
			networkType = TYPE_CT_WAP_2G;
			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:
			MyLog.e("", "NETWORK_CLASS_2_G");
			networkType = TYPE_CT_WAP_2G;
			break;
		case TelephonyManager.NETWORK_TYPE_UNKNOWN: // {@link
													// TelephonyManager#NETWORK_TYPE_UNKNOWN}，是指未知网络的类型。
			MyLog.e("", "NETWORK_CLASS_UNKNOWN");
			networkType = TYPE_CT_WAP_0;
			break;
		/*************** Network Class 3G ***************/
		case TelephonyManager.NETWORK_TYPE_UMTS:// ~ 400-7000 kbps UMTS}上使用
												// W-CDMA
			MyLog.e("", "NETWORK_CLASS_3_G");
			networkType = TYPE_CT_WAP_3G;
			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD: // ~1-2 Mbps eHRPD
													// 一种接力切换实现增强3G网络
			MyLog.e("", "NETWORK_CLASS_3_G");
			networkType = TYPE_CT_WAP_3G;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0: // ~ 400-1000 kbps 恒定传输速率
													// Evolution ，版本0（EV-DO
													// Rev. 0
			MyLog.e("", "NETWORK_CLASS_3_G");
			networkType = TYPE_CT_WAP_3G;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:// ~ 600-1400 kbps 恒定传输速率
													// Evolution ，修订版本A（EV-DO
													// Rev. A
			MyLog.e("", "NETWORK_CLASS_3_G");
			networkType = TYPE_CT_WAP_3G;
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:// ~ 5 Mbps 恒定传输速率
													// Evolution 版本B
													// （EV-DO Rev. B
			MyLog.e("", "NETWORK_CLASS_3_G");
			networkType = TYPE_CT_WAP_3G;
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:// ~ 2-14 Mbps 高速下行数据接入
		case TelephonyManager.NETWORK_TYPE_HSPA:// ~ 700-1700 kbps 高速下行数据接入
		case TelephonyManager.NETWORK_TYPE_HSPAP:// ~ 10-20 Mbps 高速上行数据接入
			MyLog.e("", "NETWORK_CLASS_3_G");
			networkType = TYPE_CT_WAP_3G;
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA: // ~ 1-23 Mbps
													// 高速上行数据接入}通信（3.75G）
			MyLog.e("", "NETWORK_CLASS_3_G");
			networkType = TYPE_CT_WAP_3G;
			break;
		/*************** Network Class 4G ***************/
		case TelephonyManager.NETWORK_TYPE_LTE:// ~ 10+ Mbps 长期演进的升级版}
			MyLog.e("", "NETWORK_CLASS_4_G");
			networkType = TYPE_CT_WAP_4G;
			break;
		// Any subtype without its own case lands here and is reported the same as an unknown
		// network.
		default:
			MyLog.e("", "NETWORK_CLASS_UNKNOWN");
			networkType = TYPE_CT_WAP_0;
		}

		return networkType;
	}

	/**
	 * Turns NetworkType's code into a label, where "NO NET" covers both no connection and an
	 * unrecognised mobile subtype. The default branch is reached only if NetworkType returns a
	 * value outside the five constants, which its code never does.
	 */
	public String getNetType(Context context) {
		String myNetType = null;
		switch (NetworkType(context)) {
		case TYPE_WIFI:
			myNetType = "WIFI";
			break;
		case TYPE_CT_WAP_0:
			myNetType = "NO NET";
			break;
		case TYPE_CT_WAP_2G:
			myNetType = "2G";
			break;
		case TYPE_CT_WAP_3G:
			myNetType = "3G";
			break;
		case TYPE_CT_WAP_4G:
			myNetType = "4G";
			break;
		default:
			myNetType = "UNKNOWN";
			MyLog.e("", "default...................");
			break;
		}
		return myNetType;
	}
}
