/*
 * Specializes ApiResponse to ResultData, and the overridden getData and setData use this class's
 * own data field.
 */
package com.caltevex.ticketapp.model;

/**
 * 数据响应
 */
public class DataResponse extends ApiResponse<ResultData> {

	private ResultData data;

	@Override
	public ResultData getData() {
		return data;
	}

	@Override
	public void setData(ResultData data) {
		this.data = data;
	}

}
