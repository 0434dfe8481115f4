package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.EmailRegisterInfo;

/**
 * Fixes TypeReference's type argument to ApiResponse<EmailRegisterInfo>; EmailRegisterCallback passes an
 * instance to JSON.parseObject.
 */
class EmailRegisterResultType extends TypeReference<ApiResponse<EmailRegisterInfo>> {
    final EmailRegisterCallback owner;

    EmailRegisterResultType(EmailRegisterCallback owner) {
        super();
        this.owner = owner;
    }
}
