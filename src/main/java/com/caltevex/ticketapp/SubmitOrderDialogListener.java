package com.caltevex.ticketapp;

class SubmitOrderDialogListener implements BaseActivity.OnLoginChoiceListener {
    final SubmitOrderNewActivity activity;

    SubmitOrderDialogListener(SubmitOrderNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int i) {
        if (i == 0) {
            // loginRetryStep records which step needed login: 1 reloads the order detail, 2 submits
            // again; other values do nothing.
            if (activity.loginRetryStep == 1) {
                activity.loadData();
            } else if (activity.loginRetryStep == 2) {
                activity.validateAndSubmit();
            }
        }
    }
}
