/*
 * Holds one entry of an activity list: an id, an image string and a status code, each boxed so
 * that an absent value stays null rather than becoming zero.
 */
package com.caltevex.ticketapp.model;

public class ActivityListItem {
	
	private Integer activityId;
	private String listImage;
	private Integer showStatus;

	public Integer getActivityId() {
		return activityId;
	}

	public void setActivityId(Integer activityId) {
		this.activityId = activityId;
	}

	public String getListImage() {
		return listImage;
	}

	public void setListImage(String listImage) {
		this.listImage = listImage;
	}

	public Integer getShowStatus() {
		return showStatus;
	}

	public void setShowStatus(Integer showStatus) {
		this.showStatus = showStatus;
	}

	/**
	 * Log output is labelled ResultList rather than the class name, so search logs for that
	 * prefix.
	 */
	@Override
	public String toString() {
		return "ResultList [activityId=" + activityId + ", listImage="
				+ listImage + ", showStatus=" + showStatus + "]";
	}
}
