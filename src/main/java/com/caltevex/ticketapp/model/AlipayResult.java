/*
 * Pulls the resultStatus value out of a raw payment result string.
 */
package com.caltevex.ticketapp.model;

import android.text.TextUtils;

/**
 * 支付宝支付结果，形如 resultStatus={9000};memo={...};result={...}
 */
public class AlipayResult {

	public String resultStatus;

	public AlipayResult(String rawResult) {
		// Null or empty input returns early, leaving resultStatus null.
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String resultParam : rawResult.split(";")) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = getValue(resultParam, "resultStatus");
			}
		}
	}

	private String getValue(String content, String key) {
		String prefix = key + "={";
		// Takes the text between the key's "={" and the last "}", so "resultStatus={9000}" gives
		// 9000.
		return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
	}

}
