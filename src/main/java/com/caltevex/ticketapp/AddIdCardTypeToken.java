/*
 * Fastjson type token that makes JSON.parseObject build an ApiResponse holding an AddressWrapper2,
 * created with the AddIdCardActivity that parses it.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.AddressWrapper2;
import com.caltevex.ticketapp.model.ApiResponse;

class AddIdCardTypeToken extends TypeReference<ApiResponse<AddressWrapper2>> {
        final AddIdCardActivity activity;

        AddIdCardTypeToken(AddIdCardActivity activity) {
            this.activity =  activity;
        }
    }
