/*
 * Serializable detail for one product: the Product itself, its asks and records, a
 * TicketBuyStatus, FAQ entries, and rush-order data with a flag for that mode. Only plain
 * accessors and a toString are provided.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;
import java.util.Arrays;

public class ProductDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	Product product;
	Ask[] asks;
	ProductRecord[] records;
	TicketBuyStatus limitBuyMessage;

	private FaqItem[] faqList;
	RushOrderInfo robseatdata;//音乐剧抢票数据
	/**
	 * Primitive flag defaulting to false; its getter is named getRobSeatProduct rather than
	 * isRobSeatProduct.
	 */
	private boolean robSeatProduct;//是否为音乐剧抢位产品

    public boolean getRobSeatProduct() {
        return robSeatProduct;
    }

    public void setRobSeatProduct(boolean robSeatProduct) {
        this.robSeatProduct = robSeatProduct;
    }

	/**
	 * Prints only product, asks, records and limitBuyMessage under the label TProductDataWrapper;
	 * faqList, robseatdata and robSeatProduct are left out, and null arrays print as null.
	 */
	@Override
	public String toString() {
		return "TProductDataWrapper [product=" + product + ", asks="
				+ Arrays.toString(asks) + ", records="
				+ Arrays.toString(records) + ", limitBuyMessage="
				+ limitBuyMessage + "]";
	}

	public ProductRecord[] getRecords() {
		return records;
	}

	public void setRecords(ProductRecord[] records) {
		this.records = records;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public Ask[] getAsks() {
		return asks;
	}

	public void setAsks(Ask[] asks) {
		this.asks = asks;
	}

	public TicketBuyStatus getLimitBuyMessage() {
		return limitBuyMessage;
	}

	public void setLimitBuyMessage(TicketBuyStatus limitBuyMessage) {
		this.limitBuyMessage = limitBuyMessage;
	}

	public FaqItem[] getFaqList() {
		return faqList;
	}

	public void setFaqList(FaqItem[] faqList) {
		this.faqList = faqList;
	}

    public RushOrderInfo getRobseatdata() {
        return robseatdata;
    }

    public void setRobseatdata(RushOrderInfo robseatdata) {
        this.robseatdata = robseatdata;
    }
}
