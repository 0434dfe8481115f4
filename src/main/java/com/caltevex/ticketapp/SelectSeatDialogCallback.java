/*
 * A login choice of 0 resubmits the seats only when isQZ is true. Other results, or isQZ false, do
 * nothing.
 */
package com.caltevex.ticketapp;

class SelectSeatDialogCallback implements BaseActivity.OnLoginChoiceListener {
    final SelectSeatActivity activity;

    SelectSeatDialogCallback(SelectSeatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int result) {
        if (result == 0) {
            if (activity.isQZ) {
                activity.submitSeats(activity, activity.orderId, activity.seatResult);
            }
        }
    }
}
