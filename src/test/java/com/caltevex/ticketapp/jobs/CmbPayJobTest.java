/*
 * Follows a CMB one-net card payment from the order screen to the bank's page and back.
 * createOrder is stubbed to answer with a payurl, and payment/pay with result false plus a
 * doPayUrl. The test checks the pay request, builds the next activity by hand from the captured
 * intent, checks that the WebView loaded doPayUrl, unbinds the card through the title button and
 * its dialog, and finally hands a return link to the WebViewClient to check that it opens the
 * order list and finishes the bank screen.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.caltevex.ticketapp.OrderListActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SubmitOrderNewActivity;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.ZhaoShangPayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ticketserver.TicketServer;

/** Job 20: paying by CMB one-net card opens the bank's page; its return link leads to the orders; the card can be unbound. */
@RunWith(RobolectricTestRunner.class)
public class CmbPayJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void paysOnTheBanksPageAndUnbindsTheCard() throws Exception {
        PurchaseDocs.logIn();
        TicketServer s = server.server();
        PurchaseDocs.order(s);
        // The payurl from createOrder is expected to come back as a parameter of the payment/pay
        // request.
        s.put("orders/createOrder", PurchaseDocs.env("{\"order\":{\"orderId\":8801,\"payurl\":\"cmb-return\"}}"));
        // A false result with a doPayUrl leads to the bank page rather than to a result screen.
        s.put("payment/pay", PurchaseDocs.env("{\"result\":false,\"doPayUrl\":\"https://bank.example/netpay?order=8801\"}"));
        s.put("payment/relieve", PurchaseDocs.env("{\"relieveResult\":true,\"msg\":\"解绑成功\"}"));
        Activity order = Robolectric.buildActivity(SubmitOrderNewActivity.class, PurchaseDocs.orderIntent()).setup().get();
        TicketServerRule.settle();
        ((RadioButton) order.findViewById(R.id.zs_pufa_native)).setChecked(true);
        tap(order.findViewById(R.id.submit_order));
        TicketServerRule.settle();
        TicketServer.Request pay = s.requestsTo("payment/pay").get(0);
        assertEquals("8", pay.param("pay_method"));
        assertEquals("cmb-return", pay.param("payurl"));

        Intent next = shadowOf(order).getNextStartedActivity();
        // Robolectric only records started intents, so the bank activity is built from the
        // captured one.
        Activity bank = Robolectric.buildActivity(ZhaoShangPayActivity.class, next).setup().get();
        WebView page = (WebView) bank.findViewById(R.id.webview_pay);
        assertEquals("https://bank.example/netpay?order=8801", shadowOf(page).getLastLoadedUrl());

        tap(bank.findViewById(R.id.titleRightTextView));
        // right_tv in the latest dialog is tapped as the confirm button, and only after it does
        // payment/relieve get one request.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.right_tv));
        TicketServerRule.settle();
        assertEquals(1, s.requestsTo("payment/relieve").size());
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());

        // true from shouldOverrideUrlLoading means the client handled the return link itself
        // instead of the WebView loading it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "https://m.example/mobile_android/cmbpay.htm?return=1"));
        assertEquals(OrderListActivity.class.getName(), shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
        assertTrue(bank.isFinishing());
    }
}
