/*
 * Follows the My tab of MainActivity, first as a guest and then with a restored login.
 * TicketServerRule serves a folder of stored replies plus per-test overrides. As a guest, tapping
 * my orders opens login, and the promotion icon from icon/advertisement is labelled and opens
 * AdvertisementActivity, which is built here to check its title and loaded page. A saved account
 * and a cache flag are then written. Pausing and resuming the same controller makes the page call
 * reLogin, show the user's name and points, and open the order list from my orders.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.caltevex.ticketapp.AdvertisementActivity;
import com.caltevex.ticketapp.LoginActivity;
import com.caltevex.ticketapp.OrderListActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.fragment.MainActivity;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ticketserver.TicketServer;

/** Job 45: the My page sends a guest to log in, logs a returning user back in, and opens its promotion icons. */
@RunWith(RobolectricTestRunner.class)
public class MyPageJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void guestIsSentToLoginAndReturningUserIsLoggedBackIn() throws Exception {
        // Loads every stored reply from the stubs folder so the main screen's startup requests
        // find answers. The advertisement reply is then set over the stored one.
        server.server().putFolder(new File("stubs/ticketserver/data"));
        // One icon with forwardType 4 and a web address as forwardValue. It must open the
        // advertisement web page, titled with iconTitle.
        server.server().put("icon/advertisement", TicketServerRule.ok("{\"appPopularize\":["
                + "{\"forwardType\":4,\"forwardValue\":\"http://127.0.0.1:1/promo.html\",\"iconFileName\":\"a.png\",\"iconHttpUrl\":\"icon/a.png\",\"iconTitle\":\"新人礼包\"}]}"));
        // The controller is kept, not just the activity, so the same screen can be paused and
        // resumed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        TicketServerRule.settle();
        // radio_button4 switches to the My page, which is drawn into R.id.container.
        tap(main.findViewById(R.id.radio_button4));
        TicketServerRule.settle();
        View page = main.findViewById(R.id.container);
        assertTrue(page.findViewById(R.id.ll_login_before).isShown());
        tap(page.findViewById(R.id.rl_my_orders));
        // With no stored login, my orders leads to the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A second settle lets the advertisement request fill the icon label.
        TicketServerRule.settle();
        assertEquals("新人礼包", ((TextView) page.findViewById(R.id.sign_1_tv)).getText().toString());
        tap(page.findViewById(R.id.sign_1_pic));
        Intent advert = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvertisementActivity.class.getName(), advert.getComponent().getClassName());
        Activity ad = Robolectric.buildActivity(AdvertisementActivity.class, advert).setup().get();
        assertEquals("新人礼包", ((TextView) ad.findViewById(R.id.titleText)).getText().toString());
        // The web view loads the forwardValue address unchanged.
        assertEquals("http://127.0.0.1:1/promo.html", shadowOf((WebView) ad.findViewById(R.id.web_view)).getLastLoadedUrl());

        // Back from a topic page with a saved account: the page logs in again.
        Context app = RuntimeEnvironment.getApplication();
        // The saved name and password are what reLogin later sends.
        app.getSharedPreferences("user_login_info", Context.MODE_PRIVATE).edit()
                .putString("user_name", "13800000000").putString("user_password", "secret").commit();
        // The "SubjectActivity" flag in cache_info is set together with the saved account before
        // the resume that triggers the new login.
        app.getSharedPreferences("cache_info", Context.MODE_PRIVATE).edit().putBoolean("SubjectActivity", true).commit();
        server.server().put("customers/reLogin", "{\"result\":{\"code\":0,\"message\":\"\",\"timestamp\":\"2027-01-02 10:00:00\"},"
                + "\"data\":{\"customer\":{\"customerId\":77,\"nickName\":\"小明\",\"integral\":120}}}");
        // Pausing then resuming runs onResume again without rebuilding the activity, so the page
        // view found earlier stays valid.
        controller.pause().resume();
        TicketServerRule.settle();
        TicketServer.Request login = server.server().requestsTo("customers/reLogin").get(0);
        assertEquals("13800000000", login.param("username"));
        assertEquals("secret", login.param("password"));
        assertEquals("小明", ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
        // The integral value, 120, is shown in the view whose id is tv_user_email.
        assertEquals("120", ((TextView) page.findViewById(R.id.tv_user_email)).getText().toString());
        // After the login the guest block is hidden and the user block is shown.
        assertTrue(!page.findViewById(R.id.ll_login_before).isShown() && page.findViewById(R.id.ll_userinfo).isShown());
        tap(page.findViewById(R.id.rl_my_orders));
        // Once logged in, my orders opens the order list instead of login.
        assertEquals(OrderListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
