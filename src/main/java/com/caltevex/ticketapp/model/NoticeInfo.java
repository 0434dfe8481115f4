/*
 * Carries a notice's title and info text plus a boolean seat-information flag, which reads false
 * through isNeedSeatinfo when never set.
 */
package com.caltevex.ticketapp.model;

public class NoticeInfo {
	private String info;
	private boolean needSeatinfo;
	private String title;
	
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public boolean isNeedSeatinfo() {
		return needSeatinfo;
	}
	public void setNeedSeatinfo(boolean needSeatinfo) {
		this.needSeatinfo = needSeatinfo;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
}
