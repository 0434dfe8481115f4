/*
 * Serializable bundle of order-related settings: whether ordering is allowed and the message to
 * show, coupon and ID-card counts, remark and invoice display flags, invoice addresses, linked
 * GrabOrder and OrderInfo objects, and several URLs. Every member is a plain field with a getter
 * and setter; nothing is computed, validated or cross-checked, so keeping related values
 * consistent, such as soldIsInvoice and soldIsInvoiceText, is up to whoever fills the object. Some
 * fields are declared after methods, which has no effect on behavior.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class OrderConfig implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Boolean, so it can be null; unboxing a null canUse in a boolean expression throws
	 * NullPointerException.
	 */
	private Boolean canUse;

	private String showMessage;//是否可以下单

	/**
	 * Defaults to 0 when not set.
	 */
	private int cashcouponNum;//可使用几张优惠券

	private boolean showRemarks;//留言

	private TicketAvailability selfTicketsDatas;

	/**
	 * Package-private and named with an underscore, so the accessors are getGrab_order and
	 * setGrab_order.
	 */
	GrabOrder grab_order;

	OrderInfo order;

    private String insuranceUrl;//订购险地址

    private String serviceUrl;//商品详情(nativeWebviewcontroller)的h5路径

    /**
     * Stored as one raw string; no splitting or checking against the listed codes happens in this
     * class.
     */
    private String allowCardType;//允许的证件类型"1-身份证；2-军官证/警官证；3-护照；4-学生证；5-临时居民身份证；6-港澳通行证；7-回乡证；8-外国人居留证；9-台湾通行证；W-其它

    /**
     * Boxed Integer: null means unset, distinct from 0, and unboxing null throws
     * NullPointerException.
     */
    private Integer needIdCardNum;//需要提供证件信息的个数--购买影票时

	private String paperworktitle;//初始化身份证人数显示: [电子门票：需要验证身份证 + (周边票：需要验证身份证)]

	/**
	 * Primitive long, so an unset productId reads as 0.
	 */
	private long productId;

    public Boolean getCanUse() {
        return canUse;
    }

    public void setCanUse(Boolean canUse) {
        this.canUse = canUse;
    }

    public String getShowMessage() {
        return showMessage;
    }

    public void setShowMessage(String showMessage) {
        this.showMessage = showMessage;
    }

    public int getCashcouponNum() {
		return cashcouponNum;
	}

	public void setCashcouponNum(int cashcouponNum) {
		this.cashcouponNum = cashcouponNum;
	}

    public boolean isShowRemarks() {
        return showRemarks;
    }

    public void setShowRemarks(boolean showRemarks) {
        this.showRemarks = showRemarks;
    }

	public TicketAvailability getSelfTicketsDatas() {
		return selfTicketsDatas;
	}

	public void setSelfTicketsDatas(TicketAvailability selfTicketsDatas) {
		this.selfTicketsDatas = selfTicketsDatas;
	}

	public GrabOrder getGrab_order() {
		return grab_order;
	}

	public void setGrab_order(GrabOrder grab_order) {
		this.grab_order = grab_order;
	}

    public OrderInfo getOrder() {
        return order;
    }

    public void setOrder(OrderInfo order) {
        this.order = order;
    }

    public String getInsuranceUrl() {
        return insuranceUrl;
    }

    public void setInsuranceUrl(String insuranceUrl) {
        this.insuranceUrl = insuranceUrl;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getAllowCardType() {
        return allowCardType;
    }

    public void setAllowCardType(String allowCardType) {
        this.allowCardType = allowCardType;
    }

    public Integer getNeedIdCardNum() {
        return needIdCardNum;
    }

    public void setNeedIdCardNum(Integer needIdCardNum) {
        this.needIdCardNum = needIdCardNum;
    }

    public String getPaperworktitle() {
        return paperworktitle;
    }

    public void setPaperworktitle(String paperworktitle) {
        this.paperworktitle = paperworktitle;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    /**
     * Per its inline note false means the page is shown, and false is also the default when the
     * field is never set.
     */
    private boolean showPage;//是否显示页面--音乐剧抢位时使用 true:不显示, false:显示

    public boolean isShowPage() {
        return showPage;
    }

    public void setShowPage(boolean showPage) {
        this.showPage = showPage;
    }

    private boolean ifInvoiceButton;//添加发票状态 true-显示；false-不显示[点击界面最下方添加发票按钮--由true变为false]

    private boolean soldIsInvoice;//有没有可开具的发票

    private String soldIsInvoiceText;//有未开具发票提示,文案 - 只显示提示文案,不可点击 (soldIsInvoice=true时使用)

    public boolean isIfInvoiceButton() {
        return ifInvoiceButton;
    }

    public void setIfInvoiceButton(boolean ifInvoiceButton) {
        this.ifInvoiceButton = ifInvoiceButton;
    }

    public boolean isSoldIsInvoice() {
        return soldIsInvoice;
    }

    public void setSoldIsInvoice(boolean soldIsInvoice) {
        this.soldIsInvoice = soldIsInvoice;
    }

    public String getSoldIsInvoiceText() {
        return soldIsInvoiceText;
    }

    public void setSoldIsInvoiceText(String soldIsInvoiceText) {
        this.soldIsInvoiceText = soldIsInvoiceText;
    }

    /**
     * The array reference is stored and returned as given, so changes to its elements are seen by
     * every holder.
     */
    private DeliveryInfo[] invoiceInfo;//发票地址对象

    public DeliveryInfo[] getInvoiceInfo() {
        return invoiceInfo;
    }

    public void setInvoiceInfo(DeliveryInfo[] invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }

    private String invoiceZQAddress;//自取地址内容展示

    public String getInvoiceZQAddress() {
        return invoiceZQAddress;
    }

    public void setInvoiceZQAddress(String invoiceZQAddress) {
        this.invoiceZQAddress = invoiceZQAddress;
    }
}
