/*
 * Singleton entry point for payments. pay runs a PayRunnable on a new thread, which posts its
 * result to handler, a PayHandler. That handler reads callback only when the result arrives, so
 * whichever callback was set last through setCallback is the one notified.
 */
package com.caltevex.ticketapp.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;

/**
 * 支付接口
 */
@SuppressLint("HandlerLeak")
public class PayManager {
    private Activity activity;

    Handler handler = new PayHandler(this);
    private static PayManager instance = new PayManager();

    public static PayManager getInstance() {
        return instance;
    }

    PayCallback callback;

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    public interface PayCallback {
        void onPaySuccess();
    }

    public void pay(String orderInfo, Activity activity) {
        Runnable payRunnable = new PayRunnable(this, activity, orderInfo);

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public void prepare(String orderInfo, Activity activity) {
        this.activity = activity;
        HashMap<String, String> map = new HashMap<String, String>();
    }
}
