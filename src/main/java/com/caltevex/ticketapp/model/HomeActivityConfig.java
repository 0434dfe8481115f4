/*
 * Carries activity settings: text for messages, share link, keyword, eggs value and cash number,
 * Integer status and type codes, and Boolean display switches. All numeric and flag fields are
 * boxed, so each reads null until set rather than 0 or false.
 */
package com.caltevex.ticketapp.model;

public class HomeActivityConfig {
	private String noLoginMessage;
	private String shareUrl;
	private String dialogMessage;
	private String keyword;
	private String eggsValue;
    /**
     * cashNum and eggsValue are text, not numbers, so arithmetic on them needs parsing first.
     */
    private String cashNum;
    /**
     * The Integer codes carry no range checks; any value, null included, is stored as given.
     */
    private Integer eggsStatus;
    private Integer openId;
    private Integer adcivityType;
    private Integer type;
    /**
     * Unboxing any of these Boolean getters in a condition throws NullPointerException when the
     * value was never set, so test for null or compare with Boolean.TRUE.
     */
    private Boolean noLogin;
    private Boolean showExpiredDialog;
    /**
     * expiredMessage is a Boolean, unlike noLoginMessage and dialogMessage, which are String.
     */
    private Boolean expiredMessage;
    private Boolean canSearchButton;
    private Boolean showDialog;
    private Boolean showEggs;
	
	/**
	 * The accessors follow their own order rather than the field order; each pair only reads or
	 * writes its one field.
	 */
	public Boolean getShowEggs() {
		return showEggs;
	}
	public void setShowEggs(Boolean showEggs) {
		this.showEggs = showEggs;
	}
	public String getKeyword() {
		return keyword;
	}
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	public Integer getType() {
		return type;
	}
	public void setType(Integer type) {
		this.type = type;
	}
	public String getEggsValue() {
		return eggsValue;
	}
	public void setEggsValue(String eggsValue) {
		this.eggsValue = eggsValue;
	}
	public Boolean getCanSearchButton() {
		return canSearchButton;
	}
	public void setCanSearchButton(Boolean canSearchButton) {
		this.canSearchButton = canSearchButton;
	}
	public Boolean getShowExpiredDialog() {
		return showExpiredDialog;
	}
	public void setShowExpiredDialog(Boolean showExpiredDialog) {
		this.showExpiredDialog = showExpiredDialog;
	}
	public Boolean getExpiredMessage() {
		return expiredMessage;
	}
	public void setExpiredMessage(Boolean expiredMessage) {
		this.expiredMessage = expiredMessage;
	}
	public String getCashNum() {
		return cashNum;
	}
	public void setCashNum(String cashNum) {
		this.cashNum = cashNum;
	}
	public Boolean getNoLogin() {
		return noLogin;
	}
	public void setNoLogin(Boolean noLogin) {
		this.noLogin = noLogin;
	}
	public String getNoLoginMessage() {
		return noLoginMessage;
	}
	public void setNoLoginMessage(String noLoginMessage) {
		this.noLoginMessage = noLoginMessage;
	}
	public Integer getEggsStatus() {
		return eggsStatus;
	}
	public void setEggsStatus(Integer eggsStatus) {
		this.eggsStatus = eggsStatus;
	}
	public Boolean getShowDialog() {
		return showDialog;
	}
	public void setShowDialog(Boolean showDialog) {
		this.showDialog = showDialog;
	}
	public Integer getOpenId() {
		return openId;
	}
	public void setOpenId(Integer openId) {
		this.openId = openId;
	}
	public Integer getAdcivityType() {
		return adcivityType;
	}
	public void setAdcivityType(Integer adcivityType) {
		this.adcivityType = adcivityType;
	}
	public String getDialogMessage() {
		return dialogMessage;
	}
	public void setDialogMessage(String dialogMessage) {
		this.dialogMessage = dialogMessage;
	}
	public String getShareUrl() {
		return shareUrl;
	}
	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
}
