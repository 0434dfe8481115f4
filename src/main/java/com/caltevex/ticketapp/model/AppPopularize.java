/*
 * Holds one app promotion entry: a numeric id, a forward type with its string value, and an icon's
 * file name, HTTP address and title. The fields are public and also have plain getters and
 * setters, and toString prints all six. It is Serializable but declares no serialVersionUID, so
 * the runtime derives one from the class shape.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

/**
 * app推广实体类
 */
public class AppPopularize implements Serializable {		

	public int appPopularizeId;		//app推广id
	/**
	 * Kept as a raw int with no constants or range check here, so any value is accepted and its
	 * meaning rests with whoever reads it.
	 */
	public int forwardType;					//跳转类型
	public String forwardValue;		//跳转的值
	public String iconFileName;		//图标文件名称
	public String iconHttpUrl;			//图标HTTP地址
	public String iconTitle;				//图标标题

	public int getAppPopularizeId() {
		return appPopularizeId;
	}
	public void setAppPopularizeId(int appPopularizeId) {
		this.appPopularizeId = appPopularizeId;
	}
	public int getForwardType() {
		return forwardType;
	}
	public void setForwardType(int forwardType) {
		this.forwardType = forwardType;
	}
	public String getForwardValue() {
		return forwardValue;
	}
	public void setForwardValue(String forwardValue) {
		this.forwardValue = forwardValue;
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
	public String getIconTitle() {
		return iconTitle;
	}
	public void setIconTitle(String iconTitle) {
		this.iconTitle = iconTitle;
	}
	@Override
	public String toString() {
		return "AppPopularize [appPopularizeId=" + appPopularizeId
				+ ", forwardType=" + forwardType + ", forwardValue="
				+ forwardValue + ", iconFileName=" + iconFileName
				+ ", iconHttpUrl=" + iconHttpUrl + ", iconTitle=" + iconTitle
				+ "]";
	}
	
	
}
