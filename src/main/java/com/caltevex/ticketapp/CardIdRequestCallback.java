/*
 * Applies a passenger-list reply to the activity's list. The activity's refreshing and loadingMore
 * flags and pageNo tell a pull-to-refresh, a next-page load and a plain load apart. onFinish runs
 * after either outcome, hiding the loading layout and ending the refresh state.
 */
package com.caltevex.ticketapp;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.ContactsWrapper;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.ToastUtil;

// 联系人列表请求加载结束事件处理类
class CardIdRequestCallback implements XUtilsCallback {
    final CardIDListActivity activity;

    CardIdRequestCallback(CardIDListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseText) {
        ApiResponse<ContactsWrapper> responseData = (ApiResponse) JSON.parseObject(responseText, new CardIdResultType(this), new Feature[0]);
        ContactsWrapper contactsList = responseData.getData();
        // A reply with no data or no card array changes nothing here, though onFinish still runs.
        if (contactsList != null && contactsList.getContactsIdCards() != null) {
            if (contactsList.getContactsIdCards().length > 0) {
                this.activity.noDataView.setVisibility(View.GONE);
                // A refresh drops the old rows and clears its flag before the new rows are added.
                if (this.activity.refreshing) {
                    this.activity.refreshing = false;
                    if (this.activity.adapter != null) {
                        this.activity.adapter.clearCards();
                    }
                }
                if (this.activity.adapter != null) {
                    // A plain load replaces the rows, while a next-page load keeps them, appends
                    // the new ones and closes the footer.
                    if (!this.activity.loadingMore) {
                        this.activity.adapter.clearCards();
                    } else {
                        this.activity.loadingMore = false;
                        this.activity.listView.onLoadComplete();
                    }
                    this.activity.adapter.addCards(contactsList.getContactsIdCards());
                    return;
                }
                return;
            } else if (this.activity.loadingMore) {
                this.activity.pageNo = this.activity.pageNo - 1;
                this.activity.loadingMore = false;
                this.activity.listView.onLoadComplete();
                return;
            } else {
                // An empty plain load clears the list and shows the no-data text, made
                // non-clickable.
                this.activity.adapter.clearCards();
                this.activity.noDataView.setVisibility(View.VISIBLE);
                this.activity.noDataView.setClickable(false);
                this.activity.noDataView.setText("你还没有添加购票人哦");
                return;
            }
        }
    }

    @Override
    public void onFailure(ApiError error, String errorText) {
        // A failed next-page load is rolled back the same way as an empty one: pageNo minus one,
        // flag cleared, footer closed.
        if (this.activity.loadingMore) {
            this.activity.pageNo = this.activity.pageNo - 1;
            this.activity.loadingMore = false;
            this.activity.listView.onLoadComplete();
        }
        // Error code 20001 opens the login dialog instead of showing the error text.
        if (error.getCode() == 20001) {
            this.activity.showLoginDialog();
        } else {
            ToastUtil.show(errorText);
        }
    }

    @Override
    public void onFinish() {
        this.activity.loadingLayout.setVisibility(View.GONE);
        this.activity.listView.onRefreshComplete();
    }
}
