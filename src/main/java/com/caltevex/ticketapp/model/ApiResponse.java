/*
 * Wraps a payload of type T together with an ApiError carrying the status; both start null.
 */
package com.caltevex.ticketapp.model;

/**
 * 服务端返回的数据
 */
public class ApiResponse<T> {

	private ApiError result;
	private T data;

	public ApiError getResult() {
		return result;
	}

	public void setResult(ApiError result) {
		this.result = result;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

}
