package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;

/**
 * Passed to JSON.parseObject by NewModifyImformationResponseListener; typed to match the parsed operation
 * result.
 */
class NewModifyImformationTypeToken extends
        TypeReference<ApiResponse<OperationResult>> {

final NewModifyImformationResponseListener listener;

NewModifyImformationTypeToken(NewModifyImformationResponseListener listener){
        this.listener=listener;
        }
        }
