// Stand-in for the UMeng push SDK's PushAgent: no push service is here, so no registration ever
// happens and the registration id stays empty.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    private String registrationId = "";

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void enable() {
    }

    public void onAppStart() {
    }

    public void setMergeNotificaiton(boolean merge) {
    }

    public String getRegistrationId() {
        return registrationId;
    }
}
