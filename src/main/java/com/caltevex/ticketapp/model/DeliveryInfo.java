/*
 * Holds one delivery option as a numeric type code, a text description, an id, a name and an info
 * string, with a getter and setter each. Nothing keeps deliveryType and deliveryTypeDesc in step,
 * so changing one leaves the other unchanged.
 */
package com.caltevex.ticketapp.model;

public class DeliveryInfo  {
	private int deliveryType;
	private String  deliveryTypeDesc;
	private int deliveryid;
	private String deliveryinfo;
	private String deliveryname;
	public int getDeliveryType() {
		return deliveryType;
	}
	public void setDeliveryType(int deliveryType) {
		this.deliveryType = deliveryType;
	}
	public int getDeliveryid() {
		return deliveryid;
	}
	public void setDeliveryid(int deliveryid) {
		this.deliveryid = deliveryid;
	}
	public String getDeliveryinfo() {
		return deliveryinfo;
	}
	public void setDeliveryinfo(String deliveryinfo) {
		this.deliveryinfo = deliveryinfo;
	}
	public String getDeliveryname() {
		return deliveryname;
	}
	public void setDeliveryname(String deliveryname) {
		this.deliveryname = deliveryname;
	}
	public String getDeliveryTypeDesc() {
		return deliveryTypeDesc;
	}
	public void setDeliveryTypeDesc(String deliveryTypeDesc) {
		this.deliveryTypeDesc = deliveryTypeDesc;
	}
}
