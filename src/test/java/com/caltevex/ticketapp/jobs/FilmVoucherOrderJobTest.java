package com.caltevex.ticketapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.caltevex.ticketapp.OrderPayActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.TongFilmOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 36: a voucher (通兑) ticket is ordered by count and phone, and the order goes to payment. */
@RunWith(RobolectricTestRunner.class)
public class FilmVoucherOrderJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void orderTwoVouchers() throws Exception {
        Intent fromCinema = new Intent(RuntimeEnvironment.getApplication(), TongFilmOrderActivity.class)
                .putExtra("productPlayId", "T7").putExtra("SalePrice", "35").putExtra("TicketName", "2D通兑券").putExtra("TicketNo", "T7");
        TongFilmOrderActivity order = Robolectric.buildActivity(TongFilmOrderActivity.class, fromCinema).setup().get();
        TextView total = (TextView) order.findViewById(R.id.tv_all_price);
        assertEquals("35元", total.getText().toString());
        order.findViewById(R.id.num_add).performClick();
        assertEquals("2", ((TextView) order.findViewById(R.id.tv_counts)).getText().toString());
        assertEquals("70元", total.getText().toString());

        order.findViewById(R.id.submit_order).performClick();
        assertEquals("亲 请输入你的手机号码", ShadowToast.getTextOfLatestToast());
        server.server().put("movie/createOrder", TicketServerRule.ok("{\"orderId\":\"9002\",\"ztotal\":\"70\"}"));
        ((EditText) order.findViewById(R.id.et_submit_order_phone)).setText("13800138000");
        order.findViewById(R.id.submit_order).performClick();
        TicketServerRule.settle();
        assertEquals("T7", server.server().requestsTo("movie/createOrder").get(0).param("productPlayId"));
        assertEquals("2", server.server().requestsTo("movie/createOrder").get(0).param("num"));
        Intent toPay = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals(9002, toPay.getIntExtra("OrderID", 0));
        assertEquals(70f, toPay.getFloatExtra("orderPrice", 0f), 0.001f);
        assertTrue(order.isFinishing());
    }
}
