package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.ShareHelper;

class WechatShareDelayTask implements Runnable {
	
	final WechatShareClickListener task;
	
	WechatShareDelayTask(WechatShareClickListener task) {
		this.task = task;
	}
	
	/**
	 * This is the only delayed retry. If icon is still null, the share is dropped.
	 */
	@Override
	public void run() {
		if (task.task.task.task.activity.icon != null) {
			ShareHelper.shareToWeChat(task.task.task.task.activity,
					task.task.task.task.activity.icon,
					6, 
					1
			);
		}
	}
	
}
