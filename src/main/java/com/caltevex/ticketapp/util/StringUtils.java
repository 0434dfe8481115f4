/*
 * Collects string checks and formats used for user input: an emptiness test that also treats the
 * text "null" as empty, per-character blacklists, regex tests for word characters and passwords,
 * and price formatting that drops a ".00" fraction. Every check that takes a String reads it
 * directly, so null throws NullPointerException everywhere except isEmpty.
 */
package com.caltevex.ticketapp.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
	
    /**
     * Formats a time as two-digit 24-hour hour and minute, using the default locale.
     */
    public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

	/**
	 * 判断字符串是否为空
	 * @param s 字符串
	 * @return 如果字符串为null,0长度,或者'null'返回true
	 */
	public static boolean isEmpty(String s) {
		if (s==null||s.length() == 0||s.equalsIgnoreCase("null")) {
			return true;
		}
		return false;
	}
	
	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}
	
	/**
	 * 判断字符串中是否不含特殊字符（_ 和 - 除外），不含时返回 true
	 */
	public static boolean hasNoSymbols(String userName) {
		String filterStr="`~!#$%^&*()+=|'/？,，。<>";
		boolean isValid = true;
		for(int i=0;i<userName.length();i++){
			if(filterStr.contains(userName.substring(i, i+1))){
				isValid = false;
				break;
			}else{
				isValid = true;
			}
		}
		return isValid;
	}
	
	/**
	 * 判断字符串中是否不含 filterStr 中的特殊字符，不含时返回 true
	 */
	public static boolean hasNoStrictSymbols(String userName) {
		// Unlike hasNoSymbols, this list allows ! as well as the commas and 。.
		String filterStr="`~#$%^&*()+=|'/？<>";
		boolean isValid = true;
		for(int i=0;i<userName.length();i++){
			if(filterStr.contains(userName.substring(i, i+1))){
				isValid = false;
				break;
			}else{
				isValid = true;
			}
		}
		return isValid;
	}
	
	/**
	 * 是否不含数字
	 * 
	 * @return isValid true 表示没有数字 false 表示有数字
	 */
	public static boolean hasNoDigits(String userName) {
		String filterStr = "0123456789";
		boolean isValid = true;
		for (int i = 0; i < userName.length(); i++) {
			if (filterStr.contains(userName.substring(i, i + 1))) {
				isValid = false;
				break;
			} else {
				isValid = true;
			}
		}
		return isValid;
	}
	
	/**
	 * 是否不含字母和数字，不含时返回 true
	 */
	public static boolean hasNoAlphanumerics(String userName){
		String filterStr="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		boolean isValid = true;
		for(int i=0;i<userName.length();i++){
			if(filterStr.contains(userName.substring(i, i+1))){
				isValid = false;
				break;
			}else{
				isValid = true;
			}
		}
		return isValid;
	}
	
	/**
	 * 不含 filterStr 中的标点、字母及数字 1-9 时返回 true
	 */
	public static boolean hasNoBasicSymbols(String userName) {
		
		// 0 is not listed, so "000" returns true.
		String filterStr="，。_.~`!#$%^&*()+=-|'/？,，。<>123456789QWERTYUIOPASDFGHJKLZXCVBNMqwertyuiopasdfghjklzxcvbnm";
		boolean isValid = true;
		for(int i=0;i<userName.length();i++){
			if(filterStr.contains(userName.substring(i, i+1))){
				isValid = false;
				break;
			}else{
				isValid = true;
			}
		}
		return isValid;
	}
	
	public static boolean containsWordChar(String userName){
		String regex = "[a-zA-Z0-9_]";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(userName);
		boolean isValid = false;
		
		// find succeeds on the first match anywhere, so "中文a" returns true.
		if(m.find()){	isValid = true;	}
		
		return isValid;
	}
	
	public static boolean isValidPassword(String password){
		// The anchors make find a whole-string match, and \w here covers only ASCII letters,
		// digits and _, so "abc12" (5 chars) fails and "abc_123" passes.
		String regex = "^\\w{6,18}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(password);
		boolean isValid = false;
		if(m.find()){	isValid = true;	}
		return isValid;
	}
	
	/**
	 * 判断字符是否为中文等双字节字符
	 */
	public static boolean isChineseChar(char c) {
		// Any char from 913 to 65509 inclusive counts, so ASCII such as 'A' (65) gives false.
		return (int) c >= 913 && (int) c <= 65509;
	}
	
	/**
	 * 格式化小数位。
	 * @param price
	 * @return
	 */
	public static String formatPrice(String price){
		
		String prices = "";
		// ROOT symbols keep the dot as the decimal separator whatever the device locale, which the
		// split on "\\." below relies on.
		DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ROOT));
		// find matches a dot anywhere, so "12.5" and ".5" both take the first branch.
		String regx = "[0-9]*(\\.)[0-9]*";
		Pattern p = Pattern.compile(regx);
		Matcher m = p.matcher(price);
		if (m.find()) {	// 判断是否含有小数点
			String regex = "\\.*[a-zA-Z]+\\.*";	// 判断是否含有字母
			p = Pattern.compile(regex);	// 生成正则表达式
			m = p.matcher(price);	// 给正则表达式加载字符串
			// With letters present Float.valueOf parses, which accepts forms such as "1.5f"; other
			// text throws NumberFormatException, and float keeps only about seven significant
			// digits.
			if (m.find()) {
				prices = df.format(Float.valueOf(price)).toString();
				String[] pri = prices.split("\\.");
				// Example: "12.00" formats to "12.00" and becomes "12", while "2.5" becomes
				// "2.50".
				if (pri[1].equals("00")) {	prices = pri[0];	}
			} else {
				prices = df.format(Double.parseDouble(price)).toString();
				String[] pri = prices.split("\\.");
				if (pri[1].equals("00")) {	prices = pri[0];	}
			}
		} else {
			// Inputs without a dot pass through double, which is exact for whole numbers up to
			// 9007199254740992.
			prices = df.format(Double.valueOf(price)).toString();
			String[] pri = prices.split("\\.");
			if (pri[1].equals("00")) {	prices = pri[0];	}
		}

		return prices;
	}
	
}
