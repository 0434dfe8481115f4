// Stand-in for the Xiaoneng chat SDK's facade (a chat service), under the names its caller
// (util/XiaoNengHelper) uses: a() the instance; a(boolean) debug switch; a(Context, site, key)
// init; a(uid, name, level) login; a(Context, setting, page, two optional strings, params) start chat,
// which opens the plain chat screen cn.xiaoneng.standin.ChatActivity. The int answers are 0 for
// success. No chat server is reached.
package cn.xiaoneng.n;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.xiaoneng.config.GlobalConfig;
import cn.xiaoneng.standin.ChatActivity;
import cn.xiaoneng.util.Logger;

import java.io.File;

public class c_2 {

    private static c_2 instance;

    private String siteId;
    private String sdkKey;
    private String userId;
    private String userName;
    private int userLevel;
    private cn.xiaoneng.e.c_2 chatParams;

    public static synchronized c_2 a() {
        if (instance == null) {
            instance = new c_2();
        }
        return instance;
    }

    public int a(boolean debug) {
        Logger.setDebug(debug);
        return 0;
    }

    public int a(Context context, String siteId, String sdkKey) {
        this.siteId = siteId;
        this.sdkKey = sdkKey;
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        GlobalConfig.getParams().put("xn_audio_dir", new File(base, "xn_audio").getPath() + File.separator);
        return 0;
    }

    public int a(String userId, String userName, int userLevel) {
        this.userId = userId;
        this.userName = userName;
        this.userLevel = userLevel;
        return 0;
    }

    public int a(Context context, String settingId, String sourcePage, String extra1, String extra2,
            cn.xiaoneng.e.c_2 params) {
        this.chatParams = params;
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(ChatActivity.EXTRA_SETTING_ID, settingId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return 0;
    }
}
