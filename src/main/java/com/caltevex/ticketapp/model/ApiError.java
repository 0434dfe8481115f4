/*
 * Stores an int code, a message and a timestamp string, each returned unchanged by its getter.
 */
package com.caltevex.ticketapp.model;

/**
 * 服务端返回的结果状态
 */
public class ApiError {

	private int code;
	private String message;
	/**
	 * Kept as a string; no parsing happens here.
	 */
	private String timestamp;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

}
