/*
 * Collects device and app details through NSNumberUtil and stores each as a string in the default
 * "data" preferences file, using SharePre's open, write and close sequence. The constructor must
 * run before saveInfo, because it builds the NSNumberUtil that saveInfo reads from. This class
 * never assigns its own public String fields.
 */
package symeto.appdataanalysis.shareperence;

import android.content.Context;

import symeto.appdataanalysis.util.NSNumberUtil;

public class BaseInfoModel {
	// 基本
	public String returnCount;
	/**
	 * Static, so each new BaseInfoModel replaces the helper that all instances share.
	 */
	private static NSNumberUtil nsNumberUtil;
	public String webSite;
	public String uniqueCode;
	public String version;
	public String channel;
	public String models;
	public String systems;
	public String screenSize;
	public String operators;
	public String internet;
	public BaseInfoModel(Context context){
		nsNumberUtil = new NSNumberUtil(context);
	}
	public void saveInfo(Context context) {
		SharePre.openWriteSharePre(context, null);
		SharePre.writeData("webSite", String.valueOf(nsNumberUtil.getWebSite(context)));// 初始化网站号码
		SharePre.writeData("uniqueCode", nsNumberUtil.getUniqueCode(context));
		// returnCount also updates its own visit counters, so every saveInfo call is recorded as a
		// visit.
		SharePre.writeData("returnCount", String.valueOf(nsNumberUtil.returnCount(context)));
		SharePre.writeData("version", nsNumberUtil.getVersion(context));
		SharePre.writeData("channel", nsNumberUtil.getChannel(context));
		SharePre.writeData("models", nsNumberUtil.getMobileType());
		SharePre.writeData("systems", nsNumberUtil.getMobileSystem());
		SharePre.writeData("screenSize", nsNumberUtil.getScreenSize(context));
		SharePre.writeData("operators", nsNumberUtil.getOperators());
		SharePre.writeData("type", "android");
		// Commits the queued writes; without this step none of the values reach storage.
		SharePre.closeSharePre();
	}

	public void saveIpAddress(Context context, String ipAddress) {
		SharePre.openWriteSharePre(context, null);
		SharePre.writeData("ipAddress", ipAddress);
		SharePre.closeSharePre();
	}
}
