/*
 * Outcome of a relieve request: a success flag that defaults to false, plus a message string.
 */
package com.caltevex.ticketapp.model;

public class RelieveResult {
    private boolean relieveResult;
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isRelieveResult() {
        return relieveResult;
    }

    public void setRelieveResult(boolean relieveResult) {
        this.relieveResult = relieveResult;
    }

}
