/*
 * A ViewPager with only the XML constructor and a pagingEnabled flag that defaults to false and is
 * set through setPagingEnabled.
 */
package com.caltevex.ticketapp.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MyViewPager extends ViewPager {

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 是否启用左右滑动
	 */
	private boolean pagingEnabled = false;
	/**
	 * 设置是否启用左右滑动
	 */
	public void setPagingEnabled(boolean enabled){
		this.pagingEnabled = enabled;
	}
	
}
