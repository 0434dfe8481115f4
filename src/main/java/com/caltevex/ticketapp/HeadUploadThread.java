/*
 * Uploads the activity's headBitmap as a JPEG in a multipart post on a background thread. The
 * customer id, encoded app version, platform and token go as form fields. The JSON reply is turned
 * into one of three codes sent to activity.handler: 20001 when the result code says so, 10001 with
 * the ResultData, or 30001 when data is missing or anything throws.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.DataResponse;
import com.caltevex.ticketapp.model.ResultData;
import com.caltevex.ticketapp.util.Base64Encoder;
import com.caltevex.ticketapp.util.ImageCompressor;
import com.caltevex.ticketapp.util.RequestUtil;

class HeadUploadThread extends Thread {
   final UserCenterActivity activity;
    HeadUploadThread(UserCenterActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Map<String, String> params = new HashMap();
        // When no customer id is stored, getInt returns -1, so the field is sent as the string
        // "-1".
        params.put("customersid", "" + activity.app.loginPrefs.getInt("user_customID", -1));
        params.put("app_version", "" + Base64Encoder.encodeToString(UserCenterActivity.getVersionName(YongLeApplication.getInstance())));
        params.put("access_phone_type", "android");
        params.put("token", YongLeApplication.getAppInstance().getLoginString("user_token"));
        Map<String, byte[]> files = new HashMap();
        byte[] uploadBuffer = ImageCompressor.compressToBytes(activity.headBitmap, Bitmap.CompressFormat.JPEG);
        files.put("imgfile", uploadBuffer);

        try {
            String uploadResult = RequestUtil.postMultipart(ApiUrls.uploadHeadImgUrl, params, files);
            DataResponse dataResponse = JSON.parseObject(uploadResult, DataResponse.class);
            ResultData resultData = dataResponse.getData();
            // The 20001 check runs first, so that code wins even when data is present. Any
            // exception here or in the post or parse lands in the catch and is reported as 30001.
            if (dataResponse.getResult().getCode() == 20001) {
                activity.handler.sendEmptyMessage(20001);
            } else if (resultData != null) {
                activity.handler.sendMessage(activity.handler.obtainMessage(10001, resultData));
            } else {
                activity.handler.sendEmptyMessage(30001);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.sendEmptyMessage(30001);
        }

    }
}
