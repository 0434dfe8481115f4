/*
 * Serializable wrapper that exposes one UserInfo as customer. The field is package-private, so
 * code in the same package can skip the accessors.
 */
package com.caltevex.ticketapp.model;

import java.io.Serializable;

public class CustomerResult implements Serializable {
    UserInfo customer;

    public UserInfo getCustomer() {
        return customer;
    }

    public void setCustomer(UserInfo customer) {
        this.customer = customer;
    }


}
