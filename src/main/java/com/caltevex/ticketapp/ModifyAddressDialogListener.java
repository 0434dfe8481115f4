package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * Runs the address action that failed on login again after the login dialog; pendingLoginAction 1 repeats
 * the delete, 2 repeats the save, and only choice 0 acts.
 */
class ModifyAddressDialogListener implements BaseActivity.OnLoginChoiceListener {

    final ModifyaddressActivity activity;

    ModifyAddressDialogListener(ModifyaddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int choice) {
        if (choice == 0) {
            if (activity.pendingLoginAction == 1) {
                if (activity.address != null&&activity.address.getAddressId() != 0) {
                    activity.addressId = activity.address.getAddressId();
                    if (NetworkUtil.isNetworkConnected(activity)) {
                        activity.deleteAddress();
                    } else {
                        ToastUtil.show(R.string.network_not_connected);
                    }
                }
            } else if (activity.pendingLoginAction == 2) {
                activity.saveAddress();
            }
        }
    }

}
