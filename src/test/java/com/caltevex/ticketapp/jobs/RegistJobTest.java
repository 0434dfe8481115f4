/*
 * Tests RegistActivity reached from LoginActivity links: R.id.regist opens it to register and
 * R.id.no_remmend_password opens it to reset a password. Registering checks the phone format, code
 * length and password rule on the device, and sends preRegister only for a valid number and reg
 * only for valid fields. After reg the screen returns RESULT_OK, and passing that result to the
 * login screen makes it log in with the new number. Reset sends requestSmsValidate and then
 * resetPassword. A number already in use brings up a dialog whose cancel button starts a screen
 * with Action 3 and the number.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caltevex.ticketapp.LoginActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.RegistActivity;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 42: register with an SMS code, or reset the password. */
@RunWith(RobolectricTestRunner.class)
public class RegistJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /** Opens the login screen, presses one of its links and opens the screen it starts. */
    private static Activity[] fromLogin(int link) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        tap(login.findViewById(link));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegistActivity.class.getName(), next.getComponent().getClassName());
        return new Activity[] {login, Robolectric.buildActivity(RegistActivity.class, next).setup().get()};
    }

    /**
     * Writes all three fields on each call; an empty string leaves that field blank.
     */
    private static void fill(Activity regist, String phone, String code, String password) {
        ((EditText) regist.findViewById(R.id.txtMobileNo)).setText(phone);
        ((EditText) regist.findViewById(R.id.tv_input_verify_num)).setText(code);
        ((EditText) regist.findViewById(R.id.tv_setting_password)).setText(password);
    }

    @Test
    public void registersThenLogsIn() throws Exception {
        server.server().put("customers/preRegister", TicketServerRule.ok("{\"isCanUsed\":true}"));
        server.server().put("customers/reg", TicketServerRule.ok("{\"cashcoupon\":false}"));
        Activity[] screens = fromLogin(R.id.regist);
        Activity regist = screens[1];
        assertEquals("会员注册", ((TextView) regist.findViewById(R.id.titleText)).getText().toString());
        assertEquals("获取验证码", ((TextView) regist.findViewById(R.id.tv_time)).getText().toString());

        // An 11-digit number that fails the format check is refused locally, so only the next tap
        // reaches preRegister, as the count of 1 confirms.
        fill(regist, "12345678901", "", "");
        tap(regist.findViewById(R.id.tv_time));
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        fill(regist, "13800138000", "", "");
        tap(regist.findViewById(R.id.tv_time));
        TicketServerRule.settle();
        assertEquals(1, server.server().requestsTo("customers/preRegister").size());
        assertEquals("13800138000", server.server().requestsTo("customers/preRegister").get(0).param("mobileNo"));
        assertEquals("已经发送 请检查手机", ShadowToast.getTextOfLatestToast());
        // Once the code is sent, the section holding the code and password fields becomes visible.
        assertEquals(View.VISIBLE, regist.findViewById(R.id.ll_phone_after).getVisibility());

        fill(regist, "13800138000", "123", "secret12");
        tap(regist.findViewById(R.id.tv_action));
        // A 3-digit code is refused, since the code must be 4 digits long.
        assertEquals("验证码长度为4位", ShadowToast.getTextOfLatestToast());
        fill(regist, "13800138000", "1234", "se!");
        tap(regist.findViewById(R.id.tv_action));
        // se! is refused for being under 6 characters and for the character that is not a letter,
        // digit or underscore.
        assertEquals("密码由6-18位字母、数字、下划线组成，不能包含其他特殊字符", ShadowToast.getTextOfLatestToast());
        // Neither refused tap reached the server.
        assertEquals(0, server.server().requestsTo("customers/reg").size());

        fill(regist, "13800138000", "1234", "secret12");
        tap(regist.findViewById(R.id.tv_action));
        TicketServerRule.settle();
        assertEquals("1234", server.server().requestsTo("customers/reg").get(0).param("smsValidateCode"));
        assertEquals("secret12", server.server().requestsTo("customers/reg").get(0).param("password"));
        assertTrue(regist.isFinishing());
        // The screen sets RESULT_OK before finishing, which the login screen needs to act on the
        // result below.
        assertEquals(Activity.RESULT_OK, shadowOf(regist).getResultCode());

        // The login screen takes the new account and logs in with it.
        shadowOf(screens[0]).receiveResult(shadowOf(screens[0]).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(regist).getResultIntent());
        // Lets the login request that follows the returned result go out.
        TicketServerRule.settle();
        // The login screen logs in with the registered number as username, taken from the result
        // intent.
        assertEquals("13800138000",
                server.server().requestsTo("customers/loginWithEncryptPassword").get(0).param("username"));
    }

    @Test
    public void resetsThePassword() throws Exception {
        server.server().put("general/requestSmsValidate", TicketServerRule.ok("{}"));
        server.server().put("customers/resetPassword", TicketServerRule.ok("{}"));
        // The reset link opens the same RegistActivity, distinguished here by its title.
        Activity regist = fromLogin(R.id.no_remmend_password)[1];
        assertEquals("找回密码", ((TextView) regist.findViewById(R.id.titleText)).getText().toString());

        fill(regist, "13800138000", "", "");
        tap(regist.findViewById(R.id.tv_time));
        TicketServerRule.settle();
        // In reset mode the code request goes to general/requestSmsValidate, not
        // customers/preRegister.
        assertEquals(1, server.server().requestsTo("general/requestSmsValidate").size());
        fill(regist, "13800138000", "4321", "newpass1");
        tap(regist.findViewById(R.id.tv_action));
        TicketServerRule.settle();
        assertEquals("newpass1", server.server().requestsTo("customers/resetPassword").get(0).param("password"));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // A successful reset toasts and finishes the screen.
        assertTrue(regist.isFinishing());
    }

    @Test
    public void knownNumberOffersPasswordReset() throws Exception {
        server.server().put("customers/preRegister", TicketServerRule.ok("{\"isCanUsed\":false}"));
        Activity regist = fromLogin(R.id.regist)[1];
        fill(regist, "13800138000", "", "");
        tap(regist.findViewById(R.id.tv_time));
        TicketServerRule.settle();
        // isCanUsed false means the number is not free, and the screen answers with this dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's tv_dialog_cancle button leads to the reset screen rather than just closing.
        tap(dialog.findViewById(R.id.tv_dialog_cancle));
        Intent reset = shadowOf(regist).getNextStartedActivity();
        // The started intent carries Action 3 and the number already typed, so the reset screen
        // starts with the user's number.
        assertEquals(3, reset.getIntExtra("Action", 0));
        assertEquals("13800138000", reset.getStringExtra("user_name"));
    }
}
