/*
 * Checks the password login screen against the TicketServerRule stub. The first test builds a fake
 * APK holding a channel marker, then logs in. It checks the request fields and decrypts the
 * DES-sealed key field to read back the username, hashed password and timestamp. It then checks
 * the saved preferences. The second test covers the show/hide toggles, local input checks that
 * send nothing, the captcha prompt after a server error code, and the three third-party login
 * buttons when none of those apps is present. Both tests share the helpers open and type.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.caltevex.ticketapp.LoginActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import ticketserver.TicketServer;

/** Job 41: log in with account and password (sent as MD5, sealed with DES in "key", with the install channel). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Login endpoint path, used to stub the reply and to count and read requests.
     */
    private static final String LOGIN = "customers/loginWithEncryptPassword";

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /**
     * Builds a fresh LoginActivity with no extras and runs it through setup.
     */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
    }

    /**
     * Fills in the account and password and taps login. Any validation toast or request follows
     * from that one tap.
     */
    private static void type(Activity activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.txtMobileNo)).setText(name);
        ((EditText) activity.findViewById(R.id.txtPassword)).setText(password);
        tap(activity.findViewById(R.id.login));
    }

    @Test
    public void logsInAndKeepsTheUser() throws Exception {
        // A full body is used here rather than ok(...). The customer, with its id and token, sits
        // under data.customer, and the test later expects both in the preferences.
        server.server().put(LOGIN, "{\"result\":{\"code\":0,\"message\":\"\",\"timestamp\":\"2026-12-16 10:00:00\"},"
                + "\"data\":{\"customer\":{\"customerId\":77,\"token\":\"tk77\",\"nickName\":\"Lin\","
                + "\"phone\":\"13800138000\",\"isVerify\":1}}}");
        // The app reads its install channel from its APK. An empty entry named
        // META-INF/cztchannel_huawei_2 must yield channel_id huawei_2, the part after the
        // cztchannel_ prefix.
        File apk = File.createTempFile("channel", ".apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry("META-INF/cztchannel_huawei_2"));
        zip.closeEntry();
        zip.close();
        // Pointing sourceDir at the temporary zip makes the app read this file as its own package.
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = apk.getPath();
        LoginActivity activity = open();
        type(activity, "13800138000", "secret12");
        TicketServerRule.settle();
        // Exactly one login request goes out.
        assertEquals(1, server.server().requestsTo(LOGIN).size());
        TicketServer.Request sent = server.server().requestsTo(LOGIN).get(0);
        assertEquals("13800138000", sent.param("username"));
        // The password is sent as a fixed 32-character hex digest, not as typed.
        assertEquals("8b6f025a36b9c5866e69a88230d5bb05", sent.param("password"));
        assertEquals("huawei_2", sent.param("channel_id"));
        // The key parameter is Base64-decoded and then decrypted with DES in ECB mode with PKCS5
        // padding, using the key bytes below. The plaintext must be a JSON object.
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec("YOUR_DES_KEY".getBytes(StandardCharsets.UTF_8))));
        JSONObject sealed = new JSONObject(new String(des.doFinal(Base64.getDecoder().decode(sent.param("key"))),
                StandardCharsets.UTF_8));
        assertEquals("13800138000", sealed.getString("username"));
        // The sealed password is the same digest sent alongside it, not the plain text.
        assertEquals(sent.param("password"), sealed.getString("password"));
        // loginDate is a string of epoch milliseconds. Accepting any value within 60000 ms of now
        // allows for the time the test takes to run.
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(sealed.getString("loginDate"))) < 60000);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // On success the screen finishes with RESULT_OK and stores the customer id, token and
        // account name in "user_login_info".
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        android.content.SharedPreferences prefs = activity.getSharedPreferences("user_login_info", 0);
        assertEquals(77, prefs.getInt("user_customID", 0));
        assertEquals("tk77", prefs.getString("user_token", ""));
        assertEquals("13800138000", prefs.getString("user_name", ""));
    }

    @Test
    public void refusesBadInputAndAsksForCaptcha() throws Exception {
        LoginActivity activity = open();
        EditText password = (EditText) activity.findViewById(R.id.txtPassword);
        // Each toggle hides its own icon: hide_password masks the field, and show_password reveals
        // it again.
        tap(activity.findViewById(R.id.hide_password));
        assertEquals(View.GONE, activity.findViewById(R.id.hide_password).getVisibility());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(activity.findViewById(R.id.show_password));
        assertEquals(View.GONE, activity.findViewById(R.id.show_password).getVisibility());
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // Each of the next three inputs is stopped locally with a toast: angle brackets in the
        // name, an empty password, and a three-character password outside the 6 to 18 range.
        type(activity, "138<00138000>", "secret12");
        assertEquals("用户名有非法字符", ShadowToast.getTextOfLatestToast());
        type(activity, "13800138000", "");
        assertEquals("用户名或者密码不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, "13800138000", "abc");
        assertEquals("密码长度在6到18位之间", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.server().requestsTo(LOGIN).size());

        // fail(2000041, ...) returns that error code. The app shows its message, reveals the
        // captcha row and fetches one captcha image from gainValidateCode64.
        server.server().put(LOGIN, TicketServerRule.fail(2000041, "请输入验证码"));
        type(activity, "13800138000", "secret12");
        TicketServerRule.settle();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_validation_layout).getVisibility());
        assertEquals(1, server.server().requestsTo("customers/gainValidateCode64").size());
        // With the captcha row visible but empty, the next attempt is refused locally, so the
        // login count stays at 1.
        type(activity, "13800138000", "secret12");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.server().requestsTo(LOGIN).size());

        // None of the three sign-in apps is installed: WeChat says so, QQ reports a cancel, Weibo ends silently.
        tap(activity.findViewById(R.id.btn_login_wx));
        // A missing WeChat is reported by toast right after the tap.
        assertEquals("未检测到微信，请安装后重试", ShadowToast.getTextOfLatestToast());
        // The QQ path needs a settle before its cancel toast appears.
        tap(activity.findViewById(R.id.btn_login_qq));
        TicketServerRule.settle();
        assertEquals("授权已取消", ShadowToast.getTextOfLatestToast());
        // Weibo shows no toast, so the toast count is taken before its tap and compared after.
        int toasts = ShadowToast.shownToastCount();
        tap(activity.findViewById(R.id.btn_login_sina));
        TicketServerRule.settle();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // None of the three paths reaches a third-party login endpoint on the stub.
        for (String app : new String[] {"weixin", "qq", "weibo"}) {
            assertEquals(0, server.server().requestsTo("thirdpart/" + app + "/login").size());
        }
        // The screen stays open through every failed attempt.
        assertTrue(!activity.isFinishing());
    }
}
