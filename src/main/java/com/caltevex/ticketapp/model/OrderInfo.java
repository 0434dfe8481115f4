/*
 * Gathers the data for one order: its detail lines, payment status, money breakdown, coupon, gift
 * codes, delivery and invoice choices, and a set of boolean and int switches for buttons and
 * notices. Every field is set from outside through its setter and returned unchanged by its
 * getter. No method computes or cross-checks anything, so keeping related fields consistent rests
 * with whoever fills the object. Arrays and nested objects are stored by reference, not copied.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class OrderInfo implements Serializable{
	/**
	 * Serialization also writes every non-null nested object, so each Address, OrderDetail,
	 * PaymentStatus, MoneyItem, Coupon, GiftCode, NoticeInfo, DeliveryInvoiceInfo, DeliveryInfo,
	 * LimitBuyInfo or PromoResult held here must be serializable, or writeObject throws
	 * NotSerializableException.
	 */
	private static final long serialVersionUID = 3938170670822873539L;
	private Address address;
	private String createtime;
	private OrderDetail[] orderDetails;
	/**
	 * orderId is a boxed Integer and may be null; assigning it to an int or doing arithmetic with
	 * it throws NullPointerException in that case.
	 */
	private Integer orderId;
	private PaymentStatus payment;
	private int ordersource;
	private int type;
	private String clientinfo ;
	private int supportDilvery;
	private String lnvoice;
	private int integralnew;
	private int psxx;
	private MoneyItem[] moneyList;
	private int status;
	private String statusStr;
	private Coupon use_cashcoupon_message;
	/**
	 * isExpressButton starts at 3, while every other int field here starts at 0, so a newly
	 * constructed OrderInfo reports 3 until setIsExpressButton changes it.
	 */
	private int isExpressButton =3;
	private int supportETicket;
	private int supportGetBySelf;
	private String rangeprice;
	private String proids;
	private int supportCOD;
	private String dzphone;
	private String dztype;
	private String paymentType;
	/**
	 * money is a binary float, so amounts such as 0.1 are stored approximately, and sums of
	 * several amounts can drift by small fractions.
	 */
	private float money;
	private boolean showDesc;  //是否显示"抢票期间禁止修改地址、取票方式"
	private String descText; //禁止修改文字附带下载链接
	private String selfTicketsText;
	private String selfTicketsLink;
	/**
	 * seltTicketsAuthType is a boxed Integer that is null until set, unlike the int switches,
	 * which default to 0.
	 */
	private Integer seltTicketsAuthType; 
	private String seltTicketsAuthInfo;
	private String payurl;
	private GiftCode[] giftCodeList;
	private NoticeInfo seatinfo; //座位信息通知
	private String invoiceZQAddress; //发票自取地址
	/**
	 * ifInvoice and ifInvoiceinfo are plain ints, so a value never set reads as 0.
	 */
	private int ifInvoice; //是否需要发票
	private int ifInvoiceinfo; //是否需要填写发票信息
	private String soldIsInvoiceText; //提示信息
	private boolean soldIsInvoice; //是否需要显示提示信息
	private boolean ifInvoiceButton; //按钮是否可点击
	/**
	 * No check here ties this choice to an entry of invoiceInfo; the two are set separately.
	 */
	private DeliveryInvoiceInfo orderDetailInvoiceInfo; //用户选择的取票方式+发票信息
	private DeliveryInfo[] invoiceInfo; //可选的取票方式
	private boolean showCancelOrderButton; //显示和隐藏取消订单按钮
	private int cashcouponNum;
	/**
	 * The boolean field getStatus is read through isGetStatus, and the String fields getUser and
	 * getTime through getGetUser and getGetTime. Under JavaBeans naming these map back to the
	 * properties getStatus, getUser and getTime.
	 */
	private boolean getStatus;
	private String getUser;
	private String getTime;
	private boolean showReceivedCodeRow;
	private String receivedCode;
	private boolean existsTaoPiao;
	private PromoResult promoData;
	
	
	public PromoResult getPromoData() {
		return promoData;
	}
	public void setPromoData(PromoResult promoData) {
		this.promoData = promoData;
	}
	public boolean isExistsTaoPiao() {
		return existsTaoPiao;
	}
	public void setExistsTaoPiao(boolean existsTaoPiao) {
		this.existsTaoPiao = existsTaoPiao;
	}
	public String getPayurl() {
		return payurl;
	}
	public void setPayurl(String payurl) {
		this.payurl = payurl;
	}
	
	/**
	 * These fields sit after the methods above them. Java allows fields anywhere in the class
	 * body, and they still initialize in declaration order before the constructor body runs.
	 */
	private boolean toPayButton;
	private boolean deleteOrderButton;
	private boolean isShowExpressButton;
	private boolean isShowSelfButton;
	private boolean isShowEticketButton;
	private String express_message;
	private LimitBuyInfo trueNameBuyMap;
	
	public LimitBuyInfo getTrueNameBuyMap() {
		return trueNameBuyMap;
	}
	public void setTrueNameBuyMap(LimitBuyInfo trueNameBuyMap) {
		this.trueNameBuyMap = trueNameBuyMap;
	}
	/**
	 * Boolean getters here use the get prefix rather than is. JavaBeans introspection accepts both
	 * for a boolean, so the property is still named toPayButton.
	 */
	public boolean getToPayButton() {
		return toPayButton;
	}
	public void setToPayButton(boolean toPayButton) {
		this.toPayButton = toPayButton;
	}
	public boolean getDeleteOrderButton() {
		return deleteOrderButton;
	}
	public void setDeleteOrderButton(boolean deleteOrderButton) {
		this.deleteOrderButton = deleteOrderButton;
	}
	/**
	 * Under JavaBeans naming, getIsShowExpressButton yields a property called isShowExpressButton,
	 * while isShowDesc further down yields showDesc. The two styles therefore produce differently
	 * shaped property names.
	 */
	public boolean getIsShowExpressButton() {
		return isShowExpressButton;
	}
	public void setIsShowExpressButton(boolean isShowExpressButton) {
		this.isShowExpressButton = isShowExpressButton;
	}
	public boolean getIsShowSelfButton() {
		return isShowSelfButton;
	}
	public void setIsShowSelfButton(boolean isShowSelfButton) {
		this.isShowSelfButton = isShowSelfButton;
	}
	public boolean getIsShowEticketButton() {
		return isShowEticketButton;
	}
	public void setIsShowEticketButton(boolean isShowEticketButton) {
		this.isShowEticketButton = isShowEticketButton;
	}
	public String getExpress_message() {
		return express_message;
	}
	public void setExpress_message(String express_message) {
		this.express_message = express_message;
	}
	public Address getAddress() {
		return address;
	}
	public void setAddress(Address address) {
		this.address = address;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	/**
	 * Returns the stored array itself, so a caller that writes into it changes this order's
	 * details for every other holder of the object.
	 */
	public OrderDetail[] getOrderDetails() {
		return orderDetails;
	}
	public void setOrderDetails(OrderDetail[] orderDetails) {
		this.orderDetails = orderDetails;
	}
	 
	public Integer getOrderId() {
		return orderId;
	}
	public void setOrderId(Integer orderId) {
		this.orderId = orderId;
	}
	public int getOrdersource() {
		return ordersource;
	}
	public void setOrdersource(int ordersource) {
		this.ordersource = ordersource;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public PaymentStatus getPayment() {
		return payment;
	}
	public void setPayment(PaymentStatus payment) {
		this.payment = payment;
	}
	public String getClientinfo() {
		return clientinfo;
	}
	public void setClientinfo(String clientinfo) {
		this.clientinfo = clientinfo;
	}

	public int getSupportDilvery() {
		return supportDilvery;
	}
	public void setSupportDilvery(int supportDilvery) {
		this.supportDilvery = supportDilvery;
	}
	public String getLnvoice() {
		return lnvoice;
	}
	public void setLnvoice(String lnvoice) {
		this.lnvoice = lnvoice;
	}

	public int getIntegralnew() {
		return integralnew;
	}
	public void setIntegralnew(int integralnew) {
		this.integralnew = integralnew;
	}
    
	public int getPsxx() {
		return psxx;
	}
	public void setPsxx(int psxx) {
		this.psxx = psxx;
	}
	/**
	 * Returns the stored array, or null when never set, so callers must check for null before
	 * iterating.
	 */
	public MoneyItem[] getMoneyList() {
		return moneyList;
	}
	public void setMoneyList(MoneyItem[] moneyList) {
		this.moneyList = moneyList;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getStatusStr() {
		return statusStr;
	}
	public void setStatusStr(String statusStr) {
		this.statusStr = statusStr;
	}
	 
	public Coupon getUse_cashcoupon_message() {
		return use_cashcoupon_message;
	}
	public void setUse_cashcoupon_message(Coupon use_cashcoupon_message) {
		this.use_cashcoupon_message = use_cashcoupon_message;
	}
 
	 
	/**
	 * Returns the int code held in isExpressButton, not a boolean, and it is 3 unless a setter
	 * changed it.
	 */
	public int getIsExpressButton() {
		return isExpressButton;
	}
	public void setIsExpressButton(int isExpressButton) {
		this.isExpressButton = isExpressButton;
	}
	 
	public int getSupportETicket() {
		return supportETicket;
	}
	public void setSupportETicket(int supportETicket) {
		this.supportETicket = supportETicket;
	}
	public int getSupportGetBySelf() {
		return supportGetBySelf;
	}
	public void setSupportGetBySelf(int supportGetBySelf) {
		this.supportGetBySelf = supportGetBySelf;
	}
	
	public String getRangeprice() {
		return rangeprice;
	}
	public void setRangeprice(String rangeprice) {
		this.rangeprice = rangeprice;
	}
	public String getProids() {
		return proids;
	}
	public void setProids(String proids) {
		this.proids = proids;
	}
	public int getSupportCOD() {
		return supportCOD;
	}
	public void setSupportCOD(int supportCOD) {
		this.supportCOD = supportCOD;
	}
	public String getDzphone() {
		return dzphone;
	}
	public void setDzphone(String dzphone) {
		this.dzphone = dzphone;
	}
	public String getDztype() {
		return dztype;
	}
	public void setDztype(String dztype) {
		this.dztype = dztype;
	}
	public String getPaymentType() {
		return paymentType;
	}
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	public float getMoney() {
		return money;
	}
	public void setMoney(float money) {
		this.money = money;
	}
	public boolean isShowDesc() {
		return showDesc;
	}
	public void setShowDesc(boolean showDesc) {
		this.showDesc = showDesc;
	}
	public String getDescText() {
		return descText;
	}
	public void setDescText(String descText) {
		this.descText = descText;
	}
	public String getSelfTicketsText() {
		return selfTicketsText;
	}
	public void setSelfTicketsText(String selfTicketsText) {
		this.selfTicketsText = selfTicketsText;
	}
	public String getSelfTicketsLink() {
		return selfTicketsLink;
	}
	public void setSelfTicketsLink(String selfTicketsLink) {
		this.selfTicketsLink = selfTicketsLink;
	}
	public Integer getSeltTicketsAuthType() {
		return seltTicketsAuthType;
	}
	public void setSeltTicketsAuthType(Integer seltTicketsAuthType) {
		this.seltTicketsAuthType = seltTicketsAuthType;
	}
	public String getSeltTicketsAuthInfo() {
		return seltTicketsAuthInfo;
	}
	public void setSeltTicketsAuthInfo(String seltTicketsAuthInfo) {
		this.seltTicketsAuthInfo = seltTicketsAuthInfo;
	}
	/**
	 * Returns the stored gift code array as is; null if never set.
	 */
	public GiftCode[] getGiftCodeList() {
		return giftCodeList;
	}
	public void setGiftCodeList(GiftCode[] giftCodeList) {
		this.giftCodeList = giftCodeList;
	}
	public NoticeInfo getSeatinfo() {
		return seatinfo;
	}
	public void setSeatinfo(NoticeInfo seatinfo) {
		this.seatinfo = seatinfo;
	}
	public String getInvoiceZQAddress() {
		return invoiceZQAddress;
	}
	public void setInvoiceZQAddress(String invoiceZQAddress) {
		this.invoiceZQAddress = invoiceZQAddress;
	}
	public int getIfInvoice() {
		return ifInvoice;
	}
	public void setIfInvoice(int ifInvoice) {
		this.ifInvoice = ifInvoice;
	}
	public int getIfInvoiceinfo() {
		return ifInvoiceinfo;
	}
	public void setIfInvoiceinfo(int ifInvoiceinfo) {
		this.ifInvoiceinfo = ifInvoiceinfo;
	}
	public String getSoldIsInvoiceText() {
		return soldIsInvoiceText;
	}
	public void setSoldIsInvoiceText(String soldIsInvoiceText) {
		this.soldIsInvoiceText = soldIsInvoiceText;
	}
	public boolean isSoldIsInvoice() {
		return soldIsInvoice;
	}
	public void setSoldIsInvoice(boolean soldIsInvoice) {
		this.soldIsInvoice = soldIsInvoice;
	}
	public boolean isIfInvoiceButton() {
		return ifInvoiceButton;
	}
	public void setIfInvoiceButton(boolean ifInvoiceButton) {
		this.ifInvoiceButton = ifInvoiceButton;
	}
	public DeliveryInvoiceInfo getOrderDetailInvoiceInfo() {
		return orderDetailInvoiceInfo;
	}
	public void setOrderDetailInvoiceInfo(DeliveryInvoiceInfo orderDetailInvoiceInfo) {
		this.orderDetailInvoiceInfo = orderDetailInvoiceInfo;
	}
	/**
	 * Returns the offered delivery options, which may be null or empty. orderDetailInvoiceInfo is
	 * not updated when this array changes.
	 */
	public DeliveryInfo[] getInvoiceInfo() {
		return invoiceInfo;
	}
	public void setInvoiceInfo(DeliveryInfo[] invoiceInfo) {
		this.invoiceInfo = invoiceInfo;
	}
	public boolean isShowCancelOrderButton() {
		return showCancelOrderButton;
	}
	public void setShowCancelOrderButton(boolean showCancelOrderButton) {
		this.showCancelOrderButton = showCancelOrderButton;
	}
	/**
	 * cashcouponNum is an int count kept separately from use_cashcoupon_message; setting one does
	 * not change the other.
	 */
	public int getCashcouponNum() {
		return cashcouponNum;
	}
	public void setCashcouponNum(int cashcouponNum) {
		this.cashcouponNum = cashcouponNum;
	}
	public boolean isGetStatus() {
		return getStatus;
	}
	public void setGetStatus(boolean getStatus) {
		this.getStatus = getStatus;
	}
	public String getGetUser() {
		return getUser;
	}
	public void setGetUser(String getUser) {
		this.getUser = getUser;
	}
	public String getGetTime() {
		return getTime;
	}
	public void setGetTime(String getTime) {
		this.getTime = getTime;
	}
	public boolean isShowReceivedCodeRow() {
		return showReceivedCodeRow;
	}
	public void setShowReceivedCodeRow(boolean showReceivedCodeRow) {
		this.showReceivedCodeRow = showReceivedCodeRow;
	}
	public String getReceivedCode() {
		return receivedCode;
	}
	public void setReceivedCode(String receivedCode) {
		this.receivedCode = receivedCode;
	}
	
}
