/*
 * Captures ApiResponse<SettingContainer> as a fastjson TypeReference, so WriteInfoSettingCallback
 * can parse the form settings response.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.SettingContainer;

class WriteInfoSettingTypeToken extends TypeReference<ApiResponse<SettingContainer>> {
    final WriteInfoSettingCallback owner;

    WriteInfoSettingTypeToken(WriteInfoSettingCallback owner) {
        this.owner = owner;
    }
}
