/*
 * Turns the captcha reply into an image on LoginActivity's loginPicImage: the JSON is parsed into
 * ApiResponse<CaptchaImage>, its Base64 string is decoded to bytes, and the bytes are decoded into
 * a Bitmap. Failures show the error message and onFinish does nothing.
 */
package com.caltevex.ticketapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSON;
import android.util.Base64;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.ApiResponse;
import com.caltevex.ticketapp.model.CaptchaImage;
import com.caltevex.ticketapp.net.XUtilsCallback;
import com.caltevex.ticketapp.util.ToastUtil;

class LoginCaptchaCallback implements XUtilsCallback
{
    final LoginActivity activity;

    LoginCaptchaCallback(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result)
    {
        ApiResponse<CaptchaImage> apiResult = JSON.parseObject(result, new CaptchaResultType(this));
        CaptchaImage captchaImage = apiResult.getData();
        // Without data the current captcha image stays as it is.
        if (captchaImage != null)
        {
            byte[] byteArray = Base64.decode(captchaImage.getImgB64(), Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not a supported image, and that null
            // is set on the view as is.
            Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            activity.loginPicImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onFailure(ApiError error, String errorMessage)
    {
        ToastUtil.showHint(errorMessage);
    }

    @Override
    public void onFinish()
    {

    }
}
