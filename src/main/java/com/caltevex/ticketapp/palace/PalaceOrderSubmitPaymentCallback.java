/*
 * Handles the order-creation response. A result without a noList stores the new orderId and moves
 * straight on to payOrder. A non-empty noList instead marks the tourists whose ID numbers came
 * back with result 2 and refreshes the tourist list so the user can correct them. On failure code
 * 20001 it sets retrySubmit so that the login-timeout listener rebuilds and submits the order.
 */
package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.OrderNoResult;
import com.caltevex.ticketapp.model.OrderResult;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

class PalaceOrderSubmitPaymentCallback implements HttpCallback {

    final PalaceOrderSubmitActivity activity;
    PalaceOrderSubmitPaymentCallback(PalaceOrderSubmitActivity orderSubmitActivity) {
		this.activity = orderSubmitActivity;
    }
	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> raw) {
        ApiResponse<OrderResult> bizResult = com.alibaba.fastjson.JSON.parseObject(raw.result, new PalaceOrderSubmitPaymentTypeToken(this), new com.alibaba.fastjson.parser.Feature[0]);
        OrderResult orderResult = bizResult.getData();
        // Data with no noList counts as created: orderId is stored and payOrder starts.
        // Null data or any non-null noList shows the payment-failed message.
        if(orderResult!=null&&orderResult.getNoList()==null){
			activity.orderId = orderResult.getOrderId();
			activity.payOrder(activity.orderId);
		}else{
			ToastUtil.show(R.string.text_payment_failed);
		}
        
      //验证证件回调数据处理
        if(orderResult!=null&&bizResult.getData().getNoList()!=null&&bizResult.getData().getNoList().size()>0){
            ToastUtil.show("游客信息中存在错误证件");
            List<OrderNoResult>  errorCards=new ArrayList<OrderNoResult>();
            if (orderResult.getNoList() != null) {
            	errorCards=orderResult.getNoList(); 
                for(int i=0;i<errorCards.size();i++){
                    // Each ID with result 2 is matched to tourists by exact string equality. Every
                    // matching tourist gets setLegal(1), so two tourists sharing an ID are both
                    // flagged.
                    if(errorCards.get(i).getResult()==2){//判断是否为错误证件号
                         String card=errorCards.get(i).getNo();
                         for(int j=0;j<activity.tourists.size();j++){
                            if(card.equals(activity.tourists.get(j).getID())){
                                activity.tourists.get(j).setLegal(1);
                            }
                        }
                    }
                }
            }
            // The adapter is given the updated tourists again so that the flagged rows are
            // redrawn.
            activity.touristAdapter.setData(activity.tourists);
            if(activity.loadingDialog!=null)
            activity.loadingDialog.dismiss();
        }
        
        
	}
	

	@Override
	public void onFinish2() {
        if(activity.loadingDialog!=null){
            activity.loadingDialog.dismiss();
        }
	}
	
	@Override
	public void onFailure2(ApiError apiError, String errorMessage) {
        if (apiError.getCode()==20001) {
            // retrySubmit makes the login-timeout listener call buildAndSubmitOrder instead of
            // re-checking inventory.
            activity.retrySubmit=true;
            activity.checkLogin();
        }
    if(activity.loadingDialog!=null){
			activity.loadingDialog.dismiss();
		}
		ToastUtil.show(errorMessage);
	}
}
