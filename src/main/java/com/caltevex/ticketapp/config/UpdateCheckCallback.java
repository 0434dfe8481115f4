package com.caltevex.ticketapp.config;

import android.os.Handler;
import android.os.Message;

import com.caltevex.ticketapp.model.UpdateInfo;
import com.caltevex.ticketapp.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateCheckCallback extends com.e.a.d.a.d_2<String> {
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
    public void a(com.e.a.c.b_2 error, String errorMessage) {
        if(this.manager.loadingDialog != null) {
            this.manager.loadingDialog.cancel();
        }
        
        if(this.showToast) {
            ToastUtil.show(errorMessage);
        }
    }
    
    @Override
    public void a(com.e.a.d.e_2<String> response) {
        Message message = new Message();
        try {
            JSONObject json = new JSONObject(response.a);
            UpdateInfo updateInfo = new UpdateInfo();
            updateInfo.setVersionCode(json.getInt("versionCode"));
            updateInfo.setVersionName(json.getString("versionName"));
            updateInfo.setDownloadUrl(json.getString("downloadUrl"));
            updateInfo.setStrongUpdate(json.getInt("strongUpdate"));
            updateInfo.setUpdateLog(json.getString("updateLog"));
            message.what = 1;
            message.obj = updateInfo;
            if(this.manager.loadingDialog != null) {
                this.manager.loadingDialog.cancel();
            }
        }
        catch(JSONException e) {
            e.printStackTrace();
        }
        
        this.handler.sendMessage(message);
    }
}
