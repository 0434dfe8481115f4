/*
 * Handles the xUtils response of the update check. A failure cancels the loading dialog and
 * optionally shows the error text. A success parses the JSON into an UpdateInfo and posts it to
 * the supplied handler.
 */
package com.caltevex.ticketapp.config;

import android.os.Handler;
import android.os.Message;

import com.caltevex.ticketapp.model.UpdateInfo;
import com.caltevex.ticketapp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateCheckCallback extends com.lidroid.xutils.http.callback.RequestCallBack<String> {
    final UpdateManager manager;
    final boolean showToast;
    final Handler handler;
    
    UpdateCheckCallback(UpdateManager manager, boolean showToast, Handler handler) {
        super();
        this.manager = manager;
        this.showToast = showToast;
        this.handler = handler;
    }
    
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String errorMessage) {
        // loadingDialog may be unset, hence the null check in each path.
        if(this.manager.loadingDialog != null) {
            this.manager.loadingDialog.cancel();
        }
        
        if(this.showToast) {
            ToastUtil.show(errorMessage);
        }
    }
    
    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> response) {
        // Created before the try block, so the handler receives a message in both outcomes.
        Message message = new Message();
        try {
            JSONObject json = new JSONObject(response.result);
            UpdateInfo updateInfo = new UpdateInfo();
            // getInt and getString throw JSONException when a key is missing or has the wrong
            // type. Any one of the five fields failing therefore skips the remaining assignments.
            updateInfo.setVersionCode(json.getInt("versionCode"));
            updateInfo.setVersionName(json.getString("versionName"));
            updateInfo.setDownloadUrl(json.getString("downloadUrl"));
            updateInfo.setStrongUpdate(json.getInt("strongUpdate"));
            updateInfo.setUpdateLog(json.getString("updateLog"));
            // what is set only after all five fields parse, so 1 marks a complete UpdateInfo.
            message.what = 1;
            message.obj = updateInfo;
            if(this.manager.loadingDialog != null) {
                this.manager.loadingDialog.cancel();
            }
        }
        catch(JSONException e) {
            if(this.manager.loadingDialog != null) {
                this.manager.loadingDialog.cancel();
            }
            e.printStackTrace();
        }
        
        // After a parse failure this posts a message whose what is 0 and obj is null; handlers
        // must tell the two cases apart by what.
        this.handler.sendMessage(message);
    }
}
