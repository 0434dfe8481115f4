// Stand-in for the UMeng analytics SDK's AnalyticsConfig: keeps the channel name it is given.
package com.umeng.analytics;

import android.content.Context;

public class AnalyticsConfig {

    private static String channel;

    public static void setChannel(String name) {
        channel = name;
    }

    public static String getChannel(Context context) {
        return channel;
    }
}
