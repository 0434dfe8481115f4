package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ContactsWrapper;

class CardIdResultType extends g<ApiResponse<ContactsWrapper>> {
    final CardIdRequestCallback owner;

    CardIdResultType(CardIdRequestCallback owner) {
        this.owner = owner;
    }
}
