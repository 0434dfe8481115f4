/*
 * Every method body is empty, so calls to any of these logging methods produce no output.
 */
package com.caltevex.ticketapp.config;

public class LogUtils {
    public LogUtils() {
        super();
    }
    
    public static void debug(String tag, String message) {
        
    }
    
    public static void debug(String message) {
    }
    
    public static void error(String tag, String message) {
        
    }
}
