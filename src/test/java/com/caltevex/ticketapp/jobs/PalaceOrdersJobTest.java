/*
 * Checks the palace order detail screen for two order states, each built straight from an intent
 * carrying an int orderId. An unpaid order (state 3) shows both the pay and cancel buttons, and
 * cancelling goes through a confirm dialog before a cancel request is sent. A paid order (state 4)
 * hides pay, cancel and the other pay button. The detail stub is replaced between the two screens,
 * so the second screen must be built only after the new response is put.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.palace.PalaceOrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 40: an unpaid palace order's detail shows it and can be cancelled, a paid one offers neither
 * (the palace tab's list is in OrderListJobTest).
 */
@RunWith(RobolectricTestRunner.class)
public class PalaceOrdersJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void detailCancel() throws Exception {
        // commit() stores the customer ID synchronously before the detail screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_login_info", 0).edit().putInt("user_customID", 5).commit();
        // The intent a palace order row gives (OrderListJobTest taps one).
        Intent toDetail = new Intent(RuntimeEnvironment.getApplication(), PalaceOrderDetailActivity.class).putExtra("orderId", 4711);

        // Response written out in full, a result block with code 0 around a data block; state 3
        // and its label mark the order unpaid.
        server.server().put("imperialPalace/userOrdersDetail", "{\"result\":{\"code\":0,\"message\":\"\",\"timestamp\":\"2026-12-16 10:05:00\"},"
                + "\"data\":{\"orderId\":\"4711\",\"state\":\"3\",\"stateShow\":\"等待付款\",\"amount\":\"120\",\"personNum\":\"2\",\"inDate\":\"2026-12-21\","
                + "\"apTypeShow\":\"下午场\",\"phone\":\"13800138000\",\"addTime\":\"1797400000000\",\"details\":[]}}");
        PalaceOrderDetailActivity detail = Robolectric.buildActivity(PalaceOrderDetailActivity.class, toDetail).setup().get();
        TicketServerRule.settle();
        // The int extra 4711 goes out as the string parameter "4711".
        assertEquals("4711", server.server().requestsTo("imperialPalace/userOrdersDetail").get(0).param("orderId"));
        // The amount field is shown with the 元 unit added, so "120" reads "120元".
        assertEquals("120元", ((TextView) detail.findViewById(R.id.txtVenue)).getText().toString());

        assertTrue(detail.findViewById(R.id.tv_cancle_order).isShown());
        assertTrue(detail.findViewById(R.id.tv_now_order).isShown());
        tap(detail.findViewById(R.id.tv_cancle_order));
        // Cancel only asks first; nothing is sent until the dialog's OK button is tapped.
        Dialog ask = ShadowDialog.getLatestDialog();
        tap(ask.findViewById(R.id.tv_dialog_ok));
        TicketServerRule.settle();
        // The cancel request names the same order the detail was loaded for.
        assertEquals("4711", server.server().requestsTo("imperialPalace/cancleOrders").get(0).param("orderId"));

        // A paid order (state 4) offers neither payment nor cancelling.
        server.server().put("imperialPalace/userOrdersDetail", TicketServerRule.ok("{\"orderId\":\"4712\",\"state\":\"4\","
                + "\"stateShow\":\"已付款\",\"amount\":\"60\",\"personNum\":\"1\",\"inDate\":\"2026-12-21\",\"apTypeShow\":\"上午场\","
                + "\"addTime\":\"1797400000000\",\"details\":[]}"));
        // A second screen with a new orderId, built after the stub change so it reads the paid
        // order.
        PalaceOrderDetailActivity paid = Robolectric.buildActivity(PalaceOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PalaceOrderDetailActivity.class).putExtra("orderId", 4712)).setup().get();
        TicketServerRule.settle();
        // The status line shows stateShow as sent by the server.
        assertEquals("已付款", ((TextView) paid.findViewById(R.id.txt_order_status)).getText().toString());
        assertFalse(paid.findViewById(R.id.tv_now_order).isShown());
        assertFalse(paid.findViewById(R.id.tv_cancle_order).isShown());
        assertFalse(paid.findViewById(R.id.tv_pay_order).isShown());
    }
}
