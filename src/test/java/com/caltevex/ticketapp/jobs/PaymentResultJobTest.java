/*
 * Runs the pay-by-Alipay path from the order page to the payment result page and checks what that
 * page shows. resultPage logs in, stubs order 8801 and its pay status, sets a canned Alipay
 * answer, submits the order, then builds the result page from the intent the order page started.
 * It advances the main looper five seconds and settles so the status request has been answered
 * before anything is asserted. The two tests differ only in the paySuccess answer the server
 * gives.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.caltevex.ticketapp.BaskSingleActivity;
import com.caltevex.ticketapp.PayForResultActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SubmitOrderNewActivity;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 22: after Alipay reports the order paid, the result page asks the server and shows its answer. */
@RunWith(RobolectricTestRunner.class)
public class PaymentResultJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /**
     * The canned Alipay result is static, so it is cleared after each test so later tests start
     * without it.
     */
    @After
    public void unpaid() {
        PayTask.setResultForTest(null);
    }

    /** Pays order 8801 by Alipay (the test's own paid answer) and opens the result page it leads to. */
    static Activity resultPage(TicketServerRule server, String status) throws Exception {
        PurchaseDocs.logIn();
        PurchaseDocs.order(server.server());
        // The given status body is wrapped by PurchaseDocs.env and served for order 8801 only.
        server.server().put("payment/orderPayStatus/8801", PurchaseDocs.env(status));
        PayTask.setResultForTest("resultStatus={9000};memo={};result={}");
        Activity order = Robolectric.buildActivity(SubmitOrderNewActivity.class, PurchaseDocs.orderIntent()).setup().get();
        TicketServerRule.settle();
        ((RadioButton) order.findViewById(R.id.rb_pay_native)).setChecked(true);
        tap(order.findViewById(R.id.submit_order));
        TicketServerRule.settle();
        // The result page must be built from this intent so it knows which order to ask about.
        Intent next = shadowOf(order).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(PayForResultActivity.class, next).setup().get();
        // Advances the main looper by five seconds so work the result page posts with a delay runs
        // before settling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        TicketServerRule.settle();
        return result;
    }

    @Test
    public void showsAPaidOrder() throws Exception {
        Activity result = resultPage(server, "{\"paySuccess\":true}");
        // Exactly one status request is made per opening of the page.
        assertEquals(1, server.server().requestsTo("payment/orderPayStatus/8801").size());
        assertEquals("支付成功", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());

        // Both share buttons lead to the share card for this order: moments (2), Weibo (3).
        tap(result.findViewById(R.id.img_weix_friend));
        Intent moments = shadowOf(result).getNextStartedActivity();
        assertEquals(BaskSingleActivity.class.getName(), moments.getComponent().getClassName());
        assertEquals(2, moments.getIntExtra("shareWay", 0));
        // The share card gets the order ID, not just the share way.
        assertEquals(8801, moments.getIntExtra("orderId", 0));
        tap(result.findViewById(R.id.img_weibo));
        // The Weibo button differs only in shareWay 3.
        assertEquals(3, shadowOf(result).getNextStartedActivity().getIntExtra("shareWay", 0));
    }

    @Test
    public void showsTheServersReasonWhenTheOrderIsNotPaid() throws Exception {
        // A false paySuccess with a message shows the generic problem header and puts the server's
        // own message underneath.
        Activity result = resultPage(server, "{\"paySuccess\":false,\"message\":\"银行未确认付款\"}");
        assertEquals("支付出现问题了", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
        assertEquals("银行未确认付款", ((TextView) result.findViewById(R.id.tv_result_why)).getText().toString());
    }
}
