/*
 * Resumes the interrupted order step after a login timeout, when loginFrom is 0, by reading the
 * activity's retry flags.
 */
package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.base.BaseActivity;

class PalaceOrderSubmitDialogCallback implements BaseActivity.OnLoginTimeOutListener {
		
		final PalaceOrderSubmitActivity activity;
		PalaceOrderSubmitDialogCallback(PalaceOrderSubmitActivity activity) {
			this.activity = activity;
	    }
	    @Override
	    public void onLoginTimeOut(int loginFrom) {
            // retryPay wins over retrySubmit, and retrySubmit wins over retryInventoryCheck. With
            // no flag set, the availability check runs again. The flags are not reset here.
            if (loginFrom == 0) {
            		if(activity.retryInventoryCheck&&!activity.retrySubmit&&!activity.retryPay)
            			activity.checkAvailability();
                else if(activity.retrySubmit&&!activity.retryPay){
				    	activity.buildAndSubmitOrder();
					}else if(activity.retryPay){
						activity.payOrder(activity.orderId);
				    }else{
						activity.checkAvailability();
					}
            }
        }
    }
