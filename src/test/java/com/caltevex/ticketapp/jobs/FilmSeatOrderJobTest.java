/*
 * Starts the seat page from a CinemaDetail parsed with fastjson and checks its show-time header
 * and layout. It then calls the WebView's ylpwMobile JavaScript interface by reflection with a
 * seat JSON, as the web page would, and that call must start the order page. The order page posts
 * the same JSON to caculateOrder and shows the price and seats. On submit it sends createOrder
 * with the typed phone, then starts payment with the new order id and film number.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.caltevex.ticketapp.OrderPayActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.film.BDFilmSelectSeatActivity;
import com.caltevex.ticketapp.film.BDSubmitFilmOrderActivity;
import com.caltevex.ticketapp.model.CinemaDetail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 35: seats picked on the seat page go to the order page, whose order opens film payment. */
@RunWith(RobolectricTestRunner.class)
public class FilmSeatOrderJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void seatsThenOrderThenPay() throws Exception {
        // The show date matches the date part of nowTime below, which is why the header expects
        // the word for today instead of a date.
        CinemaDetail detail = JSON.parseObject("{\"cinemaInfo\":{\"cinemaName\":\"星光国际影城\"},\"filmList\":[{\"filmName\":\"冰雪奇旅\","
                + "\"filmDateLists\":[{\"showDate\":\"2026-12-16\",\"ticketInfoList\":[{\"seqNo\":\"S88\",\"showTimeBegin\":\"19:30\","
                + "\"language\":\"国语\",\"showType\":\"2D\",\"salePrice\":\"39\"}]}]}]}", CinemaDetail.class);
        // The ticket extra is the first ticket of the first date of the first film, the same
        // session that seqNo S88 names.
        Intent toSeats = new Intent(RuntimeEnvironment.getApplication(), BDFilmSelectSeatActivity.class)
                .putExtra("TFilmNumberSelectDataWrapper", detail)
                .putExtra("TicketInfoList", detail.getFilmList()[0].getFilmDateLists()[0].getTicketInfoList()[0])
                .putExtra("seqNo", "S88").putExtra("cineamaName", "星光国际影城").putExtra("currentFilmPosition", 0)
                .putExtra("currentPosition", 0).putExtra("position", 0).putExtra("nowTime", "2026-12-16 10:00:00");
        BDFilmSelectSeatActivity seats = Robolectric.buildActivity(BDFilmSelectSeatActivity.class, toSeats).setup().get();
        assertEquals("今天19:30  国语/2D", ((TextView) seats.findViewById(R.id.tv_film_time)).getText().toString());
        TicketServerRule.settle();
        WebView page = (WebView) seats.findViewById(R.id.webview);
        // Both the WebView and the session list must have been given real size by layout.
        assertTrue(page.getMeasuredHeight() > 0 && seats.findViewById(R.id.lv_film_select).getHeight() > 0);
        Object bridge = shadowOf(page).getJavascriptInterface("ylpwMobile");
        // getMethod finds only public methods; setAccessible lets invoke reach the method even
        // when the bridge class itself is not public.
        java.lang.reflect.Method picked = bridge.getClass().getMethod("movieSeatOrderInfo", String.class);
        picked.setAccessible(true);
        // This JSON string must be forwarded unchanged, since the order page sends it as the data
        // parameter checked below.
        picked.invoke(bridge, "{\"seqNo\":\"S88\",\"seats\":\"5排6座\"}");
        Intent toOrder = shadowOf(seats).getNextStartedActivity();
        assertEquals(BDSubmitFilmOrderActivity.class.getName(), toOrder.getComponent().getClassName());

        server.server().put("movie/caculateOrder", TicketServerRule.ok("{\"filmname\":\"冰雪奇旅\",\"totalPrice\":\"78\",\"num\":\"2\","
                + "\"seqNo\":\"S88\",\"filmno\":\"F1001\",\"seatStr\":\"5排6座|5排7座\",\"seatInfo\":\"5:6,5:7\"}"));
        server.server().put("movie/createOrder", TicketServerRule.ok("{\"orderId\":\"9001\",\"ztotal\":\"78\",\"paymentType\":\"1\"}"));
        BDSubmitFilmOrderActivity order = Robolectric.buildActivity(BDSubmitFilmOrderActivity.class, toOrder).setup().get();
        TicketServerRule.settle();
        // The calculate request carries the seat JSON exactly as the bridge received it.
        assertEquals("{\"seqNo\":\"S88\",\"seats\":\"5排6座\"}", server.server().requestsTo("movie/caculateOrder").get(0).param("data"));
        assertEquals("￥78", ((TextView) order.findViewById(R.id.tv_price)).getText().toString());
        // seatStr's "|" separator is shown as a space between the two seats.
        assertEquals("5排6座 5排7座", ((TextView) order.findViewById(R.id.gv_films_zuowei)).getText().toString());
        ((EditText) order.findViewById(R.id.et_input_myself_phone)).setText("13800138000");
        tap(order.findViewById(R.id.tv_now_order));
        TicketServerRule.settle();
        assertEquals("13800138000", server.server().requestsTo("movie/createOrder").get(0).param("customerPhone"));
        // num 2 comes from the calculate reply and is sent with the new order.
        assertEquals("2", server.server().requestsTo("movie/createOrder").get(0).param("num"));
        Intent toPay = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), toPay.getComponent().getClassName());
        // The order id arrives as the string 9001 and is passed to payment as an int, with filmno
        // passed as movieId.
        assertEquals(9001, toPay.getIntExtra("OrderID", 0));
        assertEquals("F1001", toPay.getStringExtra("movieId"));
    }
}
