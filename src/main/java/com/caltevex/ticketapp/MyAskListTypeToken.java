package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.Ask;
import com.caltevex.ticketapp.model.PagedResult;

import java.util.List;

/**
 * Passed to JSON.parseObject by MyAskListResponseListener; typed to match the parsed response.
 */
class MyAskListTypeToken extends
        TypeReference<ApiResponse<PagedResult<List<Ask>>>> {
final MyAskListResponseListener listener;

MyAskListTypeToken(MyAskListResponseListener listener){
        this.listener=listener;
        }
        }
