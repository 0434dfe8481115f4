/*
 * After the login choice, only choice 0 triggers a refresh with code 2; any other choice does
 * nothing.
 */
package com.caltevex.ticketapp;

class FavoriteTabListener implements BaseActivity.OnLoginChoiceListener {
    final FavoriteListActivity activity;

    FavoriteTabListener(FavoriteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int choice) {
        if (choice == 0) {
            activity.refresh("2");
        }
    }
}
