/*
 * Wraps a chat SDK. initSdk runs two setup calls and logs whether each returned 0. startChat fills
 * a fresh configuration object with fixed values and the caller's level, name, phone and remark.
 * It then passes the signed-in user's id and nickname and opens the chat with the setting id and
 * source page.
 */
package com.caltevex.ticketapp.util;

import android.content.Context;
import android.util.Log;

import com.caltevex.ticketapp.YongLeApplication;

public class XiaoNengHelper {

    public static String siteId = "YOUR_SITE_ID";
    public static String appKey = "YOUR_SDK_KEY";
    
    private static cn.xiaoneng.e.c_2 chatconfig;
    static String chatSettingId = "YOUR_SETTING_ID";

    static String sourcePage = "";

	public static void initSdk(Context context){
        // 设置调试开关
        int result = cn.xiaoneng.n.c_2.a().a(true);
        // A return of 0 is logged as success; any other value is logged with its code, and both
        // messages go out at error level.
        if (result == 0) {
            Log.e("enableDebug", "执行成功");
        } else {
            Log.e("enableDebug", "执行失败，错误码:" + result);
        }

        // 初始化SDK
        int initResult = cn.xiaoneng.n.c_2.a().a(context, siteId, appKey);
        if (initResult == 0) {
            Log.e("initSDK", "初始化SDK成功");

        } else {
            Log.e("initSDK", "初始化SDK失败，错误码:" + initResult);
        }
	}
	
	public static void startChat(YongLeApplication app, Context context, String level, String name, String phone, String remark){
        // 设置启动参数
        chatconfig = new cn.xiaoneng.e.c_2();
        chatconfig.a.a = 3;

        chatconfig.a.b = 1;

        chatconfig.a.c = 1;

        chatconfig.a.e = name;

        chatconfig.a.f = phone;

        chatconfig.a.g = remark;
        chatconfig.a.j = "";

        chatconfig.a.d = level;

        chatconfig.a.l = "WAP";

        // 传入用户ID和昵称
        cn.xiaoneng.n.c_2.a().a(""+app.getUserCustomId(), app.getLoginString("user_nickname"), 0);

        // 启动小能SDK，传入启动的配置参数
        cn.xiaoneng.n.c_2.a().a(context, chatSettingId, sourcePage, null, null, chatconfig);
	}
}
