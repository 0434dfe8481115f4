package com.caltevex.ticketapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.caltevex.ticketapp.LoginActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.util.Md5Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 41: log in with account and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private static final String LOGIN = "customers/loginWithEncryptPassword";

    @Rule
    public TicketServerRule server = new TicketServerRule();

    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    private static void type(Activity activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.txtMobileNo)).setText(name);
        ((EditText) activity.findViewById(R.id.txtPassword)).setText(password);
        activity.findViewById(R.id.login).performClick();
    }

    @Test
    public void logsInAndKeepsTheUser() throws Exception {
        server.server().put(LOGIN, "{\"result\":{\"code\":0,\"message\":\"\",\"timestamp\":\"2026-12-16 10:00:00\"},"
                + "\"data\":{\"customer\":{\"customerId\":77,\"token\":\"tk77\",\"nickName\":\"Lin\","
                + "\"phone\":\"13800138000\",\"isVerify\":1}}}");
        LoginActivity activity = open();
        type(activity, "13800138000", "secret12");
        TicketServerRule.settle();
        assertEquals(1, server.server().requestsTo(LOGIN).size());
        assertEquals("13800138000", server.server().requestsTo(LOGIN).get(0).param("username"));
        assertEquals(Md5Util.md5("secret12"), server.server().requestsTo(LOGIN).get(0).param("password"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        android.content.SharedPreferences prefs = activity.getSharedPreferences("user_login_info", 0);
        assertEquals(77, prefs.getInt("user_customID", 0));
        assertEquals("tk77", prefs.getString("user_token", ""));
        assertEquals("13800138000", prefs.getString("user_name", ""));
    }

    @Test
    public void refusesBadInputAndAsksForCaptcha() throws Exception {
        LoginActivity activity = open();
        type(activity, "13800138000", "");
        assertEquals("用户名或者密码不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, "13800138000", "abc");
        assertEquals("密码长度在6到18位之间", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.server().requestsTo(LOGIN).size());

        server.server().put(LOGIN, TicketServerRule.fail(2000041, "请输入验证码"));
        type(activity, "13800138000", "secret12");
        TicketServerRule.settle();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_validation_layout).getVisibility());
        assertEquals(1, server.server().requestsTo("customers/gainValidateCode64").size());
        type(activity, "13800138000", "secret12");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.server().requestsTo(LOGIN).size());
        assertTrue(!activity.isFinishing());
    }
}
