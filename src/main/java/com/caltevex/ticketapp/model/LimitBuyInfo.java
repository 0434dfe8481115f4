/*
 * Serializable purchase-limit details: a message, a supported ID card type string, and two int
 * counts, needCardNum and limitBuyNum.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class LimitBuyInfo implements Serializable {

    private static final long serialVersionUID = -2368409842664857120L;

    private String message;
    private String supportIDCardType;
    /**
     * Both counts read 0 when not set. Nothing here rejects negative values or relates needCardNum
     * to limitBuyNum.
     */
    private int needCardNum;
    private int limitBuyNum;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSupportIDCardType() {
        return supportIDCardType;
    }

    public void setSupportIDCardType(String supportIDCardType) {
        this.supportIDCardType = supportIDCardType;
    }

    public int getNeedCardNum() {
        return needCardNum;
    }

    public void setNeedCardNum(int needCardNum) {
        this.needCardNum = needCardNum;
    }

    public int getLimitBuyNum() {
        return limitBuyNum;
    }

    public void setLimitBuyNum(int limitBuyNum) {
        this.limitBuyNum = limitBuyNum;
    }

}
