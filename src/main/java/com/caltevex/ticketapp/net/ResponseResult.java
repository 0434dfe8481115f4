/*
 * One page of a list reply: the items as a FastJSON array and the total page count.
 */
package com.caltevex.ticketapp.net;

import com.alibaba.fastjson.JSONArray;

/**
 * 分页列表请求返回的数据
 */
public class ResponseResult {

    /**
     * Items stay as raw JSON; each caller converts them to its own type.
     */
    private JSONArray dataListArray;
    /**
     * Reads 0 until set.
     */
    private int totalPage;

    public JSONArray getDataListArray() {
        return dataListArray;
    }

    public void setDataListArray(JSONArray dataListArray) {
        this.dataListArray = dataListArray;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
