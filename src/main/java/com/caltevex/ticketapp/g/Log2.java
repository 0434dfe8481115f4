/*
 * Forwards each message through a static method to one shared LogWriter instance.
 */
package com.caltevex.ticketapp.g;

public final class Log2 {

	private static LogWriter logger = new LogWriter();
	
	private Log2(){}

	public static void log(String msg){
		logger.log(msg);
	}
}
