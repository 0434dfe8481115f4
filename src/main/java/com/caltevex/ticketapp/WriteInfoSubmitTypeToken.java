/*
 * Captures ApiResponse<CommonResult2> as a fastjson TypeReference, so WriteInfoSubmitCallback can
 * parse the submission result.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.TypeReference;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CommonResult2;

class WriteInfoSubmitTypeToken extends TypeReference<ApiResponse<CommonResult2>> {
    final WriteInfoSubmitCallback owner;

    WriteInfoSubmitTypeToken(WriteInfoSubmitCallback owner) {
        this.owner = owner;
    }
}
