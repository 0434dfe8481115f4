/*
 * Fills the flash-sale screen from a SeckillResult reply. The first BuyNowOrder's products go into
 * the product adapter, each order's buyNowId is mapped to its index in positionMap, and all orders
 * go into the date adapter with index 0 selected. When openId is nonzero and found in positionMap,
 * that order is selected and its products replace the first order's. onFinish2 hides the loading
 * layout, and failures toast the message.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.BuyNowOrder;
import com.caltevex.ticketapp.model.SeckillResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class SecondskillProductCallback implements HttpCallback {
	
	final SecondskillActivity activity;
	
	SecondskillProductCallback(final SecondskillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> restResponse) {
		ApiResponse<SeckillResult> response = JSON.parseObject(restResponse.result,
				new SecondskillProductType(this));
		SeckillResult result = response.getData();
		if (result != null && result.getSeckillProduct() != null
				&& result.getSeckillProduct().length > 0) {
			BuyNowOrder buyNowOrder = null;
			for (int i = 0, l = result.getSeckillProduct().length; i < l; i++) {
				// Only index 0 fills the product list here; the later iterations only record ids.
				if (i == 0) { // 这里是默认显示的第一个商品信息,从json的获取
					buyNowOrder = result.getSeckillProduct()[i];
					activity.productAdapter.clear();
					activity.productAdapter.addItems(buyNowOrder
							.getProductinfo());
				}
				int keyId = result.getSeckillProduct()[i].getBuyNowId();
				// If buyNowIds repeat, the last index wins; for example, ids [7, 9, 7] map 7 to 2.
				activity.positionMap.put(keyId, i);
			}

			activity.dateAdapter.clear();
			activity.dateAdapter.setSelectedIndex(0); // 默认选择第一个
			activity.dateAdapter.addItems(result.getSeckillProduct());
			// An openId of 0 keeps the default first selection.
			if (activity.openId != 0) {
				Integer pos = activity.positionMap.get(activity.openId);
				if (pos != null) {
					// The order is read back through dateList at the mapped index, which relies on
					// the date adapter having just been filled in the same order as the loop.
					BuyNowOrder openedOrder = (BuyNowOrder) activity.dateList
							.getItemAtPosition(pos);
					activity.dateAdapter.setSelectedIndex(pos);
					if (openedOrder != null) {
						activity.productAdapter.clear();
						activity.productAdapter.addItems(openedOrder
								.getProductinfo());
						activity.productList
								.setAdapter(activity.productAdapter);
						activity.productAdapter
								.notifyDataSetChanged();
					}
				}
			}
		}
	}

	@Override
	public void onFinish2() {
		activity.loadingLayout.setVisibility(View.GONE);
	}

	@Override
	public void onFailure2(ApiError error, String msg) {
		ToastUtil.showError(msg);
	}

}
