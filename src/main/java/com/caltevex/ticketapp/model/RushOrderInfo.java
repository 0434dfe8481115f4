/*
 * Bundles three info objects and two arrays under one serializable holder with serialVersionUID
 * fixed at 1; every member is settable and starts as null.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

/**
 * 客户端抢座
 *
 */
public class RushOrderInfo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * These fields are package-private, so classes in this package can read or set them without
	 * the accessors.
	 */
	NoRushInfo noRushMap;
	NowRushInfo nowRushMap;
	RushSeatInfo rushSeatMap;
	GroupTimeInfo[] groupTimeList;
	RobOrder[] userOrderGroupList;
	
	public NoRushInfo getNoRushMap() {
		return noRushMap;
	}
	public void setNoRushMap(NoRushInfo noRushMap) {
		this.noRushMap = noRushMap;
	}
	public NowRushInfo getNowRushMap() {
		return nowRushMap;
	}
	public void setNowRushMap(NowRushInfo nowRushMap) {
		this.nowRushMap = nowRushMap;
	}
	/**
	 * Static accessor that returns the constant 1; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public RushSeatInfo getRushSeatMap() {
		return rushSeatMap;
	}
	public void setRushSeatMap(RushSeatInfo rushSeatMap) {
		this.rushSeatMap = rushSeatMap;
	}
	public GroupTimeInfo[] getGroupTimeList() {
		return groupTimeList;
	}
	public void setGroupTimeList(GroupTimeInfo[] groupTimeList) {
		this.groupTimeList = groupTimeList;
	}
	public RobOrder[] getUserOrderGroupList() {
		return userOrderGroupList;
	}
	public void setUserOrderGroupList(RobOrder[] userOrderGroupList) {
		this.userOrderGroupList = userOrderGroupList;
	}	
	
	
}
