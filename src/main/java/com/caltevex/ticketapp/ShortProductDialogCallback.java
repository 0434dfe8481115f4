/*
 * A login choice of 0 reloads the product list through loadData; any other choice does nothing.
 */
package com.caltevex.ticketapp;

class ShortProductDialogCallback implements BaseActivity.OnLoginChoiceListener {
    final ShortProductListActivity activity;

    ShortProductDialogCallback(ShortProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int result) {
        if (result == 0) {
            activity.loadData();
        }
    }
}
