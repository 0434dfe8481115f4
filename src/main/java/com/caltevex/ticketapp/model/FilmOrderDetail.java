/*
 * Holds the full detail of one film ticket order as a flat set of private fields with
 * getter/setter pairs, plus a nested FilmPayment for payment data. No method computes, validates
 * or links fields, so ticketsInfo, totals, statuses and codes stay exactly as callers set them.
 * toString is the only method beyond accessors and builds a one-line text dump of most fields.
 */
package com.caltevex.ticketapp.model;

public class FilmOrderDetail {
	private String seqno;           // 兑换码
    private String nuomi;           // 糯米团购码
	private String front;           // 前台编号
	private String third;           // 第三方订单号
	private String frontimg;        // 前台图标地址
	private String showtype;        // 显示类型 （1 crystal 2Vista 3 IMAX）
	private String hallname;        // 影厅
	/**
	 * Held by reference and null until setPayment is called, so callers must check for null before
	 * reading coupon or payment status from it.
	 */
	private FilmPayment payment;    // 支付相关
    private String paymentType;     // 支付类型
	/**
	 * Stored as given and never rebuilt here, so later changes to createTime, filmName, ztotal or
	 * num leave this text stale unless it is set again.
	 */
	private String ticketsInfo;     // = create_time + " 观看  " + film_name + " 门票 " + (ToTal/num) + "X" + num 
	private String createTime;      // 创建时间   
	private String filmName;        // 电影名称
	/**
	 * Defaults to 0 when never set; any per-ticket price worked out from ztotal must handle that,
	 * because in double arithmetic 90.0/0 is Infinity, not an error.
	 */
	private int num;                // 座位数量，相当于是几张票
	private String cinemaNo;        // 影院号
	private String cinemaName;      // 影院名称
	private String showTime;        // 上映时间
	private String seats;           // 座位信息，格式：3行3列 1排1座
	private String customerPhone;   // 客户手机号码
	/**
	 * A double, unlike the String amounts yhprice and sjzfprice, so comparing them needs parsing,
	 * and nothing keeps the three in agreement.
	 */
	private double ztotal;          // 电影票的费用
	/**
	 * Plain int that defaults to 0 when never set, so an unset object reads the same as the first
	 * status code listed.
	 */
	private int orderStatus;        // 电影票订单的状态    0： 已生成订单  1： 已出票  2： 已取消   3： 已退款   4： 出票异常 
	private String filmNo;          // 电影id
	private String orderId;         // 电影票订单
	private String seatno;          // 座位编号
	private String nuomib;
	private String nuomia;
	private String fronta;          // 前台激活码
	private String frontb;          // 前台密码
	private String front_ticketid;
	/**
	 * A separate field from hallname; neither is ever copied into the other.
	 */
	private String machine;         // 影厅 
	private String front_pwd;
	private String pwd;
	private String thirdb;          // 第三方兑换码
	private String thirda;          // 第三方密码
	private String orderNo;         // 第三方子订单号
	/**
	 * Boxed and separate from orderStatus, so it may be null while orderStatus still holds a
	 * value; unboxing it without a null check throws NullPointerException.
	 */
	private Integer errstarus;      // 订单状态
	private String ticketid;        // 票务接口的场次id

	private String front_desc;     // 调用前台退款接口的描述
	private String third_desc;     // 调用三方退款接口的 描述
	private String nuomi_desc;     
	
	// 抵用券
	// 用户使用抵用券后的实际应付金额
	private String yhprice;
	// 代销实际支付金额  
	private String sjzfprice;
	
	public String getYhprice() {
		return yhprice;
	}
	public void setYhprice(String yhprice) {
		this.yhprice = yhprice;
	}
	public String getSjzfprice() {
		return sjzfprice;
	}
	public void setSjzfprice(String sjzfprice) {
		this.sjzfprice = sjzfprice;
	}
	
	// 支付相关
	public FilmPayment getPayment() {
		// Returns the held object itself, so changes made through the result also change this
		// order's payment.
		return payment;
	}
	public void setPayment(FilmPayment payment) {
		this.payment = payment;
	}

