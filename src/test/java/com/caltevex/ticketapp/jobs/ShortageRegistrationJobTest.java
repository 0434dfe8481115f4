/*
 * Registers a sold-out session through the registration page and checks the posted product id,
 * play id and count. That page is built from an intent carrying the show name, session, price, ids
 * and a count of 1. The test then opens the shortage list from a stubbed records reply, follows a
 * row to the record page and deletes the record twice. The first reply reports failure and the
 * page stays open; the second reports success and the page finishes. Re-stubbing a path before the
 * next tap changes the reply that tap gets.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.NewShortProductRegisteActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.ShortProductListActivity;
import com.caltevex.ticketapp.ShortProductRegisteActivity;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.model.ShortProduct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 49: a sold-out session is registered with count and phone; the list opens a record and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class ShortageRegistrationJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void registerThenDeleteFromList() throws Exception {
        server.server().put("products/shortProductRegistration", TicketServerRule.ok("{\"data\":true}"));
        Intent fromSessions = new Intent(RuntimeEnvironment.getApplication(), ShortProductRegisteActivity.class)
                .putExtra("product_name", "新年音乐会").putExtra("product_session", "2026-12-31 19:30").putExtra("product_price", "380")
                .putExtra("ProuctId", 301).putExtra("product_play_id", 3011).putExtra("product_num", "1");
        ShortProductRegisteActivity registe = Robolectric.buildActivity(ShortProductRegisteActivity.class, fromSessions).setup().get();
        // The price extra is shown with a yuan sign before it.
        assertEquals("￥380", ((TextView) registe.findViewById(R.id.tv_product_price)).getText().toString());
        // One tap on num_add raises the count from the product_num of 1 to 2, which is the num
        // posted below.
        tap(registe.findViewById(R.id.num_add));
        ((EditText) registe.findViewById(R.id.et_phone)).setText("13800138000");
        tap(registe.findViewById(R.id.tv_add));
        TicketServerRule.settle();
        assertEquals("301", server.server().requestsTo("products/shortProductRegistration").get(0).param("productId"));
        assertEquals("3011", server.server().requestsTo("products/shortProductRegistration").get(0).param("productPlayId"));
        // All three values go out as text: productId 301, productPlayId 3011 and num 2.
        assertEquals("2", server.server().requestsTo("products/shortProductRegistration").get(0).param("num"));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        // Confirming the success dialog closes the registration page.
        assertEquals(true, registe.isFinishing());

        server.server().put("products/shortProducts", TicketServerRule.ok("{\"records\":[{\"shortagerecordId\":88,\"productName\":\"新年音乐会\","
                + "\"match\":\"2026-12-31 19:30\",\"price\":\"380\",\"num\":2,\"phone\":\"13800138000\",\"status\":1}]}"));
        server.server().put("products/deleteShortProduct", TicketServerRule.ok("{\"data\":false}"));
        ShortProductListActivity list = Robolectric.buildActivity(ShortProductListActivity.class).setup().get();
        TicketServerRule.settle();
        // The helper from FilmShowTimesJobTest clicks the list row backed by a ShortProduct item.
        FilmShowTimesJobTest.click((ListView) list.findViewById(R.id.listview), ShortProduct.class);
        Intent toRecord = shadowOf(list).getNextStartedActivity();
        assertEquals(NewShortProductRegisteActivity.class.getName(), toRecord.getComponent().getClassName());
        NewShortProductRegisteActivity record = Robolectric.buildActivity(NewShortProductRegisteActivity.class, toRecord).setup().get();
        // The record page shows the num of 2 from the list reply.
        assertEquals("2", ((TextView) record.findViewById(R.id.tv_count)).getText().toString());
        tap(record.findViewById(R.id.tv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        TicketServerRule.settle();
        // The record's shortagerecordId of 88 is sent as shortagerId.
        assertEquals("88", server.server().requestsTo("products/deleteShortProduct").get(0).param("shortagerId"));
        // A reply whose flag says nothing was deleted keeps the record open.
        assertEquals("删除失败", ShadowToast.getTextOfLatestToast());
        // A reply with data false leaves the record page open, so the delete can be tried again.
        assertEquals(false, record.isFinishing());
        server.server().put("products/deleteShortProduct", TicketServerRule.ok("{\"data\":true}"));
        tap(record.findViewById(R.id.tv_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        TicketServerRule.settle();
        // With data true, the same delete path closes the record page.
        assertEquals(true, record.isFinishing());
    }
}
