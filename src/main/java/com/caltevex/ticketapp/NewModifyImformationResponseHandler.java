package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OperationResult;

/**
 * Passed to a_2.a by NewModifyImformationResponseListener; typed to match the parsed operation
 * result.
 */
class NewModifyImformationResponseHandler extends
        g<ApiResponse<OperationResult>> {

final NewModifyImformationResponseListener listener;

NewModifyImformationResponseHandler(NewModifyImformationResponseListener listener){
        this.listener=listener;
        }
        }
