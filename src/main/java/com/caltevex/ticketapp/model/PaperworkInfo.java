/*
 * Serializable record of one person's identity document: username, a paperworktype code,
 * paperworkno, and the ordersdetailtruebuyid it belongs to.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class PaperworkInfo implements Serializable {

    /**
     * A fixed serialVersionUID ties serialized forms to this field layout.
     */
    private static final long serialVersionUID = -1002191179325413104L;

    private String username;
    /**
     * paperworktype and ordersdetailtruebuyid are ints that read 0 when unset, and this class
     * defines no meaning for the type codes.
     */
    private int paperworktype;
    private int ordersdetailtruebuyid;
    private String paperworkno;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getPaperworktype() {
        return paperworktype;
    }

    public void setPaperworktype(int paperworktype) {
        this.paperworktype = paperworktype;
    }

    public int getOrdersdetailtruebuyid() {
        return ordersdetailtruebuyid;
    }

    public void setOrdersdetailtruebuyid(int ordersdetailtruebuyid) {
        this.ordersdetailtruebuyid = ordersdetailtruebuyid;
    }

    public String getPaperworkno() {
        return paperworkno;
    }

    public void setPaperworkno(String paperworkno) {
        this.paperworkno = paperworkno;
    }
}
