// Stand-in for the QQ SDK's Tencent (sign-in service): the QQ app is not installed here, so every
// sign-in ends in the listener's onCancel, on the main thread, and no token is ever made.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class Tencent {

    private final String appId;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        cancel(listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void handleLoginData(Intent data, IUiListener listener) {
        cancel(listener);
    }

    private void cancel(final IUiListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }
}
