/*
 * Serializable record of one cinema ticket order: contact phone, film and cinema identifiers,
 * hall, showing date, seats, price, quantity, total and order code. All fourteen fields are
 * Strings with matching getters and setters, including the prices and count, so any arithmetic or
 * comparison needs the caller to parse them first; no format is enforced here.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class TicketOrderInfo implements Serializable {

    /**
     * Fixed id; changing it prevents reading TicketOrderInfo objects serialized under the current
     * value.
     */
    private static final long serialVersionUID = -4225374284938857154L;

    private String phone;//手机号

    private String frontimg;//电影图片

    private String showtype;//影厅类型

    private String hallname;//影厅名称

    private String showDate;//订单时间

    private String seatStr;//座位条码

    /**
     * Price kept as text; a value such as "35.00" must be parsed before it is added to anything,
     * and a malformed string only shows up at that point.
     */
    private String saleprice;//售价

    /**
     * Quantity as a string, not an int, so an unset value is null rather than 0.
     */
    private String num;//数量

    private String cinemano;//影院编号

    private String filmno;//影片编号

    private String seatInfo;//座位信息

    private String filmname;//影片名称

    /**
     * Not computed from saleprice and num; whatever is set is returned unchanged.
     */
    private String totalPrice;//订单实际金额

    private String seqNo;//订单编码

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

    public String getShowDate() {
        return showDate;
    }

    public void setShowDate(String showDate) {
        this.showDate = showDate;
    }

    public String getSeatStr() {
        return seatStr;
    }

    public void setSeatStr(String seatStr) {
        this.seatStr = seatStr;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSaleprice() {
        return saleprice;
    }

    public void setSaleprice(String saleprice) {
        this.saleprice = saleprice;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCinemano() {
        return cinemano;
    }

    public void setCinemano(String cinemano) {
        this.cinemano = cinemano;
    }

    public String getFilmno() {
        return filmno;
    }

    public void setFilmno(String filmno) {
        this.filmno = filmno;
    }

    public String getSeatInfo() {
        return seatInfo;
    }

    public void setSeatInfo(String seatInfo) {
        this.seatInfo = seatInfo;
    }

    public String getSeqNo() {
        return seqNo;
    }

    public void setSeqNo(String seqNo) {
        this.seqNo = seqNo;
    }

    public String getFilmname() {
        return filmname;
    }

    public void setFilmname(String filmname) {
        this.filmname = filmname;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }


}
