// Stand-in for the UMeng analytics SDK's MobclickAgent: the usage-statistics service is not here,
// so every report is dropped; nothing is kept and nothing is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void updateOnlineConfig(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
