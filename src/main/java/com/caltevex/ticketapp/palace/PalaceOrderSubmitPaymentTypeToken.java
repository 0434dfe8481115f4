/*
 * Captures ApiResponse<OrderResult> as a full generic type so fastjson can deserialize the order
 * response; it holds its callback.
 */
package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderResult;

class PalaceOrderSubmitPaymentTypeToken extends com.alibaba.fastjson.TypeReference<ApiResponse<OrderResult>> {

    final PalaceOrderSubmitPaymentCallback callback;


    PalaceOrderSubmitPaymentTypeToken(PalaceOrderSubmitPaymentCallback callback) {
        this.callback = callback;
    }
}
