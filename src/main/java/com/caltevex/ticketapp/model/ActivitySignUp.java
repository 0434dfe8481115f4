/*
 * Holds one sign-up result: page data, the passengers whose sign-up succeeded, the activity
 * details and the sign-up record, all behind plain accessors. Serializing it succeeds only if each
 * held object is Serializable or null.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;
import java.util.Arrays;

public class ActivitySignUp implements Serializable {

	private static final long serialVersionUID = 3465894374733375963L;
	private SignUpPage page;
	private Passenger2[] applySuccessList;
	private ActivityDetail activityDetail;
	private SignUpRecord applyDetail;
	
	public SignUpPage getPage() {
		return page;
	}
	public void setPage(SignUpPage page) {
		this.page = page;
	}
	public Passenger2[] getApplySuccessList() {
		return applySuccessList;
	}
	public void setApplySuccessList(Passenger2[] applySuccessList) {
		this.applySuccessList = applySuccessList;
	}
	public ActivityDetail getActivityDetail() {
		return activityDetail;
	}
	public void setActivityDetail(ActivityDetail activityDetail) {
		this.activityDetail = activityDetail;
	}
	public SignUpRecord getApplyDetail() {
		return applyDetail;
	}
	public void setApplyDetail(SignUpRecord applyDetail) {
		this.applyDetail = applyDetail;
	}
	@Override
	public String toString() {
		return "ActivitySignUp [activityDetail=" + activityDetail + ", applyDetail=" + applyDetail
				+ ", applySuccessList=" + Arrays.toString(applySuccessList) + "]";
	}
	
	
}
