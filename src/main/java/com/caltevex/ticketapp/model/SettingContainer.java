/*
 * Serializable wrapper around one NeedSetting reference with accessors and toString. If that
 * reference is set and NeedSetting is not serializable, writing this object throws
 * NotSerializableException.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class SettingContainer implements Serializable{
	private static final long serialVersionUID = 1L;

	private NeedSetting neddSetting;

	public NeedSetting getNeddSetting() {
		return neddSetting;
	}

	public void setNeddSetting(NeedSetting neddSetting) {
		this.neddSetting = neddSetting;
	}

	@Override
	public String toString() {
		return "NeddSetAll [neddSetting=" + neddSetting + "]";
	}
	
	
}
