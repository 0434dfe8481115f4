package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.Ask;
import com.caltevex.ticketapp.model.PagedResult;

import java.util.List;

/**
 * Passed to a_2.a by MyAskListResponseListener; typed to match the parsed response.
 */
class MyAskListResponseHandler extends
        g<ApiResponse<PagedResult<List<Ask>>>> {
final MyAskListResponseListener listener;

MyAskListResponseHandler(MyAskListResponseListener listener){
        this.listener=listener;
        }
        }
