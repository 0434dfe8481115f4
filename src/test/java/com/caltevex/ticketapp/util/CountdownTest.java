/*
 * Checks two kinds of countdown text. One is the product screen's countdown to a ticket sale,
 * measured from the date that the stub server reports. The other is the fixed wording that
 * TicketHelper gives each rush stage. The default zone is moved away from GMT+8, so the expected
 * product text holds only if the device zone does not shift the result.
 */
package com.caltevex.ticketapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.caltevex.ticketapp.ProductActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/** Countdowns to a sale, counted from the server's own clock (Beijing time); the home banner's is in StartJobTest. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    private static final String SERVER_NOW = "2026-12-16 10:00:00";
    /** 1 day, 1 hour, 1 minute and 1 second. */
    private static final long SPAN = 90061000L;

    /**
     * Parses a yyyy-MM-dd HH:mm:ss time as GMT+8 into epoch milliseconds, whatever the default
     * zone is.
     */
    private static long beijing(String time) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.parse(time).getTime();
    }

    @Test
    public void productScreenCountsDownToTheTicketSale() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        server.server().put("products/productinfo", TicketServerRule.ok(
                "{\"isRobTicket\":1,\"robTicketTime\":" + (beijing(SERVER_NOW) + SPAN) + "}"));
        server.server().put("products/gainCurrentDate", TicketServerRule.ok("{\"currentDate\":\"" + SERVER_NOW + "\"}"));
        ProductActivity activity = Robolectric.buildActivity(ProductActivity.class,
                new Intent().putExtra("product_id", "7")).setup().get();
        TicketServerRule.settle();

        TextView countdown = (TextView) activity.findViewById(R.id.tv_count_downs);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        String text = countdown.getText().toString();
        // The pattern accepts 00 or 01 minutes and any seconds, rather than only the exact 01分01秒
        // of SPAN.
        assertTrue(text, text.matches("距抢票开始还剩:1天01小时0[01]分\\d\\d秒"));
    }

    /** The stage wording of the pre-pay and seat-rush panel, per rush type. */
    @Test
    public void rushStageWording() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        long hour = 3600000L;
        // With type 1 and under a day, 3602000 ms is 1 hour and 2 seconds, shown as 01小时00分02秒.
        TicketHelper.showStatusCountdown(hour + 2000, 1, view);
        assertEquals("距先付开始还有:\t01小时00分02秒", view.getText().toString());
        // With SPAN, which is over a day, type 1 switches to the start-time wording and adds a day
        // count.
        TicketHelper.showStatusCountdown(SPAN, 1, view);
        assertEquals("先付开始时间:\t1天01小时01分01秒", view.getText().toString());
        TicketHelper.showStatusCountdown(hour, 2, view);
        assertEquals("距先付结束还有:\t01小时00分00秒", view.getText().toString());
        TicketHelper.showStatusCountdown(hour, 4, view);
        assertEquals("距抢座开始还有:\t01小时00分00秒", view.getText().toString());
        TicketHelper.showStatusCountdown(hour, 5, view);
        assertEquals("距您进场抢座开始:\t01小时00分00秒", view.getText().toString());
        TicketHelper.showStatusCountdown(hour, 8, view);
        assertEquals("距先付先抢结束还有:\t01小时00分00秒", view.getText().toString());
        // Type 9 shows a fixed line with no time in it.
        TicketHelper.showStatusCountdown(hour, 9, view);
        assertEquals("先付正在火热进行中...", view.getText().toString());
        // Type 6 leaves the view blank.
        TicketHelper.showStatusCountdown(hour, 6, view);
        assertEquals("", view.getText().toString());
        // The prefixed form puts the prefix straight before the time, with no tab, so 59000 ms
        // shows as 00小时00分59秒.
        TicketHelper.showCountdownWithPrefix(59000, view, "距开售:");
        assertEquals("距开售:00小时00分59秒", view.getText().toString());
    }
}
