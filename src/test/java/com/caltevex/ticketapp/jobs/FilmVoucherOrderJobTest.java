/*
 * Drives a cinema voucher purchase from the show-time screen through the order screen to payment,
 * with the TicketServerRule stub answering requests and recording what the app sends. The test
 * stores a customer id, patches the shared show-time reply to add one voucher, and taps that
 * voucher. It then raises the count to two, checks the empty-phone prompt, and submits the order.
 * Robolectric records started activities without launching them, so each screen is built by hand
 * from the intent the previous screen started, and the assertions check the data passed along at
 * each hop.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.row;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.OrderPayActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.TongFilmOrderActivity;
import com.caltevex.ticketapp.film.BDSelectFilmNumberActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 36: a cinema's voucher (通兑) ticket is ordered by count and phone, and the order goes to payment. */
@RunWith(RobolectricTestRunner.class)
public class FilmVoucherOrderJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void orderTwoVouchers() throws Exception {
        // A customer id is put into the "user_login_info" preferences before any screen opens, so
        // the order code later finds a stored id.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_login_info", 0).edit().putInt("user_customID", 5).commit();
        // Reuses the show-time body from FilmShowTimesJobTest and inserts a "tdjList" key just
        // before "filmList". The JSON stays well formed and now carries one voucher, with ticket
        // number T7, sale price 35 and a higher cinema price of 80.
        server.server().put("movie/getShowTimeByAreaNoCinemaNo", FilmShowTimesJobTest.SHOW_TIMES.replace("\"filmList\"",
                "\"tdjList\":[{\"ticketNo\":\"T7\",\"ticketName\":\"2D通兑券\",\"salePrice\":\"35\",\"cinemaPrice\":\"80\"}],\"filmList\""));
        Intent toCinema = new Intent(RuntimeEnvironment.getApplication(), BDSelectFilmNumberActivity.class)
                .putExtra("cinemaNo", "C102").putExtra("areaNo", "3").putExtra("filmName", "冰雪奇旅");
        BDSelectFilmNumberActivity cinema = Robolectric.buildActivity(BDSelectFilmNumberActivity.class, toCinema).setup().get();
        // settle lets the pending show-time request and its callbacks finish, so the voucher title
        // and list are filled before they are read.
        TicketServerRule.settle();
        assertEquals(View.VISIBLE, cinema.findViewById(R.id.tdj_title).getVisibility());
        ListView vouchers = (ListView) cinema.findViewById(R.id.lv_film_select_tongduijuan);
        // Row 0 is the only voucher, and its name is shown in the view whose id is
        // tv_seat_end_time.
        assertEquals("2D通兑券", ((TextView) row(vouchers, 0).findViewById(R.id.tv_seat_end_time)).getText().toString());
        tapRow(vouchers, 0);
        Intent fromCinema = shadowOf(cinema).getNextStartedActivity();
        assertEquals(TongFilmOrderActivity.class.getName(), fromCinema.getComponent().getClassName());
        // The order screen is built from exactly the intent the cinema screen started, so the
        // voucher data it needs arrives unchanged.
        TongFilmOrderActivity order = Robolectric.buildActivity(TongFilmOrderActivity.class, fromCinema).setup().get();
        TextView total = (TextView) order.findViewById(R.id.tv_all_price);
        // At a count of 1 the total equals the sale price, 35. One tap on num_add makes the count
        // 2 and the total 2 × 35 = 70.
        assertEquals("35元", total.getText().toString());
        tap(order.findViewById(R.id.num_add));
        assertEquals("2", ((TextView) order.findViewById(R.id.tv_counts)).getText().toString());
        assertEquals("70元", total.getText().toString());

        // Submitting before a phone number is typed ends in a toast asking for it.
        tap(order.findViewById(R.id.submit_order));
        assertEquals("亲 请输入你的手机号码", ShadowToast.getTextOfLatestToast());
        // The createOrder reply is registered only after the empty-phone check, just before the
        // real submit.
        server.server().put("movie/createOrder", TicketServerRule.ok("{\"orderId\":\"9002\",\"ztotal\":\"70\"}"));
        ((EditText) order.findViewById(R.id.et_submit_order_phone)).setText("13800138000");
        tap(order.findViewById(R.id.submit_order));
        TicketServerRule.settle();
        // The request carries the voucher's ticketNo as productPlayId and the chosen count as num.
        assertEquals("T7", server.server().requestsTo("movie/createOrder").get(0).param("productPlayId"));
        assertEquals("2", server.server().requestsTo("movie/createOrder").get(0).param("num"));
        Intent toPay = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), toPay.getComponent().getClassName());
        // The reply's orderId "9002" reaches payment as an int extra, and its ztotal "70" reaches
        // it as a float extra.
        assertEquals(9002, toPay.getIntExtra("OrderID", 0));
        assertEquals(70f, toPay.getFloatExtra("orderPrice", 0f), 0.001f);
        // The order screen finishes itself once it has started payment.
        assertTrue(order.isFinishing());
    }
}
