/*
 * Serializable data holder for one activity's detail. It holds dates as long values, Integer and
 * boolean display flags, button and message text, links to a detail page and images, and a linked
 * ProductInfo. Every accessor stores or returns the field as given, with no validation or derived
 * values. No setter changes any other field, so flags such as notBegin or showWap are not derived
 * from the dates or from wapUrl. toString lists twelve fields, from showApplyEndDate through
 * productInfos, and leaves status, button, wap and later fields out.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

/**
 * 活动详情对象
 */
public class ActivityDetail implements Serializable {
	/**
	 * A fixed serialVersionUID keeps already serialized instances readable after compatible edits.
	 * Changing it makes older serialized objects fail with InvalidClassException when they are
	 * read.
	 */
	private static final long serialVersionUID = 7294422686071035965L;
	/**
	 * 是否显示活动报名结束时间
	 */
	private Integer showApplyEndDate;
	/**
	 * 是否显示产品
	 */
	private Integer showProduct;
	/**
	 * 活动结束时间
	 */
	private long activtyEndDate;
	/**
	 * 活动地点
	 */
	private String applyAddress;
	/**
	 * 活动描述
	 */
	private String activtyDesc;
	/**
	 * 活动开始时间
	 */
	private long activtyBeginDate;
	/**
	 * 报名结束时间
	 */
	private long applyEndDate;
	/**
	 * 报名姓名
	 */
	private String applyName;
	/**
	 * 活动提醒信息
	 */
	private String activtyAlertMessage;
	/**
	 * 头图
	 */
	private String headImage;
	/**
	 * 是否登录
	 */
	private boolean customerIsLogin;
	/**
	 * 产品信息
	 */
	private ProductInfo productInfos;
	/**
	 * 状态
	 */
	private Integer status;
	/**
	 * 成功提示信息
	 */
	private String successAlertMessage;
	/**
	 * 按钮名称
	 */
	private String buttonName;
	/**
	 * 活动还没开始时的显示内容
	 */
	private String notBeginShowText;
	/**
	 * 活动是否还没开始
	 */
	private boolean notBegin;
	/**
	 * 按钮颜色
	 */
	private Integer buttonColor;
	/**
	 * 是否直接提交
	 */
	private boolean directSubmit;
	/**
	 * 用户是否已经报名
	 */
	private boolean customerIsApply;
	/**
	 * 是否显示成功提示信息
	 */
	private boolean showSuccessCust;
	/**
	 * 报名开始时间
	 */
	private long applyBeginDate;
	/**
	 * 活动详情页地址
	 */
	private String wapUrl;
	/**
	 * 是否显示活动详情页
	 */
	private boolean showWap;
	/**
	 * 列表的图片
	 */
	private String listImage;

	public String getListImage() {
		return listImage;
	}

	public void setListImage(String listImage) {
		this.listImage = listImage;
	}

	/**
	 * showWap defaults to false and is kept apart from wapUrl. Setting the URL does not turn this
	 * flag on.
	 */
	public boolean isShowWap() {
		return showWap;
	}

	public void setShowWap(boolean showWap) {
		this.showWap = showWap;
	}

	public String getWapUrl() {
		return wapUrl;
	}

	public void setWapUrl(String wapUrl) {
		this.wapUrl = wapUrl;
	}

	/**
	 * All date fields are long and are 0 when never set. The class accepts any value and keeps no
	 * order between apply and activity dates.
	 */
	public long getApplyBeginDate() {
		return applyBeginDate;
	}

	public void setApplyBeginDate(long applyBeginDate) {
		this.applyBeginDate = applyBeginDate;
	}

	public boolean isShowSuccessCust() {
		return showSuccessCust;
	}

	public void setShowSuccessCust(boolean showSuccessCust) {
		this.showSuccessCust = showSuccessCust;
	}

	public boolean isDirectSubmit() {
		return directSubmit;
	}

	public void setDirectSubmit(boolean directSubmit) {
		this.directSubmit = directSubmit;
	}

	public boolean isCustomerIsApply() {
		return customerIsApply;
	}

	public void setCustomerIsApply(boolean customerIsApply) {
		this.customerIsApply = customerIsApply;
	}

