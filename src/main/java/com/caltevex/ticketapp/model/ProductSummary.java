/*
 * Carries a short summary of a product as a Serializable bean: string fields for names, times and
 * images, a float price, and int counts and codes, including two separate status values. Its
 * accessors store and return values unchanged, with Java defaults of 0, 0.0f or null before any
 * setter runs.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class ProductSummary implements Serializable {
    /**
     * Serialization identifier; a negative value is valid as long as it stays the same between
     * writing and reading.
     */
    private static final long serialVersionUID = -26001449714009384L;
    private int num;
    private String playtime;
    private String productName;
    private String vname;
    /**
     * Text here, while Product keeps robTicketTime as a Long, so a value moved between the two
     * classes needs conversion.
     */
    private String robTicketTime;
    /**
     * Separate from status below; setStatus and setProductStatus write different fields, and
     * neither updates the other.
     */
    private int productStatus;
    private int productId;
    private String pbigImg;
    private String psmillImg;
    /**
     * Primitive float, so an unset price reads as 0.0f and cannot be told apart from a real zero
     * price.
     */
    private float price;
    private String shorta;
    private int status;
    /**
     * Text kept apart from the status codes; nothing in this class derives one from the other.
     */
    private String statusinfo;

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getPlaytime() {
        return playtime;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getVname() {
        return vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(int productStatus) {
        this.productStatus = productStatus;
    }

    public String getRobTicketTime() {
        return robTicketTime;
    }

    public void setRobTicketTime(String robTicketTime) {
        this.robTicketTime = robTicketTime;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getPbigImg() {
        return pbigImg;
    }

    public void setPbigImg(String pbigImg) {
        this.pbigImg = pbigImg;
    }

    public String getPsmillImg() {
        return psmillImg;
    }

    public void setPsmillImg(String psmillImg) {
        this.psmillImg = psmillImg;
    }

    public String getShorta() {
        return shorta;
    }

    public void setShorta(String shorta) {
        this.shorta = shorta;
    }

    public String getStatusinfo() {
        return statusinfo;
    }

    public void setStatusinfo(String statusinfo) {
        this.statusinfo = statusinfo;
    }

}
