/*
 * Holds the same seven public fields as AppIcon: id, index, title, file name, HTTP URL, and begin
 * and end times. Callers can use each field directly or through its getter and setter, and neither
 * route validates anything.
 */
package com.caltevex.ticketapp.model;

public class AppIconAlt {

	public int appIconId;
	/**
	 * Times stay plain strings, so comparing begin with end requires parsing them elsewhere first.
	 */
	public String beginTime;
	public String endTime;
	public int iconIndex;
	public String iconTitle;
	public String iconFileName;
	public String iconHttpUrl;

	@Override
	public String toString() {
		// Produces the same AppIcons-labelled text as AppIcon, so the two types cannot be told
		// apart in log output.
		return "AppIcons [appIconId=" + appIconId + ", beginTime=" + beginTime
				+ ", endTime=" + endTime + ", iconIndex=" + iconIndex
				+ ", iconTitle=" + iconTitle + ", iconFileName=" + iconFileName
				+ ", iconHttpUrl=" + iconHttpUrl + "]";
	}

	public int getAppIconId() {
		return appIconId;
	}

	public void setAppIconId(int appIconId) {
		this.appIconId = appIconId;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getIconIndex() {
		return iconIndex;
	}

	public void setIconIndex(int iconIndex) {
		this.iconIndex = iconIndex;
	}

	public String getIconTitle() {
		return iconTitle;
	}

	public void setIconTitle(String iconTitle) {
		this.iconTitle = iconTitle;
	}

	public String getIconFileName() {
		return iconFileName;
	}

	public void setIconFileName(String iconFileName) {
		this.iconFileName = iconFileName;
	}

	public String getIconHttpUrl() {
		return iconHttpUrl;
	}

	public void setIconHttpUrl(String iconHttpUrl) {
		this.iconHttpUrl = iconHttpUrl;
	}
}
