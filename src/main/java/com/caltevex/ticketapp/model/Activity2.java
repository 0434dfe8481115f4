/*
 * Describes one activity entry with its name, description, content, numeric type and id, plus two
 * boolean flags. Each field is private and is reached only through its own getter and setter.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class Activity2 implements Serializable {

	private String activityContent;
	private String activityDesc;
	private String activityName;
	/**
	 * Stored as given with no range check, and it reads 0 until assigned.
	 */
	private int activityType;
	private int activityid;
	/**
	 * Both receive flags default to false until set, and their getters use the is prefix.
	 */
	private boolean receive;
	private boolean receivePower;

	public String getActivityContent() {
		return activityContent;
	}

	public void setActivityContent(String activityContent) {
		this.activityContent = activityContent;
	}

	public String getActivityDesc() {
		return activityDesc;
	}

	public void setActivityDesc(String activityDesc) {
		this.activityDesc = activityDesc;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public int getActivityType() {
		return activityType;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	public int getActivityid() {
		return activityid;
	}

	public void setActivityid(int activityid) {
		this.activityid = activityid;
	}

	public boolean isReceive() {
		return receive;
	}

	public void setReceive(boolean receive) {
		this.receive = receive;
	}

	public boolean isReceivePower() {
		return receivePower;
	}

	public void setReceivePower(boolean receivePower) {
		this.receivePower = receivePower;
	}

}
