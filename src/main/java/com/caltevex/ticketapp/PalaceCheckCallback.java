/*
 * Handles the reply to a palace access check. A true status opens PalaceActivity. A false status
 * with a non-empty message shows that message in a confirm dialog whose button reads 知道了. Null
 * data does nothing, and a failure shows its message as a toast.
 */
package com.caltevex.ticketapp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.PalaceStatus;
import com.caltevex.ticketapp.net.HttpCallback;
import com.caltevex.ticketapp.palace.PalaceActivity;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.DialogUtils;

class PalaceCheckCallback implements HttpCallback {

    final FragmentHomeTwo fragment;

    PalaceCheckCallback(FragmentHomeTwo fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        PalaceStatus data = JSON.parseObject(response.result, new PalaceCheckTypeToken(this), new Feature[0]).getData();
        if (data != null) {
            if (data.isStatus()) {
                fragment.startActivity(PalaceActivity.class);
            } else {
                // Null and "" are both skipped, so a denied check without a message gives the user
                // no feedback.
                if (data.getMessage() != null && !"".equals(data.getMessage())) {
                    DialogUtils.createConfirmDialog(fragment.getActivity(), 1, data.getMessage(), "知道了", "");
                }
            }
        }
    }

    @Override
    public void onFailure2(ApiError apiError, String message) {
        ToastUtil.show(message);
    }

    @Override
    public void onFinish2() {

    }
}