	/**
	 * This is a boxed Integer, so it is null until set. Unboxing a null into an int throws
	 * NullPointerException.
	 */
	public Integer getButtonColor() {
		return buttonColor;
	}

	public void setButtonColor(Integer buttonColor) {
		this.buttonColor = buttonColor;
	}

	/**
	 * notBegin is stored as given and is not computed from activtyBeginDate or the current time.
	 */
	public boolean isNotBegin() {
		return notBegin;
	}

	public void setNotBegin(boolean notBegin) {
		this.notBegin = notBegin;
	}

	public String getNotBeginShowText() {
		return notBeginShowText;
	}

	public void setNotBeginShowText(String notBeginShowText) {
		this.notBeginShowText = notBeginShowText;
	}

	/**
	 * status is a boxed Integer and is null when unset. The class defines no meaning for its
	 * values.
	 */
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getSuccessAlertMessage() {
		return successAlertMessage;
	}

	public void setSuccessAlertMessage(String successAlertMessage) {
		this.successAlertMessage = successAlertMessage;
	}

	public String getButtonName() {
		return buttonName;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	/**
	 * showApplyEndDate and showProduct are Integer flags, not booleans, and stay null unless a
	 * setter was called.
	 */
	public Integer getShowApplyEndDate() {
		return showApplyEndDate;
	}

	public void setShowApplyEndDate(Integer showApplyEndDate) {
		this.showApplyEndDate = showApplyEndDate;
	}

	public Integer getShowProduct() {
		return showProduct;
	}

	public void setShowProduct(Integer showProduct) {
		this.showProduct = showProduct;
	}

	public long getActivtyEndDate() {
		return activtyEndDate;
	}

	public void setActivtyEndDate(long activtyEndDate) {
		this.activtyEndDate = activtyEndDate;
	}

	public String getApplyAddress() {
		return applyAddress;
	}

	public void setApplyAddress(String applyAddress) {
		this.applyAddress = applyAddress;
	}

	public String getActivtyDesc() {
		return activtyDesc;
	}

	public void setActivtyDesc(String activtyDesc) {
		this.activtyDesc = activtyDesc;
	}

	public long getActivtyBeginDate() {
		return activtyBeginDate;
	}

	public void setActivtyBeginDate(long activtyBeginDate) {
		this.activtyBeginDate = activtyBeginDate;
	}

	public long getApplyEndDate() {
		return applyEndDate;
	}

	public void setApplyEndDate(long applyEndDate) {
		this.applyEndDate = applyEndDate;
	}

	public String getApplyName() {
		return applyName;
	}

	public void setApplyName(String applyName) {
		this.applyName = applyName;
	}

	public String getActivtyAlertMessage() {
		return activtyAlertMessage;
	}

	public void setActivtyAlertMessage(String activtyAlertMessage) {
		this.activtyAlertMessage = activtyAlertMessage;
	}

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	/**
	 * customerIsLogin is a snapshot held in this object. It changes only through this setter and
	 * defaults to false.
	 */
	public boolean isCustomerIsLogin() {
		return customerIsLogin;
	}

	public void setCustomerIsLogin(boolean customerIsLogin) {
		this.customerIsLogin = customerIsLogin;
	}

	/**
	 * This may be null. The setter keeps the reference it is given, so later changes to that
	 * ProductInfo show through this object.
	 */
	public ProductInfo getProductInfos() {
		return productInfos;
	}

	public void setProductInfos(ProductInfo productInfos) {
		this.productInfos = productInfos;
	}

	@Override
	public String toString() {
		// String concatenation prints null fields as "null" and calls productInfos' own toString
		// when one is set.
		return "ActivityDetail [showApplyEndDate=" + showApplyEndDate
				+ ", showProduct=" + showProduct + ", activtyEndDate="
				+ activtyEndDate + ", applyAddress=" + applyAddress
				+ ", activtyDesc=" + activtyDesc + ", activtyBeginDate="
				+ activtyBeginDate + ", applyEndDate=" + applyEndDate
				+ ", applyName=" + applyName + ", activtyAlertMessage="
				+ activtyAlertMessage + ", headImage=" + headImage
				+ ", customerIsLogin=" + customerIsLogin + ", productInfos="
				+ productInfos + "]";
	}

}
