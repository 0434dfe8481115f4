package com.caltevex.ticketapp;

import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

/**
 * Repeats the favorite action recorded in pendingFavoriteAction: 0 adds, 1 removes, anything else does
 * nothing. which is ignored. Without a network, only a toast appears.
 */
class NetworkRetryListener implements BaseActivity.OnLoginChoiceListener {
    final ProductActivityFormer former;

    NetworkRetryListener(ProductActivityFormer host) {
        former = host;
    }

    @Override
    public void onChoice(int which) {
        if (NetworkUtil.isNetworkConnected(former.context)) {
            switch (former.pendingFavoriteAction) {
                case 0:
                    former.favoriteProduct(former.productId);
                    break;
                case 1:
                    former.unfavoriteProduct(former.productId);
                    break;
                default:
                    break;
            }
        } else {
            ToastUtil.show(R.string.checknetwork);
        }
    }
}
