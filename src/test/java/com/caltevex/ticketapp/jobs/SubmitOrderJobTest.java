/*
 * Walks one order through the order page under Robolectric, against the stub ticket server that
 * the rule holds. After logging in and staging the order, it opens the page, checks the pricing
 * request and the shown total, checks how the address picker is launched, then submits three
 * times. The first submit has no payment way and the second has the terms box unticked, and
 * neither sends a create request. The third sends the vote, create and pay requests. Each step
 * that may reach the server is followed by TicketServerRule.settle() so that replies are handled
 * before anything is asserted.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SelectAddressListActivity;
import com.caltevex.ticketapp.SubmitOrderNewActivity;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ticketserver.TicketServer;

/** Job 18: the order page prices three tickets and, with a way to pay chosen, creates the order. */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void pricesTheOrderAndCreatesIt() throws Exception {
        PurchaseDocs.logIn();
        PurchaseDocs.order(server.server());
        Activity order = Robolectric.buildActivity(SubmitOrderNewActivity.class, PurchaseDocs.orderIntent()).setup().get();
        TicketServerRule.settle();
        // get(0) is the first pricing request, sent as the page opened, and it carries the play id
        // and the ticket count 3.
        TicketServer.Request calculate = server.server().requestsTo("orders/caculate").get(0);
        assertEquals("55", calculate.param("product_play_id"));
        assertEquals("3", calculate.param("num"));
        assertEquals("540.0", ((TextView) order.findViewById(R.id.tv_product_total_price)).getText().toString());

        tap(order.findViewById(R.id.ll_my_address));
        Intent pick = shadowOf(order).getNextStartedActivity();
        assertEquals(SelectAddressListActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is given the current address id 5, the same id that the create request sends
        // later.
        assertEquals(5, pick.getIntExtra("AddressID", 0));
        assertEquals(1, pick.getIntExtra("selectAddress", 0));
        PurchaseDocs.pause();

        tap(order.findViewById(R.id.submit_order));
        TicketServerRule.settle();
        assertEquals(ShadowToast.getTextOfLatestToast(), order.getString(R.string.text_select_payway));
        assertTrue(server.server().requestsTo("orders/createOrder").isEmpty());

        ((RadioButton) order.findViewById(R.id.rb_pay_native)).setChecked(true);
        // The terms box starts ticked, so this first tap unticks it and the next submit is refused
        // with the terms toast; the second tap ticks it again.
        tap(order.findViewById(R.id.cb_xieyi));
        PurchaseDocs.pause();
        tap(order.findViewById(R.id.submit_order));
        TicketServerRule.settle();
        assertEquals("请确认服务服务条款后提交订单。", ShadowToast.getTextOfLatestToast());
        assertTrue(server.server().requestsTo("orders/createOrder").isEmpty());
        tap(order.findViewById(R.id.cb_xieyi));
        PurchaseDocs.pause();
        tap(order.findViewById(R.id.submit_order));
        TicketServerRule.settle();
        // With both set, the submit sends the vote request for show 1024, the create request with
        // play id, count, address and phone, and the pay request for order 8801.
        assertEquals("1024", server.server().requestsTo("repeatdlyVote/").get(0).param("pid"));
        TicketServer.Request create = server.server().requestsTo("orders/createOrder").get(0);
        assertEquals("55", create.param("productPlayId"));
        assertEquals("3", create.param("num"));
        assertEquals("5", create.param("addressId"));
        assertEquals("13800000000", create.param("customerPhone"));
        assertEquals("8801", server.server().requestsTo("payment/pay").get(0).param("order_id"));
    }
}
