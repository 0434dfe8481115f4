/*
 * Pairs a PageInfo with an array of ActivityListItem results.
 */
package com.caltevex.ticketapp.model;

import java.util.Arrays;

/**
 * 客户端签到列表
 *
 */
public class RegistrationList {

	private PageInfo page;
	private ActivityListItem[] resultList;

	public PageInfo getPage() {
		return page;
	}

	public void setPage(PageInfo page) {
		this.page = page;
	}

	public ActivityListItem[] getResultList() {
		return resultList;
	}

	public void setResultList(ActivityListItem[] resultList) {
		this.resultList = resultList;
	}

	/**
	 * Arrays.toString prints each item through its own toString, giving ResultList [...] entries,
	 * and prints null when no array was set.
	 */
	@Override
	public String toString() {
		return "RegistrationList [page=" + page + ", resultList="
				+ Arrays.toString(resultList) + "]";
	}

}
