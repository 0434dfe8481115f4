/*
 * Drives the feedback screen under Robolectric against a stubbed ticket server. A one-character
 * name is rejected with a toast, then a seven-digit phone is, and neither sends a request. Only a
 * valid pair posts the opinion, name and phone to the report endpoint. The test then checks the
 * success dialog title, the emptied opinion field and that the submit view is enabled again.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.caltevex.ticketapp.FeedBackActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ticketserver.TicketServer;

/** Job 54: feedback checks the name and phone, then sends the opinion and clears the form. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void checksTheFormThenSendsIt() throws Exception {
        // The success reply is registered before the activity is built, so it is already in place
        // for the one submit that gets through the checks.
        server.server().put("system/report/add", TicketServerRule.ok("{\"success\":1}"));
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, new Intent()).setup().get();
        EditText opinion = activity.findViewById(R.id.et_opinion);
        EditText name = activity.findViewById(R.id.et_name);
        EditText phone = activity.findViewById(R.id.et_phone);
        TextView submit = activity.findViewById(R.id.tv_submit);

        opinion.setText("希望增加选座功能");
        name.setText("张");
        phone.setText("13800000000");
        tap(submit);
        // The name has one character while the phone has eleven digits, so only the name check can
        // produce this toast.
        assertEquals("姓名格式不正确", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        phone.setText("1380000");
        tap(submit);
        // With a two-character name the name check passes, so the seven-digit phone is what is now
        // rejected.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        // Neither rejected tap may reach the server; this is what lets get(0) below stand for the
        // valid submit.
        assertTrue(server.server().requestsTo("system/report/add").isEmpty());

        phone.setText("13800000000");
        tap(submit);
        TicketServerRule.settle();
        // The first request to this path is the one from this tap, because the two rejected taps
        // made none.
        TicketServer.Request sent = server.server().requestsTo("system/report/add").get(0);
        assertEquals("POST", sent.method);
        assertEquals("希望增加选座功能", sent.param("description"));
        assertEquals("张三", sent.param("name"));
        assertEquals("13800000000", sent.param("phone"));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_title);
        assertEquals("提交成功", message.getText().toString());
        // The opinion field is the only field checked as cleared after a successful send.
        assertEquals("", opinion.getText().toString());
        assertTrue(submit.isEnabled());
    }
}
