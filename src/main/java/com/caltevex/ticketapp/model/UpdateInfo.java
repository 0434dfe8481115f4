/*
 * Describes an app update offer: whether an update is needed and whether it is forced, the version
 * code and name, where to download it, and the dialog texts for title, message, log and the
 * confirm and cancel captions. Each field is a plain property; nothing in the class ties the
 * values together or checks them.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class UpdateInfo implements Serializable {

	/**
	 * canCancel is a string while needUpdate and strongUpdate are ints, so each flag has to be
	 * read in its own form.
	 */
	private String canCancel;
	/**
	 * The spelling cancleTitle is also in the accessor names getCancleTitle and setCancleTitle, so
	 * renaming the field means renaming both.
	 */
	private String cancleTitle;
	private String downloadUrl;
	private String message;
	private int needUpdate;
	private int strongUpdate;
	private String sureTitle;
	private String title;
	private String updateLog;
	/**
	 * versionCode is an int that can be compared numerically; versionName is free text.
	 */
	private int versionCode;
	private String versionName;

	public String getCanCancel() {
		return canCancel;
	}

	public void setCanCancel(String canCancel) {
		this.canCancel = canCancel;
	}

	public String getCancleTitle() {
		return cancleTitle;
	}

	public void setCancleTitle(String cancleTitle) {
		this.cancleTitle = cancleTitle;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getNeedUpdate() {
		return needUpdate;
	}

	public void setNeedUpdate(int needUpdate) {
		this.needUpdate = needUpdate;
	}

	public int getStrongUpdate() {
		return strongUpdate;
	}

	public void setStrongUpdate(int strongUpdate) {
		this.strongUpdate = strongUpdate;
	}

	public String getSureTitle() {
		return sureTitle;
	}

	public void setSureTitle(String sureTitle) {
		this.sureTitle = sureTitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

}
