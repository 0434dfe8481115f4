/*
 * Follows a logged-in order for product 1024 from the order page, with the SPDB option checked, to
 * the SPDB card page. That page queries pufa/query and shows the signed card, the order id and the
 * amount. The SMS code request is blocked until the terms are accepted. The terms page is opened
 * for a result, the result of its accept button is fed back by hand, and the tick box toggles the
 * acceptance. The code is then sent with the payment as pay method 6, after which the card page
 * starts the payment result page and finishes.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caltevex.ticketapp.PayForResultActivity;
import com.caltevex.ticketapp.PuFaNotSignedActivity;
import com.caltevex.ticketapp.PuFaXieYiActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SubmitOrderNewActivity;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import ticketserver.TicketServer;

/** Job 21: paying by an already signed SPDB card: accept the terms, get an SMS code, pay with it. */
@RunWith(RobolectricTestRunner.class)
public class SpdbPayJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void paysWithTheSignedCardAndAnSmsCode() throws Exception {
        PurchaseDocs.logIn();
        TicketServer s = server.server();
        PurchaseDocs.order(s);
        s.put("pufa/query", PurchaseDocs.env("{\"isShortcut\":true,\"cardNo\":\"6225 **** **** 1234\",\"comName\":\"新年音乐会\","
                + "\"agreementUrl\":\"https://bank.example/terms\",\"certTypeList\":[],\"createDate\":\"2026-12-16 10:00:00\",\"limitTime\":15,"
                + "\"nowDate\":\"2026-12-16 10:05:00\"}"));
        s.put("pufa/smsCode", PurchaseDocs.env("{}"));
        s.put("payment/pay", PurchaseDocs.env("{\"result\":true}"));
        Activity order = Robolectric.buildActivity(SubmitOrderNewActivity.class, PurchaseDocs.orderIntent()).setup().get();
        TicketServerRule.settle();
        ((RadioButton) order.findViewById(R.id.rb_pufa_native)).setChecked(true);
        tap(order.findViewById(R.id.submit_order));
        TicketServerRule.settle();
        // The card page is built from the intent the order page started on submit.
        Activity spdb = Robolectric.buildActivity(PuFaNotSignedActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        TicketServerRule.settle();
        assertEquals("8801", s.requestsTo("pufa/query").get(0).param("orderid"));
        assertEquals("6225 **** **** 1234", ((EditText) spdb.findViewById(R.id.et_input_card_number2)).getText().toString());
        assertEquals("8801", ((TextView) spdb.findViewById(R.id.tv_product_number)).getText().toString());
        // The amount is shown with one decimal place.
        assertEquals("￥540.0", ((TextView) spdb.findViewById(R.id.tv_product_price2)).getText().toString());

        tap(spdb.findViewById(R.id.tv_action_phone));
        // Before the terms are accepted, asking for a code raises only this toast.
        assertEquals("请勾选下方同意服务协议", ShadowToast.getTextOfLatestToast());
        tap(spdb.findViewById(R.id.ll_user_services));
        // The terms page is started for a result, so its answer reaches the card page only through
        // receiveResult.
        ShadowActivity.IntentForResult termsIntent = shadowOf(spdb).getNextStartedActivityForResult();
        Activity terms = Robolectric.buildActivity(PuFaXieYiActivity.class, termsIntent.intent).setup().get();
        assertEquals("https://bank.example/terms", shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl());
        tap(terms.findViewById(R.id.tv_yes));
        // Robolectric does not deliver the result by itself; this line hands the terms page's
        // result code and intent to the card page.
        shadowOf(spdb).receiveResult(termsIntent.intent, shadowOf(terms).getResultCode(), shadowOf(terms).getResultIntent());
        // The tick box beside the terms takes the acceptance back, then gives it again.
        tap(spdb.findViewById(R.id.iv_user_services));
        // The expected toast repeats the earlier one, so without this reset the assertion would
        // pass even if no new toast appeared.
        ShadowToast.reset();
        tap(spdb.findViewById(R.id.tv_action_phone));
        assertEquals("请勾选下方同意服务协议", ShadowToast.getTextOfLatestToast());
        // No code request was sent while the box was unticked.
        assertTrue(s.requestsTo("pufa/smsCode").isEmpty());
        tap(spdb.findViewById(R.id.iv_user_services));

        tap(spdb.findViewById(R.id.tv_action_phone));
        TicketServerRule.settle();
        // The code request carries the product id 1024 as productid.
        assertEquals("1024", s.requestsTo("pufa/smsCode").get(0).param("productid"));
        tap(spdb.findViewById(R.id.bt_send_normal));
        // Paying with an empty code box raises this toast; the payment request checked below comes
        // from the later tap, with the typed code.
        assertEquals("验证码为空", ShadowToast.getTextOfLatestToast());
        ((EditText) spdb.findViewById(R.id.et_input_verify)).setText("246810");
        tap(spdb.findViewById(R.id.bt_send_normal));
        TicketServerRule.settle();
        TicketServer.Request pay = s.requestsTo("payment/pay").get(0);
        // The payment goes out with pay_method 6, and the typed code is sent as verifycode.
        assertEquals("6", pay.param("pay_method"));
        assertEquals("246810", pay.param("verifycode"));
        assertEquals(PayForResultActivity.class.getName(), shadowOf(spdb).getNextStartedActivity().getComponent().getClassName());
        // Once the payment result page is started, the card page finishes.
        assertTrue(spdb.isFinishing());
    }
}
