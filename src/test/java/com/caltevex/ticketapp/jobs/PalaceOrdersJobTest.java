package com.caltevex.ticketapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.OrderListActivity;
import com.caltevex.ticketapp.PalaceOrderListFragment;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.model.OrderListItem;
import com.caltevex.ticketapp.palace.PalaceOrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 40: the palace orders tab lists orders; an unpaid order's detail shows it and can be cancelled. */
@RunWith(RobolectricTestRunner.class)
public class PalaceOrdersJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void listDetailCancel() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_login_info", 0).edit().putInt("user_customID", 5).commit();
        server.server().put("imperialPalace/userOrdersList", TicketServerRule.ok("{\"ordersList\":[{\"orderId\":4711}]}"));
        Intent toOrders = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("index", 2);
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class, toOrders).setup().get();
        TicketServerRule.settle();
        PalaceOrderListFragment palace = null;
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f instanceof PalaceOrderListFragment) palace = (PalaceOrderListFragment) f;
        }
        ListView list = (ListView) palace.getView().findViewById(R.id.lv_palace_order);
        FilmShowTimesJobTest.click(list, OrderListItem.class);
        Intent toDetail = shadowOf(orders).getNextStartedActivity();
        assertEquals(PalaceOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(4711, toDetail.getIntExtra("orderId", 0));

        server.server().put("imperialPalace/userOrdersDetail", "{\"result\":{\"code\":0,\"message\":\"\",\"timestamp\":\"2026-12-16 10:05:00\"},"
                + "\"data\":{\"orderId\":\"4711\",\"state\":\"3\",\"stateShow\":\"已取消\",\"amount\":\"120\",\"personNum\":\"2\",\"inDate\":\"2026-12-21\","
                + "\"apTypeShow\":\"下午场\",\"phone\":\"13800138000\",\"addTime\":\"1797400000000\",\"details\":[]}}");
        PalaceOrderDetailActivity detail = Robolectric.buildActivity(PalaceOrderDetailActivity.class, toDetail).setup().get();
        TicketServerRule.settle();
        assertEquals("4711", server.server().requestsTo("imperialPalace/userOrdersDetail").get(0).param("orderId"));
        assertEquals("120元", ((TextView) detail.findViewById(R.id.txtVenue)).getText().toString());

        detail.findViewById(R.id.tv_cancle_order).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_dialog_ok).performClick();
        TicketServerRule.settle();
        assertEquals("4711", server.server().requestsTo("imperialPalace/cancleOrders").get(0).param("orderId"));
    }
}
