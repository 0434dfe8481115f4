/*
 * Opens the order detail screen for an unpaid order. The stubbed reply carries a server timestamp
 * five minutes after the order's creation time. The test checks the shown price, the visible pay
 * and cancel buttons, the hidden delete button and the payment countdown. Tapping pay must then
 * start the payment screen with the order id as an int, the paid price as a float, the ticket
 * count as a string and the film number.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.caltevex.ticketapp.OrderPayActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.film.BDFilmOrderSeatDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 38: an unpaid film order shows its price and time left to pay, and goes on to payment. */
@RunWith(RobolectricTestRunner.class)
public class FilmOrderDetailJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void unpaidOrderCountsDownAndPays() throws Exception {
        // Put as a raw string with its own result block and data object rather than through
        // TicketServerRule.ok; orderStatus 0 is the unpaid case this test expects.
        server.server().put("movie/orderDetail", "{\"result\":{\"code\":0,\"message\":\"\",\"timestamp\":\"2026-12-16 10:05:00\"},\"data\":{"
                + "\"orderId\":\"9001\",\"orderStatus\":0,\"createTime\":\"2026-12-16 10:00:00\",\"filmName\":\"冰雪奇旅\",\"filmNo\":\"F1001\","
                + "\"cinemaName\":\"星光国际影城\",\"showTime\":\"2026-12-16 19:30:00\",\"num\":2,\"ztotal\":78,\"sjzfprice\":\"68\","
                + "\"seqno\":\"S88\",\"paymentType\":\"14\",\"customerPhone\":\"13800138000\"}}");
        Intent fromList = new Intent(RuntimeEnvironment.getApplication(), BDFilmOrderSeatDetailActivity.class)
                .putExtra("orderId", "9001").putExtra("orderType", 1);
        BDFilmOrderSeatDetailActivity detail = Robolectric.buildActivity(BDFilmOrderSeatDetailActivity.class, fromList).setup().get();
        TicketServerRule.settle();
        assertEquals("9001", server.server().requestsTo("movie/orderDetail").get(0).param("orderId"));
        // The price shown is sjzfprice, 68, not the ztotal of 78.
        assertEquals("￥68", ((TextView) detail.findViewById(R.id.tv_total_price)).getText().toString());
        assertTrue(detail.findViewById(R.id.tv_now_order).isShown());
        assertTrue(detail.findViewById(R.id.tv_film_order_seat_detail_cancle_order).isShown());
        assertFalse(detail.findViewById(R.id.tv_film_order_seat_detail_delete_order).isShown());
        String left = ((TextView) detail.findViewById(R.id.tv_film_order_seat_detail_count_down)).getText().toString();
        // Server time is five minutes past creation, and either 10:00 or 09:50 to 09:59 is
        // accepted, which leaves room for the countdown to tick before it is read; left is also
        // the failure message.
        assertTrue(left, left.matches("10:00|09:5\\d"));

        tap(detail.findViewById(R.id.tv_now_order));
        Intent toPay = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), toPay.getComponent().getClassName());
        // The order id arrives as the string 9001 and must be passed on as an int extra, while
        // num, a number in the reply, is passed as the string 2.
        assertEquals(9001, toPay.getIntExtra("OrderID", 0));
        // The price is passed as 68, the paid price and not ztotal, compared as a float within
        // 0.001.
        assertEquals(68f, toPay.getFloatExtra("orderPrice", 0f), 0.001f);
        assertEquals("2", toPay.getStringExtra("num"));
        assertEquals("F1001", toPay.getStringExtra("movieId"));
    }
}
