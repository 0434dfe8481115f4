package com.caltevex.ticketapp;

import com.a.a.g;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BoolResult;

/**
 * Passed to a_2.a by NewShortProductResponseListener; typed to match the parsed boolean result.
 */
class NewShortProductResponseHandler extends
        g<ApiResponse<BoolResult>> {
final NewShortProductResponseListener listener;

NewShortProductResponseHandler(NewShortProductResponseListener listener){
        this.listener=listener;
        }
        }
