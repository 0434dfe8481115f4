/*
 * Holds one delivery-and-invoice choice as a mutable bean. Each field is read and written through
 * a plain getter and setter pair that does no checking. OrderInfo keeps one instance in its
 * orderDetailInvoiceInfo field, next to the DeliveryInfo options it offers.
 */
package com.caltevex.ticketapp.model;

public class DeliveryInvoiceInfo {
	/**
	 * Primitive ints default to 0, so an unset deliveryType or deliveryId cannot be told apart
	 * from an explicit 0.
	 */
	private int deliveryType;
	private InvoiceAddress invoiceAddress;
	private String phoneNumber ;
	private String invoiceZQAddress;
	private String deliveryDesc ;
	private String deliveryName ;
	private int deliveryId;
	
	public int getDeliveryType() {
		return deliveryType;
	}
	public void setDeliveryType(int deliveryType) {
		this.deliveryType = deliveryType;
	}
	public InvoiceAddress getInvoiceAddress() {
		return invoiceAddress;
	}
	/**
	 * Stores the caller's reference, so later changes made through that InvoiceAddress show
	 * through this object.
	 */
	public void setInvoiceAddress(InvoiceAddress invoiceAddress) {
		this.invoiceAddress = invoiceAddress;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getInvoiceZQAddress() {
		return invoiceZQAddress;
	}
	public void setInvoiceZQAddress(String invoiceZQAddress) {
		this.invoiceZQAddress = invoiceZQAddress;
	}
	public String getDeliveryDesc() {
		return deliveryDesc;
	}
	public void setDeliveryDesc(String deliveryDesc) {
		this.deliveryDesc = deliveryDesc;
	}
	public String getDeliveryName() {
		return deliveryName;
	}
	public void setDeliveryName(String deliveryName) {
		this.deliveryName = deliveryName;
	}
	public int getDeliveryId() {
		return deliveryId;
	}
	public void setDeliveryId(int deliveryId) {
		this.deliveryId = deliveryId;
	}
	
}
