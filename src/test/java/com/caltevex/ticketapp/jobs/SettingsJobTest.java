/*
 * Seeds three preference files with a logged-in user, a cached notice and an invoice note, then
 * opens the settings page. It follows three of the page's entries: the notice page, the invoice
 * page and logout. The two note pages are built from the intents that settings starts and are
 * checked by the HTML their web views load, which comes from the seeded preferences. Logout posts
 * to customers/logout, clears part of the login record and closes settings with RESULT_OK.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.TextView;

import com.caltevex.ticketapp.InfoActivity;
import com.caltevex.ticketapp.NoticeActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SettingActivity;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 53: settings open the saved notice and invoice note, and log the user out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void showsSavedNotesAndLogsOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences user = app.getSharedPreferences("user_login_info", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the values are in place before the activity reads them
        // during setup.
        user.edit().putInt("user_customID", 77).putString("user_name", "13800000000").putString("user_nickname", "小明").commit();
        app.getSharedPreferences("cache_info", Context.MODE_PRIVATE).edit()
                .putString("notice_Cache_value", "{\"name\":\"停演公告\",\"info\":\"<p>本周六停演</p>\"}").commit();
        app.getSharedPreferences("user_login_info2", Context.MODE_PRIVATE).edit()
                .putString("YingGaiZeng_Info", "<p>发票随票寄出</p>").commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        // The version label is checked only for its leading V, so the number after it can change.
        assertTrue(((TextView) settings.findViewById(R.id.tv_version)).getText().toString().startsWith("V"));

        tap(settings.findViewById(R.id.tv_action_notice));
        Intent notice = shadowOf(settings).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
        Activity noticePage = Robolectric.buildActivity(NoticeActivity.class, notice).setup().get();
        // startsWith lets the page add text after the notice HTML, while the invoice note below
        // must match exactly.
        assertTrue(shadowOf((WebView) noticePage.findViewById(R.id.wv_notice_message)).getLastLoadDataWithBaseURL().data.startsWith("<p>本周六停演</p>"));

        TicketServerRule.settle();
        tap(settings.findViewById(R.id.tv_fapiaoshuoming));
        Intent invoice = shadowOf(settings).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), invoice.getComponent().getClassName());
        Activity invoicePage = Robolectric.buildActivity(InfoActivity.class, invoice).setup().get();
        assertEquals("发票说明", ((TextView) invoicePage.findViewById(R.id.titleText)).getText().toString());
        // The invoice body is the YingGaiZeng_Info value from user_login_info2, loaded unchanged.
        assertEquals("<p>发票随票寄出</p>", shadowOf((WebView) invoicePage.findViewById(R.id.wvIntroduction)).getLastLoadDataWithBaseURL().data);

        TicketServerRule.settle();
        tap(settings.findViewById(R.id.tv_action10));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // tv_dialog_ok confirms the logout question; the logout request is counted only after
        // settle.
        tap(confirm.findViewById(R.id.tv_dialog_ok));
        TicketServerRule.settle();
        assertEquals(1, server.server().requestsTo("customers/logout").size());
        assertEquals(0, user.getInt("user_customID", 0));
        assertEquals("", user.getString("user_nickname", ""));
        // Logout zeroes the customer id and empties the nickname but keeps user_name.
        assertEquals("13800000000", user.getString("user_name", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        // Settings hands RESULT_OK back to its caller and finishes.
        assertTrue(settings.isFinishing());
    }
}
