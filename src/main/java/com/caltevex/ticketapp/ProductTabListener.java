/*
 * Resumes the favorite action that a login prompt interrupted. After the user's login choice, it
 * checks the network and repeats the collect or uncollect call for the activity's productId.
 * FavoriteToggleListener sets up this retry for uncollect.
 */
package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

class ProductTabListener implements BaseActivity.OnLoginChoiceListener {
    final ProductActivity activity;

    ProductTabListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int resCode) {
        // Needs a network first. pendingFavoriteAction 0 collects the product, 1 uncollects it, and other
        // values do nothing.
        if (!NetworkUtil.isNetworkAvailable(activity.appContext)) {
            ToastUtil.show(R.string.checknetwork);
        } else {
            switch (activity.pendingFavoriteAction) {
                case 0:
                    activity.collectProduct(activity.productId);
                    break;
                case 1:
                    activity.uncollectProduct(activity.productId);
                    break;
            }
        }
    }
}
