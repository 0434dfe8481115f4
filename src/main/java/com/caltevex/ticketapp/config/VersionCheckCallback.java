/*
 * Parses the version-check reply. A nonzero result.code shows the server message and stops.
 * Otherwise the callback may refetch invoice info, reads whether an update is needed, caches
 * whether it can be cancelled, and posts message 1 with an UpdateInfo to the handler from
 * checkUpdate. The no-update, HTTP failure and parse failure paths close the loading dialog
 * themselves, and each shows its toast only on a manual check.
 */
package com.caltevex.ticketapp.config;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.caltevex.ticketapp.model.UpdateInfo;
import com.caltevex.ticketapp.util.InvoiceInfoHelper;
import com.caltevex.ticketapp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class VersionCheckCallback extends RequestCallBack<String> {
    private final AppUpdater owner;
    private final boolean showToast;
    private final Handler handler;

    VersionCheckCallback(AppUpdater appUpdater, boolean showToast, Handler handler) {
        owner = appUpdater;
        this.showToast = showToast;
        this.handler = handler;
    }

    @Override
    public void onFailure(HttpException error,String msg) {
        // Closes the loading dialog; the error text is shown only on a manual check.
        if(owner.loadingDialog != null) owner.loadingDialog.cancel();
        if(showToast) ToastUtil.showToast(msg);
    }

    @Override
    public void onSuccess(ResponseInfo<String> entity) {
        JSONObject jsonObject;
        LogUtils.debug(entity.result);
        Message msg = new Message();
        try {
            jsonObject = new JSONObject(entity.result);
            JSONObject result = jsonObject.optJSONObject("result");
            int resultCode = result.optInt("code");

            // A nonzero code always shows the server message, even for an automatic check.
            if (resultCode != 0) {
                if (owner.loadingDialog != null) owner.loadingDialog.cancel();
                ToastUtil.showToast(jsonObject.optString("message"));
                return;
            }

            JSONObject data = jsonObject.optJSONObject("data");
            SharedPreferences shareInfo = owner.activity.getSharedPreferences("user_login_info2", Activity.MODE_PRIVATE);
            int invoiceInfoVersion = data.optInt("redownloadInvoiceInfo", 0);
            // The first successful reply always fetches invoice info and clears First; after that
            // it is fetched only when the server's version is higher than the stored one, for
            // example server 3 and stored 2 fetches, while 2 and 2 does not.
            if (shareInfo.getBoolean("First", true)) {
                shareInfo.edit().putBoolean("First", false).commit();
                InvoiceInfoHelper.fetchInvoiceInfo(owner.activity, invoiceInfoVersion);
            } else {
                int localInvoiceInfoVersion = shareInfo.getInt("redownloadInvoiceInfo", 0);
                if (invoiceInfoVersion > localInvoiceInfoVersion)
                    InvoiceInfoHelper.fetchInvoiceInfo(owner.activity, invoiceInfoVersion);
            }

            UpdateInfo updateInfo = new UpdateInfo();
            int needUpd = data.optInt("needUpdate");
            updateInfo.setNeedUpdate(needUpd);
            if (data.optInt("needUpdate") == 1) { // 需要升级
                // getString throws if canCancel is missing, so the catch below runs and no prompt
                // appears.
                updateInfo.setCanCancel(data.getString("canCancel"));
                updateInfo.setMessage(data.optString("message"));
                updateInfo.setTitle(data.optString("title"));
                updateInfo.setCancleTitle(data.optString("cancleTitle"));
                updateInfo.setSureTitle(data.optString("sureTitle"));
                msg.what = 1;
                msg.obj = updateInfo;

                SharedPreferences shareInfo2 = owner.activity.getSharedPreferences("cache_info", Activity.MODE_PRIVATE);
                // canCancel "0" caches must_update as true; checkUpdate reads it at the next check
                // and sets forceUpdate before any reply arrives.
                if (updateInfo.getCanCancel().equals("0")) {
                    // 将  可以让用户取消 状态 缓存
                    shareInfo2.edit().putBoolean("must_update", true).commit();
                } else {
                    // 将  可以让用户取消 状态 缓存
                    shareInfo2.edit().putBoolean("must_update", false).commit();
                }
                // The loading dialog stays open here; VersionCheckHandler2 closes it when it
                // handles the message.
                handler.sendMessage(msg);
            } else {
                // Without an update the dialog is closed here and the toast appears only on a
                // manual check.
                if (owner.loadingDialog != null) owner.loadingDialog.cancel();
                if (showToast) ToastUtil.showToast("您当前已经是最新版本");
            }
        } catch (JSONException e) {
            // Parse errors close the loading dialog, are logged, and are shown only for a manual check.
            if (owner.loadingDialog != null) owner.loadingDialog.cancel();
            if (showToast) ToastUtil.showToast(e.getMessage());
            e.printStackTrace();
        }
    }
}
