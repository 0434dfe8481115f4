/*
 * Holds one red envelope's text, display flag, amount limit, share URL and id, serializable with
 * no declared serialVersionUID, so the runtime derives one from the class structure.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class RedEnvelope implements Serializable {
	private String description;
	private String title;
	/**
	 * isShow is an int, not a boolean, and defaults to 0 when never set; amountLimit and the id
	 * likewise default to 0.
	 */
	private int isShow;
	private int amountLimit;
	private String shareUrl;
	private int redEnveLopeId;
	

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIsShow() {
		return isShow;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public int getAmountLimit() {
		return amountLimit;
	}

	public void setAmountLimit(int amountLimit) {
		this.amountLimit = amountLimit;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public int getRedEnveLopeId() {
		return redEnveLopeId;
	}

	public void setRedEnveLopeId(int redEnveLopeId) {
		this.redEnveLopeId = redEnveLopeId;
	}

	/**
	 * Output is labelled RedEnvelopBo and lists fields in a different order from their
	 * declaration, starting with isShow and ending with description.
	 */
	@Override
	public String toString() {
		return "RedEnvelopBo [isShow=" + isShow + ", amountLimit="
				+ amountLimit + ", shareUrl=" + shareUrl + ", redEnveLopeId="
				+ redEnveLopeId + ", title=" + title + ", description="
				+ description + "]";
	}

}
