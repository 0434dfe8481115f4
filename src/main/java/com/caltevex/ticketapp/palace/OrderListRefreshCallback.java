/*
 * Reloads the order list after a login check reports result 0; any other result leaves the list as
 * it is.
 */
package com.caltevex.ticketapp.palace;

import com.caltevex.ticketapp.base.BaseActivity;

class OrderListRefreshCallback implements BaseActivity.OnLoginTimeOutListener
{
    final PalaceOrderListActivity activity;

    OrderListRefreshCallback(PalaceOrderListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLoginTimeOut(int result)
    {
        if (result == 0)
        {
            activity.loadOrders();
        }
    }
}
