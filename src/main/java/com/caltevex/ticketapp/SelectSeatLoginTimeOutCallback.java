/*
 * Forwards a login timeout result of 0 or 1 unchanged to the activity's choiceListener. Any other
 * value is ignored.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.LoginHelper;

class SelectSeatLoginTimeOutCallback implements LoginHelper.LoginTimeOutListener {
    final SelectSeatActivity activity;

    SelectSeatLoginTimeOutCallback(SelectSeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loginTimeOut(int result) {
        switch (result) {
            case 0:
                // Ignored while choiceListener is not set yet.
                if (activity.choiceListener != null)
                    activity.choiceListener.onChoice(0);
                break;

            case 1:
                if (activity.choiceListener != null)
                    activity.choiceListener.onChoice(1);
                break;
        }
    }
}
