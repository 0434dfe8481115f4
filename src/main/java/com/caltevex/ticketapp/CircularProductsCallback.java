/*
 * Parses the reply for BaskSingleActivity into a BaskSingleCity and passes its CircularProduct
 * array to showCityDates. It does this only when the array holds at least one entry.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BaskSingleCity;
import com.caltevex.ticketapp.model.CircularProduct;
import com.caltevex.ticketapp.net.HttpCallback;

class CircularProductsCallback implements HttpCallback {

	final BaskSingleActivity activity;

	CircularProductsCallback(BaskSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish2() {
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> response) {
		ApiResponse<BaskSingleCity> apiResponse = JSON.parseObject(response.result, new CircularProductsTypeToken(this), new Feature[0]);
		BaskSingleCity baskSingleCity = apiResponse.getData();
		// A null result, a null array or an empty array leaves the screen unchanged; failures
		// change nothing either, because onFailure2 is empty.
		if (baskSingleCity != null && baskSingleCity.getCircularProducts() != null && baskSingleCity.getCircularProducts().length > 0) {
			CircularProduct[] productArray = baskSingleCity.getCircularProducts();
			activity.showCityDates(productArray);
		}
	}

	@Override
	public void onFailure2(ApiError error, String errorMessage) {
		
	}

}
