package com.caltevex.ticketapp;

import android.view.View;

import com.a.a.a_2;
import com.a.a.c.d_2;
import com.e.a.d.e_2;
import com.caltevex.ticketapp.model.ActivitySignUp;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class ApplyListCallback implements HttpCallback {
    final SignUpActivity activity;

    ApplyListCallback(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(e_2<String> stringResponse) {
        ApiResponse<ActivitySignUp> apiResponse = a_2.a(stringResponse.a, new ApplyListTypeToken(this), new d_2[0]);
        ActivitySignUp activitySignUp = apiResponse.getData();
        // Counted on every successful response, before any check of its content.
        activity.pendingCount++;
        // Paging stops when page info is missing or pageNo passes the total, e.g. pageNo 4 with 3
        // pages.
        if (activitySignUp.getPage() != null && activity.pageNo <= activitySignUp.getPage().getTotalPageCount()) {
            if (activitySignUp.getApplySuccessList() != null && activitySignUp.getApplySuccessList().length > 0) {
                activity.signUpAdapter.addItems(activitySignUp.getApplySuccessList());
                activity.signUpAdapter.notifyDataSetChanged();
            } else {
                activity.hasMore = false;
                activity.signUpListView.onLoadComplete();
            }
        } else {
            activity.hasMore = false;
            activity.signUpListView.onLoadComplete();
        }
    }

    @Override
    public void onFailure2(ApiError error, String strMsg) {
        // A failure keeps the items already loaded but also shows the no-data layout.
        ToastUtil.showMessage(strMsg);
        activity.noDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish2() {
        activity.signUpListView.onLoadComplete();
    }
}
