/*
 * Describes one scheduled session of a product: date and time strings, a price, a ticket count,
 * status, purchase limit, type, free text and an express message, plus a reference to the full
 * Product. It is a Serializable bean with no logic, and most fields are package-private, so code
 * in this package can use them without the accessors.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class ProductPlay implements Serializable {
    /**
     * Serialization identifier; serializing a ProductPlay also writes its nested Product, whose
     * own identifier must match when the data is read back.
     */
    private static final long serialVersionUID = 6450010631521486554L;
    // 该时段可约时间
    String playdate;
    // 价格
    float price;
    // 演出信息
    Product product;
    // 分时段关联编号
    int productPlayId;
    // 时间
    String time;
    // 门票数量
    int num;
    // 状态
    int status;
    // 购买限制
    int buylimit;
    // 文本
    String playinfo;
    // 票据类型
    int type;
    /**
     * 门到门的文案
     */
    private String isSupportExpressMessage;
    public String getIsSupportExpressMessage() {
        return isSupportExpressMessage;
    }
    public void setIsSupportExpressMessage(String isSupportExpressMessage) {
        this.isSupportExpressMessage = isSupportExpressMessage;
    }
    public String getPlaydate() {
        return playdate;
    }
    public void setPlaydate(String playdate) {
        this.playdate = playdate;
    }
    public float getPrice() {
        return price;
    }
    public void setPrice(float price) {
        this.price = price;
    }
    /**
     * Returns the Product reference itself, so edits made through it affect every play that holds
     * the same object.
     */
    public Product getProduct() {
        return product;
    }
    public void setProduct(Product product) {
        this.product = product;
    }
    public int getProductPlayId() {
        return productPlayId;
    }
    public void setProductPlayId(int productPlayId) {
        this.productPlayId = productPlayId;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public int getNum() {
        return num;
    }
    public void setNum(int num) {
        this.num = num;
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public int getBuylimit() {
        return buylimit;
    }
    public void setBuylimit(int buylimit) {
        this.buylimit = buylimit;
    }
    public String getPlayinfo() {
        return playinfo;
    }
    public void setPlayinfo(String playinfo) {
        this.playinfo = playinfo;
    }
    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Appends product through Product.toString, so one play also prints every field of its
        // product; a null product prints as null.
        return "ProductPlay [playdate=" + playdate + ", price=" + price + ", product=" + product + ", productPlayId="
                + productPlayId + ", time=" + time + ", num=" + num + ", status=" + status + ", buylimit=" + buylimit
                + ", playinfo=" + playinfo + ", type=" + type + "]";
    }

}
