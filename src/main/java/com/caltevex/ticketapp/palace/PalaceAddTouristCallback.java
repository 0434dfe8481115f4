package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.base.BaseActivity;

/**
 * After a login timeout, only loginFrom 0 retries cheackTouristId; other values do nothing.
 */
class PalaceAddTouristCallback implements BaseActivity.OnLoginTimeOutListener {
		
		final PalaceAddTouristInfoActivity activity;
		PalaceAddTouristCallback(PalaceAddTouristInfoActivity activity) {
			this.activity = activity;
	    }
        @Override
        public void onLoginTimeOut(int loginFrom) {
            if (loginFrom == 0) {
                activity.cheackTouristId();
            }
        }
    }
