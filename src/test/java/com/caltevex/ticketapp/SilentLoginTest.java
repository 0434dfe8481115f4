package com.caltevex.ticketapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.caltevex.ticketapp.config.UserSession;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ticketserver.TicketServer;

/** The silent login at start: a saved account is posted to the login path and its answer decides the session. */
@RunWith(RobolectricTestRunner.class)
public class SilentLoginTest {

    private static final String LOGIN = "customers/loginWithEncryptPassword";

    @Rule
    public TicketServerRule server = new TicketServerRule();

    private SharedPreferences saved;

    /**
     * UserSession holds static state that outlives a test, so it is cleared here; commit writes
     * synchronously, so the account is in place before the activity reads it.
     */
    @Before
    public void savedAccount() {
        // a fresh process: nobody is logged in yet
        UserSession.setUser(null);
        UserSession.setCookie(null);
        UserSession.setLoginType(0);
        saved = RuntimeEnvironment.getApplication().getSharedPreferences("user_login_info", Context.MODE_PRIVATE);
        saved.edit().putString("user_name", "wang@example.com").putString("user_password", "c2VjcmV0")
                .putString("device_token", "dev-7").putInt("login_Type", 0).commit();
    }

    /**
     * The explicit class name makes Robolectric start the splash as the launcher would; settle
     * lets the login answer from the background thread reach the main looper before the asserts
     * run.
     */
    private void start() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.caltevex.ticketapp", AppStartActivity.class.getName());
        Robolectric.buildActivity(AppStartActivity.class, launcher).setup();
        TicketServerRule.settle();
    }

    @Test
    public void goodAnswerIsSavedAsSessionUser() throws Exception {
        server.server().put(LOGIN, TicketServerRule.ok("{\"customer\":{\"customerId\":88,\"nickName\":\"小王\"}}"));
        start();
        TicketServer.Request login = server.server().requestsTo(LOGIN).get(0);
        assertEquals("POST", login.method);
        assertTrue(login.secure);
        assertEquals("wang@example.com", login.body.get("username"));
        assertEquals("c2VjcmV0", login.body.get("password"));
        assertEquals("dev-7", login.body.get("deviceToken"));
        assertEquals(88, UserSession.getUser().getCustomerId());
        assertEquals("小王", UserSession.getUser().getNickName());
        assertTrue(UserSession.isVerified());
        // The cookie itself is the failure message, so a wrong prefix shows what was received.
        assertTrue(UserSession.getCookie(), UserSession.getCookie().startsWith("JSESSIONID="));
        // The session cookie is also persisted under "cookie_value".
        assertEquals(UserSession.getCookie(), saved.getString("cookie_value", ""));
    }

    @Test
    public void wrongPasswordLogsOutAndForgetsThePassword() throws Exception {
        // The test expects this code to be treated as a wrong password, unlike the generic failure
        // in the next test.
        server.server().put(LOGIN, TicketServerRule.fail(1000096, "密码错误"));
        start();
        assertEquals(1, server.server().requestsTo(LOGIN).size());
        assertNull(UserSession.getUser());
        assertFalse(UserSession.isVerified());
        assertEquals("wang@example.com", saved.getString("user_name", ""));
        // Only the password is cleared; the user name stays saved.
        assertEquals("", saved.getString("user_password", ""));
        // The toast shows the app's own text, trailing space included, not the server's message.
        assertEquals("密码错误或者已被修改 ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherFailureOrNoCustomerStaysLoggedOutAndKeepsTheAccount() throws Exception {
        server.server().put(LOGIN, TicketServerRule.fail(500, "系统繁忙"));
        start();
        assertEquals("系统繁忙", ShadowToast.getTextOfLatestToast());
        assertNull(UserSession.getUser());
        assertFalse(UserSession.isVerified());

        // A success envelope whose customerId is 0 still counts as a failed login, as the "登录失败"
        // toast confirms.
        server.server().put(LOGIN, TicketServerRule.ok("{\"customer\":{\"customerId\":0}}"));
        start();
        // The rule clears the server log only before each test, so both launches in this test are
        // counted.
        assertEquals(2, server.server().requestsTo(LOGIN).size());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(UserSession.getUser());
        assertFalse(UserSession.isVerified());
        assertEquals("c2VjcmV0", saved.getString("user_password", ""));
    }
}
