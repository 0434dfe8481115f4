/*
 * Wraps an array of FaqItem; the getter hands back that same array, and toString lists each
 * element.
 */
package com.caltevex.ticketapp.model;

import java.util.Arrays;

public class FaqList {

	private FaqItem[] faqList;

	public FaqItem[] getFaqList() {
		return faqList;
	}

	public void setFaqList(FaqItem[] faqList) {
		this.faqList = faqList;
	}

	@Override
	public String toString() {
		return "FaqLists [faqList=" + Arrays.toString(faqList) + "]";
	}

}
