/*
 * Acts on the outcome that HeadUploadThread posts. Code 10001 carries a ResultData: the local head
 * photo file is deleted and the image view cleared; on success the new image path is saved and its
 * image fetched again for display. Code 20001 opens the login dialog, and 30001 toasts a network
 * error.
 */
package com.caltevex.ticketapp;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.File;

import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.ResultData;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.DialogUtils;

class HeadUploadHandler extends Handler {
final UserCenterActivity activity;
    HeadUploadHandler(UserCenterActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        // The loading dialog is dismissed first, for every message code, including ones the switch
        // does not handle.
        DialogUtils.dismissDialog(activity.loadingDialog);
        switch (msg.what) {
            case 10001:
                File file = new File(YongLeApplication.photoDir + "/headPhoto.jpeg");
                if (file.exists()) {
                    file.delete();
                }

                activity.headPhotoImage.setImageBitmap(null);
                ResultData resultData = (ResultData) msg.obj;
                // The server message is toasted whether or not the upload succeeded; only success
                // saves the path and starts the download.
                if (resultData.getIsSuccess()) {
                    SharedPreferences.Editor editor = activity.app.loginPrefs.edit();
                    editor.putString("user_headimg_url", resultData.getHeatImg());
                    editor.commit();
                    (new com.lidroid.xutils.BitmapUtils(activity)).display(new ImageView(activity), ApiUrls.baseUrl + resultData.getHeatImg(), new HeadImageLoadCallback(this));
                }

                ToastUtil.show(resultData.getMessage());
                break;
            case 20001:
                activity.showLoginDialog();
                break;
            case 30001:
                ToastUtil.show("网络链接错误，请重试！");
        }

    }
}
