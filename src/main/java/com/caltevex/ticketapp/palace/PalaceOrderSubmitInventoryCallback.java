/*
 * Checks the day's inventory before an order is built: the morning or afternoon count is compared
 * with the number of tourists, and the order is submitted only when it covers them all.
 */
package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.DailyInventory;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class PalaceOrderSubmitInventoryCallback implements HttpCallback {

    final PalaceOrderSubmitActivity activity;
    PalaceOrderSubmitInventoryCallback(PalaceOrderSubmitActivity orderSubmitActivity) {
		this.activity = orderSubmitActivity;
    }
	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> raw) {
        ApiResponse<DailyInventory> bizResult = com.alibaba.fastjson.JSON.parseObject(raw.result, new PalaceOrderSubmitInventoryTypeToken(this), new com.alibaba.fastjson.parser.Feature[0]);
        DailyInventory dailyInventory = bizResult.getData();
        // isPm picks the afternoon count, otherwise the morning count is used. For example,
        // inventory_pm 3 with 4 tourists shows a toast and stops, while 4 with 4 goes on to
        // buildAndSubmitOrder.
        if(activity.isPm){
            if(dailyInventory.getInventory_pm()<activity.tourists.size()){
                if(activity.loadingDialog!=null){
                    activity.loadingDialog.dismiss();
                }
                ToastUtil.show("当前只有"+dailyInventory.getInventory_pm()+"张票，不能购买"+activity.tourists.size()+"张");
            }else{
                activity.buildAndSubmitOrder();
            }
        }else{
            if(dailyInventory.getInventory_am()<activity.tourists.size()){
                if(activity.loadingDialog!=null){
                    activity.loadingDialog.dismiss();
                }
                ToastUtil.show("当前只有"+dailyInventory.getInventory_am()+"张票，不能购买"+activity.tourists.size()+"张");
            }else{
                activity.buildAndSubmitOrder();
            }
        }
	}
	

	@Override
	public void onFinish2() {
	}
	
	@Override
	public void onFailure2(ApiError apiError, String errorMessage) {
        if (apiError.getCode()==20001) {
            // Setting retryInventoryCheck makes the login-timeout listener re-run
            // checkAvailability once login is sorted out.
            activity.retryInventoryCheck=true;
            activity.checkLogin();
        }
		if(activity.loadingDialog!=null){
			activity.loadingDialog.dismiss();
		}
		ToastUtil.show(errorMessage);
	}
}
