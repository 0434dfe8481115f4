/*
 * Holds one ExpressInfo2 under the name expressMessage, with no checks or copying.
 */
package com.caltevex.ticketapp.model;

public class ExpressWrapper {

    ExpressInfo2 expressMessage;

    public ExpressInfo2 getExpressMessage() {
        return expressMessage;
    }

    public void setExpressMessage(ExpressInfo2 expressMessage) {
        this.expressMessage = expressMessage;
    }
}
