/*
 * Type token telling fastjson to parse the account-merge reply as ApiResponse<UserBindResult>. It
 * keeps the AccountMergeCallback that creates it.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.UserBindResult;

// 服务器回调参数解析类型
class ServiceResponseType extends TypeReference<ApiResponse<UserBindResult>> {
    final AccountMergeCallback owner;

    ServiceResponseType(AccountMergeCallback owner) {
        this.owner = owner;
    }
}
