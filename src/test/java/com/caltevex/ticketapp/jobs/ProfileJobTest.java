/*
 * Covers the profile screen, nickname editing and password change. The first test stores a full
 * login profile in preferences, then checks each field's masked display. It edits the nickname
 * through a screen started for result and hands that result back so the profile and stored
 * nickname update. The second test fills the password form twice: a mismatched repeat is refused
 * locally with no request, and a matching one sends old and new passwords and stores the new one
 * hashed.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.caltevex.ticketapp.ChangePasswordActivity;
import com.caltevex.ticketapp.NewModifyImformationActiviy;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.UserCenterActivity;
import com.caltevex.ticketapp.util.Md5Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Job 44: the profile page, editing the nickname, changing the password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /**
     * Mode 0 is MODE_PRIVATE; this is the same preference file the tests write the login into and
     * read back from.
     */
    private static SharedPreferences user() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_login_info", 0);
    }

    @Test
    public void showsTheProfileAndEditsTheNickname() throws Exception {
        // What LoginActivity keeps after a login.
        user().edit().putInt("user_customID", 77).putString("user_nickname", "Lin").putString("user_truename", "王小明")
                .putString("user_card", "110101199003071234").putString("user_sex", "2")
                .putString("user_email", "linlin@example.com").putString("user_phone", "13800138000").commit();
        UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class)).setup().get();
        assertEquals("Lin", text(center, R.id.tv_user_center_nick_name));
        // A three-character true name is shown with its first character replaced by *.
        assertEquals("*小明", text(center, R.id.tv_user_center_name));
        // The 18-digit ID keeps its first three and last three digits with 12 stars between.
        assertEquals("110************234", text(center, R.id.tv_user_center_id));
        // Stored sex "2" is shown as 女.
        assertEquals("女", text(center, R.id.tv_user_center_sex));
        // The email keeps the first and last letters of its local part, with six stars between,
        // and its whole domain.
        assertEquals("l******n@example.com", text(center, R.id.tv_user_center_email));
        // The phone keeps its first three and last four digits.
        assertEquals("138****8000", text(center, R.id.tv_user_center_bindPhone));
        // With a phone stored, the prompt to bind one stays hidden.
        assertEquals(View.GONE, center.findViewById(R.id.ll_no_bind_phone).getVisibility());

        tap(center.findViewById(R.id.tv_user_center_nick_name));
        // The edit screen is started for result; its intent is needed below to route the reply
        // back.
        IntentForResult started = shadowOf(center).getNextStartedActivityForResult();
        Activity edit = Robolectric.buildActivity(NewModifyImformationActiviy.class, started.intent).setup().get();
        assertEquals("修改昵称", text(edit, R.id.titleText));
        EditText nick = (EditText) edit.findViewById(R.id.et_user_center_nick_name);
        assertEquals("Lin", nick.getText().toString());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_nick_name).getVisibility());
        // Only the nickname block shows for this edit; the ID block is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.ll_center_id).getVisibility());

        server.server().put("customers/updateCustomerMessage",
                TicketServerRule.ok("{\"isSuccess\":true,\"message\":\"修改成功\"}"));
        // Surrounding spaces are sent trimmed, as the "Linny" parameter below shows.
        nick.setText(" Linny ");
        tap(edit.findViewById(R.id.tv_save_address));
        TicketServerRule.settle();
        assertEquals("Linny", server.server().requestsTo("customers/updateCustomerMessage").get(0).param("nickName"));
        assertTrue(edit.isFinishing());
        // Hands the edit's result intent back with RESULT_OK, which updates both the label and the
        // stored nickname.
        shadowOf(center).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("Linny", text(center, R.id.tv_user_center_nick_name));
        assertEquals("Linny", user().getString("user_nickname", ""));
    }

    @Test
    public void changesThePassword() throws Exception {
        server.server().put("customers/changePassword", TicketServerRule.ok("{}"));
        Activity activity = Robolectric.buildActivity(ChangePasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class)).setup().get();
        // The repeat differs from the new password, so the form stops with a toast.
        fill(activity, "secret12", "newpass1", "newpass2");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.server().requestsTo("customers/changePassword").size());

        fill(activity, "secret12", "newpass1", "newpass1");
        TicketServerRule.settle();
        // The old and new passwords go to the server as typed, not hashed.
        assertEquals("secret12", server.server().requestsTo("customers/changePassword").get(0).param("password"));
        assertEquals("newpass1", server.server().requestsTo("customers/changePassword").get(0).param("newPassword"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // The silent re-login sends the stored password as the login screen stored it: hashed.
        assertEquals(Md5Util.md5("newpass1"), user().getString("user_password", ""));
    }

    /**
     * Fills old, new and repeat fields in that order, then taps send, which sends the form at
     * once.
     */
    private static void fill(Activity activity, String old, String first, String repeat) {
        ((EditText) activity.findViewById(R.id.et_input_old_password)).setText(old);
        ((EditText) activity.findViewById(R.id.et_input_new_password)).setText(first);
        ((EditText) activity.findViewById(R.id.et_input_new_repeat_password)).setText(repeat);
        tap(activity.findViewById(R.id.bt_send));
    }
}
