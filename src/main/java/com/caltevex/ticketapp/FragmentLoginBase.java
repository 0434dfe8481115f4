/*
 * Base fragment giving subclasses the shared image loader instance, an optional login-timeout
 * listener and a TimeOut helper that starts login through LoginHelper. When a result for request
 * code 7 comes back with anything but RESULT_OK, the host activity is finished.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.caltevex.ticketapp.util.LoginHelper;

public class FragmentLoginBase extends Fragment {
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    public void setLoginTimeOutListener(LoginTimeOutListener loginTimeOutListener) {
        this.loginTimeOutListener = loginTimeOutListener;
    }

    /**
     * Stays null unless setLoginTimeOutListener is called.
     */
    LoginTimeOutListener loginTimeOutListener = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7) {
            // A cancelled or failed result for request code 7 closes the whole activity, not just
            // this fragment.
            if (resultCode != Activity.RESULT_OK) {
                getActivity().finish();
            }
        }

    }

    protected void TimeOut() {
        LoginHelper.login(getActivity(), new LoginTimeoutListener(this));
    }

    public interface LoginTimeOutListener {
        public void onLoginTimeOut(int requestCode);

    }

}
