package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.base.BaseActivity;

class PalaceOrderSubmitDialogCallback implements BaseActivity.OnLoginTimeOutListener {
		
		final PalaceOrderSubmitActivity activity;
		PalaceOrderSubmitDialogCallback(PalaceOrderSubmitActivity activity) {
			this.activity = activity;
	    }
	    @Override
	    public void onLoginTimeOut(int loginFrom) {
            // After re-login, resumes the step that timed out. Payment takes priority, then order
            // submit, then inventory; with no flag set, inventory is checked again.
            if (loginFrom == 0) {
            		if(activity.isPending&&!activity.isPaying&&!activity.isCancelled)
            			activity.checkAvailability();
                else if(activity.isPaying&&!activity.isCancelled){
				    	activity.buildAndSubmitOrder();
					}else if(activity.isCancelled){
						activity.payOrder(activity.orderId);
				    }else{
						activity.checkAvailability();
					}
            }
        }
    }
