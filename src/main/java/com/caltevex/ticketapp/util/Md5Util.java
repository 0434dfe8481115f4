/*
 * MD5 hashing to lowercase hexadecimal. md5 digests the string's bytes in the platform default
 * charset, and toHex turns each byte into two characters using the hexDigits table.
 */
package com.caltevex.ticketapp.util;

import java.security.MessageDigest;

/**
 * 加密工具类
 */
public class Md5Util {
	private final static String[] hexDigits = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	/**
	 * 转换字节数组为16进制字串
	 * 
	 * @param bytes
	 *            字节数组
	 * @return 16进制字串
	 */
	public static String toHex(byte[] bytes) {

		StringBuffer retString = new StringBuffer();
		for (int i =0; i < bytes.length; ++i) {
			retString.append(Md5Util.byteToHex(bytes[i]));
		}
		return retString.toString();
	}

	/**
	 * 转换byte到16进制
	 * 
	 * @param b
	 *            要转换的byte
	 * @return 16进制格式
	 */
	private static String byteToHex(byte b) {
		int n = b;
		// Adding 256 to a negative byte maps it into 0 to 255. For example, byte -1 becomes 255,
		// which gives f and then f.
		if (n < 0) {
			n = 256 + n;
		}
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}

	public static String md5(String str) {
		String s = null;
		try {
			s = new String(str);
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			s = Md5Util.toHex(md5.digest(s.getBytes()));

		} catch (Exception ex) {

		}
		return s;
	}

}
