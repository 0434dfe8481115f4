/*
 * Models one line of an order as a serializable bean. It holds the quantity, price, seat, play
 * date, the linked ProductPlay and the real-name buyer entries, all read and written through plain
 * accessors. OrderInfo holds an array of these in orderDetails.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class OrderDetail implements Serializable{
	
	private static final long serialVersionUID = -2826798365155329766L;
	/**
	 * Fields have no access modifier, so other classes in this package can read or change them
	 * directly without going through the setters.
	 */
	int orderDetailId;
	String createtime;
	int num;
	float price;
	/**
	 * time is typed Object, so it accepts any value, and callers must check its runtime type
	 * before casting it.
	 */
	Object time;
	String seat;
	String playdate;
	int insuredTotal;
	ProductPlay productPlay ;
	/**
	 * Java serialization of this object succeeds only when the held ProductPlay and each
	 * PaperworkInfo are serializable too; otherwise writeObject throws NotSerializableException.
	 */
	PaperworkInfo[] trueNameBuyMessageList;
	
	
	
	public PaperworkInfo[] getTrueNameBuyMessageList() {
		// Returns the stored array itself, so writes into it change this detail's buyer entries.
		return trueNameBuyMessageList;
	}
	public void setTrueNameBuyMessageList(PaperworkInfo[] trueNameBuyMessageList) {
		this.trueNameBuyMessageList = trueNameBuyMessageList;
	}
	public int getInsuredTotal() {
		return insuredTotal;
	}
	public void setInsuredTotal(int insuredTotal) {
		this.insuredTotal = insuredTotal;
	}
	public int getOrderDetailId() {
		return orderDetailId;
	}
	public void setOrderDetailId(int orderDetailId) {
		this.orderDetailId = orderDetailId;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public int getNum() {
		return num;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public Object getTime() {
		return time;
	}
	public void setTime(Object time) {
		this.time = time;
	}
	public String getSeat() {
		return seat;
	}
	public void setSeat(String seat) {
		this.seat = seat;
	}
	
	public String getPlaydate() {
		return playdate;
	}
	public void setPlaydate(String playdate) {
		this.playdate = playdate;
	}
	public ProductPlay getProductPlay() {
		return productPlay;
	}
	public void setProductPlay(ProductPlay productPlay) {
		this.productPlay = productPlay;
	}
	@Override
	public String toString() {
		return "OrderDetail [orderDetailId=" + orderDetailId + ", createtime=" + createtime + ", num=" + num + ", price="
				+ price + ", time=" + time + ", seat=" + seat + ", playdate=" + playdate + ", productPlay="
				+ productPlay + ", insuredTotal=" + insuredTotal + "]";
	}

}
