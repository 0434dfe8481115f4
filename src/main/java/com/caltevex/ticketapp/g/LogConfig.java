package com.caltevex.ticketapp.g;

import android.util.Log;

/**
 * @description 日志配置类
 */
public final class LogConfig {

	/**
	 * Defaults are threshold Log.VERBOSE, disabled, count 0 and mode FULL. Only disable() changes any field.
	 */
	private int threshold =  Log.VERBOSE;
	private boolean enabled = false;
	private int count = 0;
	private LogMode mode = LogMode.FULL;
	
	public int getThreshold() {
		return threshold;
	}
	public boolean isEnabled() {
		return enabled;
	}
	
	/**日志模式为none的时候不输出所有log信息。默认不关闭**/
	public LogMode disable(){
		mode = LogMode.NONE;
		return mode;
	}
	public int getCount() {
		return count;
	}
}
