/*
 * Holds one app icon entry: an int id and index, a title, a file name, an HTTP URL, and begin and
 * end times. Every field is public, so callers can read or write it directly as well as through
 * the matching getter and setter, and neither route checks anything.
 */
package com.caltevex.ticketapp.model;

public class AppIcon {

	public int appIconId;
	/**
	 * Begin and end times are kept as unparsed strings, and no format or ordering between them is
	 * checked here.
	 */
	public String beginTime;
	public String endTime;
	public int iconIndex;
	public String iconTitle;
	public String iconFileName;
	public String iconHttpUrl;

	@Override
	public String toString() {
		// Builds a one-line debug string under the fixed label AppIcons, and any null string field
		// appears as the text null.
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
