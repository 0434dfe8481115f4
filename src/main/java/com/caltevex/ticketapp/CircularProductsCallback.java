package com.caltevex.ticketapp;

import com.a.a.a_2;
import com.a.a.c.d_2;
import com.e.a.d.e_2;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BaskSingleCity;
import com.caltevex.ticketapp.model.CircularProduct;
import com.caltevex.ticketapp.net.HttpCallback;

/**
 * Shows the circular product dates for BaskSingleActivity.
 */
class CircularProductsCallback implements HttpCallback {

	final BaskSingleActivity activity;

	CircularProductsCallback(BaskSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish2() {
		
	}

	@Override
	public void onSuccess(e_2<String> response) {
		ApiResponse<BaskSingleCity> apiResponse = a_2.a(response.a, new CircularProductsTypeToken(this), new d_2[0]);
		BaskSingleCity baskSingleCity = apiResponse.getData();
		// Only a non-empty product array is shown; otherwise, and on failure, the screen is left
		// unchanged.
		if (baskSingleCity != null && baskSingleCity.getCircularProducts() != null && baskSingleCity.getCircularProducts().length > 0) {
			CircularProduct[] productArray = baskSingleCity.getCircularProducts();
			activity.showCityDates(productArray);
		}
	}

	@Override
	public void onFailure2(ApiError error, String errorMessage) {
		
	}

}
