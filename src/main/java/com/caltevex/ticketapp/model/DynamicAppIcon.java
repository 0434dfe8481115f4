/*
 * Holds two arrays of app icons, AppIcon and AppIconAlt. They are reachable both as public fields
 * and through accessors that store and return the same array reference. toString uses
 * Arrays.toString, which prints "null" for an unset array.
 */
package com.caltevex.ticketapp.model;

import java.util.Arrays;

/**
 * 动态图标
 */
public class DynamicAppIcon {
	public AppIcon[] appIconsIndex;
	public AppIconAlt[] AppIconsNavigation;
	public AppIcon[] getAppIconsIndex() {
		return appIconsIndex;
	}
	public void setAppIconsIndex(AppIcon[] appIconsIndex) {
		this.appIconsIndex = appIconsIndex;
	}
	public AppIconAlt[] getAppIconsNavigation() {
		return AppIconsNavigation;
	}
	public void setAppIconsNavigation(AppIconAlt[] appIconsNavigation) {
		// The parameter differs from the capitalized field only in case, so this assignment needs
		// no this prefix.
		AppIconsNavigation = appIconsNavigation;
	}
	@Override
	public String toString() {
		return "DynamicAppIcon [appIconsIndex="
				+ Arrays.toString(appIconsIndex) + ", AppIconsNavigation="
				+ Arrays.toString(AppIconsNavigation) + "]";
	}
	
	
}
