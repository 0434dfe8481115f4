/*
 * Walks the registration path for a non-mainland number across four screens. RegistActivity hands
 * off to GATRegistActivity for the e-mail and captcha, then to GATPassWordActivity for the
 * password, then to GATAddressActivity for name and address. The last screen sends everything to
 * the foreign-registration endpoint and opens login. DiscoveryViews.next builds each following
 * screen from the intent just started, and the TicketServerRule stub records each request so its
 * parameters can be checked against what was typed.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.caltevex.ticketapp.GATAddressActivity;
import com.caltevex.ticketapp.GATPassWordActivity;
import com.caltevex.ticketapp.GATRegistActivity;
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

import ticketserver.TicketServer;

/** Job 43: registering a Hong Kong, Macau or Taiwan number with an e-mail address. */
@RunWith(RobolectricTestRunner.class)
public class GatRegistJobTest {

    /**
     * Path of the final registration request, used both to stub its reply and to read what was
     * sent.
     */
    private static final String PATH = "customers/registerFromForeign";

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void registersWithEmailPasswordAndAddress() throws Exception {
        // With "Action" set to 1 and a number typed, tapping tv_time moves to the e-mail screen
        // and finishes the register screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class).putExtra("Action", 1);
        Activity regist = Robolectric.buildActivity(RegistActivity.class, intent).setup().get();
        ((EditText) regist.findViewById(R.id.txtMobileNo)).setText("91234567");
        tap(regist.findViewById(R.id.tv_time));
        assertTrue(regist.isFinishing());
        GATRegistActivity email = next(regist, GATRegistActivity.class);

        ((EditText) email.findViewById(R.id.edit_gat_email)).setText("lin@example");
        // The address "lin@example" is turned away with a format toast. The validateEmail stub is
        // registered only later.
        tap(email.findViewById(R.id.tv_gat_email_next));
        assertEquals("邮箱格式不正确，请核对", ShadowToast.getTextOfLatestToast());
        // Drains whatever the rejected tap queued before the field is corrected.
        TicketServerRule.settle();
        ((EditText) email.findViewById(R.id.edit_gat_email)).setText("lin@example.com");
        // The captcha text is shown in tv_gat_code and may contain spaces. The test types it back
        // with the spaces removed, and the screen accepts that.
        String shown = ((TextView) email.findViewById(R.id.tv_gat_code)).getText().toString();
        ((EditText) email.findViewById(R.id.edit_gat_code)).setText(shown.replace(" ", ""));
        server.server().put("customers/validateEmail", TicketServerRule.ok("{\"isSuccess\":1}"));
        tap(email.findViewById(R.id.tv_gat_email_next));
        TicketServerRule.settle();
        // The e-mail check also sends the number typed on the first screen, so that number is
        // carried from screen to screen.
        TicketServer.Request check = server.server().requestsTo("customers/validateEmail").get(0);
        assertEquals("lin@example.com", check.param("email"));
        assertEquals("91234567", check.param("phone"));

        Activity password = next(email, GATPassWordActivity.class);
        ((EditText) password.findViewById(R.id.edit_gat_pwd)).setText("secret12");
        tap(password.findViewById(R.id.tv_gat_pwd_next));
        TicketServerRule.settle();

        // The address screen shows the e-mail entered two screens back.
        Activity address = next(password, GATAddressActivity.class);
        assertEquals("lin@example.com", ((TextView) address.findViewById(R.id.gat_user_email)).getText().toString());
        ((EditText) address.findViewById(R.id.gat_user_name)).setText("Chan");
        // Tapping the address field opens a picker dialog, and tv_dialog_ok accepts whatever it
        // shows.
        tap(address.findViewById(R.id.gat_user_address));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        ((EditText) address.findViewById(R.id.gat_user_detailed_address)).setText("Nathan Road 88");
        ((EditText) address.findViewById(R.id.gat_user_phone)).setText("61234567");
        server.server().put(PATH, TicketServerRule.ok("{\"customerId\":78,\"phone\":\"91234567\"}"));
        tap(address.findViewById(R.id.tv_gat_registered));
        TicketServerRule.settle();
        // The field names do not follow the labels: the e-mail goes as mail, the contact name as
        // username, the detailed address as name, and the contact phone as phone.
        TicketServer.Request sent = server.server().requestsTo(PATH).get(0);
        assertEquals("lin@example.com", sent.param("mail"));
        assertEquals("secret12", sent.param("password"));
        assertEquals("Chan", sent.param("username"));
        assertEquals("Nathan Road 88", sent.param("name"));
        assertEquals("61234567", sent.param("phone"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The new account goes on to the login screen, which signs in with it.
        Intent login = shadowOf(address).getNextStartedActivity();
        // The registered number and password travel to login as extras. Setting up that screen is
        // enough to make it sign in with them.
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("91234567", login.getStringExtra("user_name"));
        assertEquals("secret12", login.getStringExtra("user_password"));
        Robolectric.buildActivity(LoginActivity.class, login).setup();
        TicketServerRule.settle();
        // The automatic login sends the registered number as username.
        assertEquals("91234567", server.server().requestsTo("customers/loginWithEncryptPassword").get(0).param("username"));
    }
}
