/*
 * One-time retry for the WeChat share that calls shareToWeChat with the same arguments only if the
 * icon is now non-null.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.ShareHelper;

class WechatShareDelayTask implements Runnable {
	
	final WechatShareClickListener listener;
	
	WechatShareDelayTask(WechatShareClickListener task) {
		this.listener = task;
	}
	
	@Override
	public void run() {
		if (listener.task.task.task.activity.icon != null) {
			ShareHelper.shareToWeChat(listener.task.task.task.activity,
					listener.task.task.task.activity.icon,
					6, 
					1
			);
		}
	}
	
}