	public String getPaymentType() {
		return paymentType;
	}
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}
	
	// 兑换码
	public String getSeqno() {
		return seqno;
	}
	public void setSeqno(String seqno) {
		this.seqno = seqno;
	}
	public String getNuomi() {
		return nuomi;
	}
	public void setNuomi(String nuomi) {
		this.nuomi = nuomi;
	}
	
	public String getFront() {
		return front;
	}
	public void setFront(String front) {
		this.front = front;
	}
	public String getThird() {
		return third;
	}
	public void setThird(String third) {
		this.third = third;
	}
	
	public String getFrontimg() {
		return frontimg;
	}
	public void setFrontimg(String frontimg) {
		this.frontimg = frontimg;
	}
	public String getShowtype() {
		return showtype;
	}
	public void setShowtype(String showtype) {
		this.showtype = showtype;
	}
	public String getHallname() {
		return hallname;
	}
	public void setHallname(String hallname) {
		this.hallname = hallname;
	}
	public String getTicketsInfo() {
		return ticketsInfo;
	}
	public void setTicketsInfo(String ticketsInfo) {
		this.ticketsInfo = ticketsInfo;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getFilmName() {
		return filmName;
	}
	public void setFilmName(String filmName) {
		this.filmName = filmName;
	}
	public String getCinemaNo() {
		return cinemaNo;
	}
	public void setCinemaNo(String cinemaNo) {
		this.cinemaNo = cinemaNo;
	}
	public String getCinemaName() {
		return cinemaName;
	}
	public void setCinemaName(String cinemaName) {
		this.cinemaName = cinemaName;
	}
	public String getShowTime() {
		return showTime;
	}
	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}
	public String getSeats() {
		return seats;
	}
	public void setSeats(String seats) {
		this.seats = seats;
	}
	public String getCustomerPhone() {
		return customerPhone;
	}
	public void setCustomerPhone(String customerPhone) {
		this.customerPhone = customerPhone;
	}
	public double getZtotal() {
		return ztotal;
	}
	public void setZtotal(double ztotal) {
		this.ztotal = ztotal;
	}
	public int getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public String getFilmNo() {
		return filmNo;
	}
	public void setFilmNo(String filmNo) {
		this.filmNo = filmNo;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public String getSeatno() {
		return seatno;
	}
	public void setSeatno(String seatno) {
		this.seatno = seatno;
	}
	public String getNuomib() {
		return nuomib;
	}
	public void setNuomib(String nuomib) {
		this.nuomib = nuomib;
	}
	public String getNuomia() {
		return nuomia;
	}
	public void setNuomia(String nuomia) {
		this.nuomia = nuomia;
	}
	public String getFronta() {
		return fronta;
	}
	public void setFronta(String fronta) {
		this.fronta = fronta;
	}
	public String getFrontb() {
		return frontb;
	}
	public void setFrontb(String frontb) {
		this.frontb = frontb;
	}
	public String getFront_ticketid() {
		return front_ticketid;
	}
	public void setFront_ticketid(String front_ticketid) {
		this.front_ticketid = front_ticketid;
	}
	public String getMachine() {
		return machine;
	}
	public void setMachine(String machine) {
		this.machine = machine;
	}
	public String getFront_pwd() {
		return front_pwd;
	}
	public void setFront_pwd(String front_pwd) {
		this.front_pwd = front_pwd;
	}
	public String getPwd() {
		return pwd;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	public String getThirdb() {
		return thirdb;
	}
	public void setThirdb(String thirdb) {
		this.thirdb = thirdb;
	}
	public String getThirda() {
		return thirda;
	}
	public void setThirda(String thirda) {
		this.thirda = thirda;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public Integer getErrstarus() {
		return errstarus;
	}
	public void setErrstarus(Integer errstarus) {
		this.errstarus = errstarus;
	}
	public String getTicketid() {
		return ticketid;
	}
	public void setTicketid(String ticketid) {
		this.ticketid = ticketid;
	}
	public String getFront_desc() {
		return front_desc;
	}
	public void setFront_desc(String front_desc) {
		this.front_desc = front_desc;
	}
	public String getThird_desc() {
		return third_desc;
	}
	public void setThird_desc(String third_desc) {
		this.third_desc = third_desc;
	}
	public String getNuomi_desc() {
		return nuomi_desc;
	}
	public void setNuomi_desc(String nuomi_desc) {
		this.nuomi_desc = nuomi_desc;
	}
	/**
	 * Concatenates most fields but leaves out seqno, payment, yhprice and sjzfprice, so those
	 * never appear in the output. The output also includes customerPhone, pwd, front_pwd and the
	 * code fields in full. It begins with the literal label shown, not the class name, which
	 * matters when searching printed text.
	 */
	@Override
	public String toString() {
		return "FilmOrderSeatDetail [ticketsInfo=" + ticketsInfo
				+ ", createTime=" + createTime + ", filmName=" + filmName
				+ ", num=" + num + ", cinemaNo=" + cinemaNo + ", cinemaName="
				+ cinemaName + ", showTime=" + showTime + ", seats=" + seats
				+ ", customerPhone=" + customerPhone + ", ztotal=" + ztotal
				+ ", orderStatus=" + orderStatus + ", filmNo=" + filmNo
				+ ", orderId=" + orderId + ", seatno=" + seatno
				+ ", frontimg=" + frontimg + ", showtype=" + showtype
				+ ", hallname=" + hallname + ", nuomib=" + nuomib + ", nuomia="
				+ nuomia + ", fronta=" + fronta + ", frontb=" + frontb
				+ ", front_ticketid=" + front_ticketid + ", machine=" + machine
				+ ", front_pwd=" + front_pwd + ", pwd=" + pwd + ", thirdb="
				+ thirdb + ", thirda=" + thirda + ", orderNo=" + orderNo
				+ ", errstarus=" + errstarus + ", ticketid=" + ticketid
				+ ", front_desc=" + front_desc + ", third_desc=" + third_desc
				+ ", nuomi_desc=" + nuomi_desc + ", paymentType=" + paymentType
				+ ", front=" + front + ", third=" + third + ", nuomi=" + nuomi
				+ "]";
	}
	
}
