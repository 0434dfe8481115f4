/*
 * Drives a show detail page loaded from the rule's server through the customer-service link twice
 * on the same activity. Logged out, the tap starts the login screen for a result; after
 * PurchaseDocs logs in, the same tap starts the chat screen instead. The screen therefore reads
 * the login state at each tap, not once when it is built.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caltevex.ticketapp.LoginActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import cn.xiaoneng.standin.ChatActivity;

/** Job 56: the show detail's customer-service link asks a guest to log in and opens the chat for a member. */
@RunWith(RobolectricTestRunner.class)
public class CustomerChatJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void opensTheChatOnceLoggedIn() throws Exception {
        Activity detail = PurchaseDocs.showPage(server.server(), "{\"productId\":\"1024\",\"display\":1}");
        View service = detail.findViewById(R.id.tv_kefu);
        assertEquals(View.VISIBLE, service.getVisibility());

        tap(service);
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // 8 is the request code the detail screen passes with its login start; changing it on the
        // screen side breaks this assert.
        assertEquals(8, login.requestCode);

        PurchaseDocs.logIn();
        PurchaseDocs.pause();
        tap(service);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // Setting up the chat screen from the very intent the tap produced makes the test fail if
        // that screen cannot start from it.
        Robolectric.buildActivity(ChatActivity.class, chat).setup();
    }
}
