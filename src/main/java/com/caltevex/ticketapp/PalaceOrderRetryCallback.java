package com.caltevex.ticketapp;

/**
 * Holds the server message until the fragment becomes visible, then shows it through showMessageDialog.
 */
class PalaceOrderRetryCallback implements PalaceOrderListFragment.VisibleCallback {
    final PalaceOrderListListener listener;
    final String message;

    PalaceOrderRetryCallback(PalaceOrderListListener listener, String message) {
        this.listener = listener;
        this.message = message;
    }

    @Override
    public void onUserVisible() {
        listener.fragment.showMessageDialog(message);
    }
}
