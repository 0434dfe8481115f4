/*
 * Starts from the payment result page of a paid order, taps the WeChat share button and builds the
 * share card from the intent that tap starts. The card fetches the order's circular cities once
 * from orders/circularPro/8801 and shows the show name and time. Its share button then reports
 * that no WeChat client is installed.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.caltevex.ticketapp.BaskSingleActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 23: from a paid result, share the purchase to WeChat; the card shows the show and its city dates. */
@RunWith(RobolectricTestRunner.class)
public class SharePurchaseJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @After
    public void unpaid() {
        PayTask.setResultForTest(null);
    }

    @Test
    public void sharesThePaidOrder() throws Exception {
        server.server().put("orders/circularPro/8801", PurchaseDocs.env("{\"circularProducts\":[{\"cityName\":\"上海\",\"date\":\"2027-02-01\"}]}"));
        Activity result = PaymentResultJobTest.resultPage(server, "{\"paySuccess\":true}");
        PurchaseDocs.pause();
        tap(result.findViewById(R.id.img_weix));
        Intent share = shadowOf(result).getNextStartedActivity();
        // WeChat sharing is passed to the card as shareWay 1.
        assertEquals(1, share.getIntExtra("shareWay", 0));
        Activity card = Robolectric.buildActivity(BaskSingleActivity.class, share).setup().get();
        TicketServerRule.settle();
        assertEquals("新年音乐会", ((TextView) card.findViewById(R.id.tv_bask_pname)).getText().toString());
        // Two spaces separate the date and the time on the card.
        assertEquals("2027-01-01  19:30", ((TextView) card.findViewById(R.id.tv_bask_ptime)).getText().toString());
        assertEquals(1, server.server().requestsTo("orders/circularPro/8801").size());

        PurchaseDocs.pause();
        // The test blocks for 1.5 s of real wall-clock time, not Robolectric's clock, before
        // tapping share.
        Thread.sleep(1500);
        tap(card.findViewById(R.id.tv_bask_share));
        // No WeChat client is present in the test environment, so the share tap ends in this
        // toast.
        assertEquals("抱歉 您没有安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
