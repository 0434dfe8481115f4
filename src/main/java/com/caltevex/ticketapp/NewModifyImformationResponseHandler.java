package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;

/**
 * Passed to JSON.parseObject by NewModifyImformationResponseListener; typed to match the parsed operation
 * result.
 */
class NewModifyImformationResponseHandler extends
        TypeReference<ApiResponse<OperationResult>> {

final NewModifyImformationResponseListener listener;

NewModifyImformationResponseHandler(NewModifyImformationResponseListener listener){
        this.listener=listener;
        }
        }
