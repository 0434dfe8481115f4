/*
 * Login-timeout listener for OrderListFragment. A reported value of 0 reloads the order list, and
 * any other value does nothing.
 */
package com.caltevex.ticketapp;

class LoginResultListener implements FragmentLoginBase.LoginTimeOutListener {

    final OrderListFragment fragment;

    LoginResultListener(OrderListFragment fragment) {

        super();
        this.fragment = fragment;

    }

    @Override
    public void onLoginTimeOut(int timeOut) {

        if (timeOut == 0) {

            fragment.loadOrderList();

        }

    }

}
