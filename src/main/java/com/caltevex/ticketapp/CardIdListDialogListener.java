/*
 * Reloads the passenger list when the login dialog reports choice 0; any other choice does
 * nothing.
 */
package com.caltevex.ticketapp;

// 对话框响应事件处理类
class CardIdListDialogListener implements BaseActivity.OnLoginChoiceListener {
    final CardIDListActivity activity;

    CardIdListDialogListener(CardIDListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoice(int result) {
        if (result == 0) {
            this.activity.loadData();
        }
    }
}
