/*
 * TypeReference subclass naming ApiResponse<ContactsWrapper> as the type fastjson parses the
 * passenger reply into.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ContactsWrapper;

class CardIdResultType extends TypeReference<ApiResponse<ContactsWrapper>> {
    final CardIdRequestCallback owner;

    CardIdResultType(CardIdRequestCallback owner) {
        this.owner = owner;
    }
}
