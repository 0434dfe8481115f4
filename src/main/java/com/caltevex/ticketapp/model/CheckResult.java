/*
 * Holds a string code, an int count, an int flag and an array of result strings.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class CheckResult implements Serializable {

	private String code;
	private int count;
	private int flag;
	private String[] result;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	/**
	 * Returns the stored array itself, so changes a caller makes through it are seen by this
	 * object.
	 */
	public String[] getResult() {
		return result;
	}

	public void setResult(String[] result) {
		this.result = result;
	}

}
