package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.EmailRegisterInfo;

/**
 * Fixes g's type argument to ApiResponse<EmailRegisterInfo>; EmailRegisterCallback passes an
 * instance to a_2.a.
 */
class EmailRegisterResultType extends g<ApiResponse<EmailRegisterInfo>> {
    final EmailRegisterCallback owner;

    EmailRegisterResultType(EmailRegisterCallback owner) {
        super();
        this.owner = owner;
    }
}
