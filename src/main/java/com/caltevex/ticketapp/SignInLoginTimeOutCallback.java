/*
 * Relays login timeout results 0 and 1 from SignInResponseCallback's login attempt to the
 * activity's backListener. Other values and a null listener are skipped.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.LoginHelper;

class SignInLoginTimeOutCallback implements LoginHelper.LoginTimeOutListener {
    final SignInResponseCallback outer;

    SignInLoginTimeOutCallback(SignInResponseCallback outer) {
        this.outer = outer;
    }

    @Override
    public void loginTimeOut(int result) {
        switch (result) {

            case 0:
                if (outer.activity.backListener != null) {
                    outer.activity.backListener.onChoice(0);
                }
                break;

            case 1:
                if (outer.activity.backListener != null) {
                    outer.activity.backListener.onChoice(1);
                }
                break;
        }
    }
}
