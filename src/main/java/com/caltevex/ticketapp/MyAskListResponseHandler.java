package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.Ask;
import com.caltevex.ticketapp.model.PagedResult;

import java.util.List;

/**
 * Passed to JSON.parseObject by MyAskListResponseListener; typed to match the parsed response.
 */
class MyAskListResponseHandler extends
        TypeReference<ApiResponse<PagedResult<List<Ask>>>> {
final MyAskListResponseListener listener;

MyAskListResponseHandler(MyAskListResponseListener listener){
        this.listener=listener;
        }
        }
