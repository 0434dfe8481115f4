/*
 * Captures ApiResponse<DailyInventory> as a full generic type so that fastjson can deserialize the
 * inventory response; it holds the callback that created it.
 */
package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.DailyInventory;

class PalaceOrderSubmitInventoryTypeToken extends com.alibaba.fastjson.TypeReference<ApiResponse<DailyInventory>> {

    final PalaceOrderSubmitInventoryCallback callback;


    PalaceOrderSubmitInventoryTypeToken(PalaceOrderSubmitInventoryCallback callback) {
        this.callback = callback;
    }
}
