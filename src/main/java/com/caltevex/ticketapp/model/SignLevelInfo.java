/*
 * Holds sign-in progress figures: consecutive and total sign counts, an integral count, a level,
 * days to the next level, a schedule count and number, a promotion URL and an animation flag.
 * Every number is a boxed Integer, so each reads null until set; showAnimation is the only
 * primitive and starts false.
 */
package com.caltevex.ticketapp.model;

public class SignLevelInfo {
	private Integer continuitySignCount;
	private Integer integralCount;
	private Integer level;
	private Integer nextLevelDayCount;
	private String promotionUrl;
	private Integer scheduleCount;
	private Integer scheduleNum;
	private boolean showAnimation;
	private Integer signCount;
	public Integer getContinuitySignCount() {
		return continuitySignCount;
	}
	public void setContinuitySignCount(Integer continuitySignCount) {
		this.continuitySignCount = continuitySignCount;
	}
	public Integer getIntegralCount() {
		return integralCount;
	}
	public void setIntegralCount(Integer integralCount) {
		this.integralCount = integralCount;
	}
	public Integer getLevel() {
		return level;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public Integer getNextLevelDayCount() {
		return nextLevelDayCount;
	}
	public void setNextLevelDayCount(Integer nextLevelDayCount) {
		this.nextLevelDayCount = nextLevelDayCount;
	}
	public String getPromotionUrl() {
		return promotionUrl;
	}
	public void setPromotionUrl(String promotionUrl) {
		this.promotionUrl = promotionUrl;
	}
	public Integer getScheduleCount() {
		return scheduleCount;
	}
	public void setScheduleCount(Integer scheduleCount) {
		this.scheduleCount = scheduleCount;
	}
	public Integer getScheduleNum() {
		return scheduleNum;
	}
	public void setScheduleNum(Integer scheduleNum) {
		this.scheduleNum = scheduleNum;
	}
	/**
	 * Named with "is" rather than "get", following the bean convention for a primitive boolean.
	 */
	public boolean isShowAnimation() {
		return showAnimation;
	}
	public void setShowAnimation(boolean showAnimation) {
		this.showAnimation = showAnimation;
	}
	public Integer getSignCount() {
		return signCount;
	}
	public void setSignCount(Integer signCount) {
		this.signCount = signCount;
	}

	/**
	 * Prints every field, with nulls as "null", under the label PageDetailContent instead of the
	 * class name, so log output shows that label.
	 */
	@Override
	public String toString() {
		return "PageDetailContent [" +
				"continuitySignCount=" + continuitySignCount
				+ ", integralCount=" + integralCount
				+ ", level=" + level
				+ ", nextLevelDayCount=" + nextLevelDayCount
				+ ", promotionUrl=" + promotionUrl
				+ ", scheduleCount=" + scheduleCount
				+ ", scheduleNum=" + scheduleNum
				+ ", showAnimation=" + showAnimation
				+ ", signCount=" + signCount
				+ "]";
	}
}
