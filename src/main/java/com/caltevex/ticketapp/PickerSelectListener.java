/*
 * Handles the login choice dialog: index 0 resubmits the user info with the saved requestParams;
 * other choices, or null params, do nothing.
 */
package com.caltevex.ticketapp;

class PickerSelectListener implements BaseActivity.OnLoginChoiceListener {
    final UserCenterActivity activity;
    PickerSelectListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    public void onChoice(int index) {
        if (index == 0 && activity.requestParams != null) {
            activity.submitUserInfo(activity.requestParams);
        }

    }
}
