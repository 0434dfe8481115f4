/*
 * Checks OrderListActivity's tabs against replies from TicketServerRule. The "index" extra picks
 * the tab: 0 for show orders and 2 for palace orders. The tests cover filled rows and the intent a
 * tapped row starts, an empty reply that shows the no-order note, and load-more ending when the
 * network reads disconnected. Row positions are counted from getHeaderViewsCount(), because
 * ListView includes header views in its positions.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.row;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.OrderDetailActivity;
import com.caltevex.ticketapp.OrderListActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.palace.PalaceOrderDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 29: the lists of show and palace orders, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class OrderListJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /**
     * Opens on tab 0 and settles, so the first page request has returned before anything is
     * asserted.
     */
    private OrderListActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
        intent.putExtra("index", 0);
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        TicketServerRule.settle();
        return activity;
    }

    @Test
    public void showsOrdersAndOpensOne() throws Exception {
        // Two records: the first is complete, and the second lacks venue, date, time and price, to
        // exercise the fallback text.
        server.server().put("user/orders", "{\"result\":{\"code\":0,\"message\":\"\",\"timestamp\":\"2026-12-16 10:00:00\"},"
                + "\"data\":{\"records\":[{\"ORDERSID\":9001,\"NAME\":\"Swan Lake\",\"VNAME\":\"Grand Hall\","
                + "\"PLAYDATE\":\"2026-12-24\",\"TIME\":\"19:30\",\"PRICE\":380,\"NUM\":2,\"STATUS\":1,\"PAYSTATUS\":0,"
                + "\"STATUSSTR\":\"待付款\",\"IMGPATH\":\"img/a.jpg\"},"
                + "{\"ORDERSID\":9002,\"NAME\":\"Nutcracker\",\"NUM\":1,\"STATUSSTR\":\"已完成\"}]}}");
        OrderListActivity activity = open();
        // The first request asks for page_no 1.
        assertEquals("1", server.server().requestsTo("user/orders").get(0).param("page_no"));

        ListView list = (ListView) activity.findViewById(R.id.lv_order);
        // Header views occupy the first ListView positions, so the first order sits at
        // getHeaderViewsCount().
        int first = list.getHeaderViewsCount();
        View row = row(list, first);
        assertEquals("Swan Lake", ((TextView) row.findViewById(R.id.txtProductName)).getText().toString());
        // PLAYDATE and TIME are joined with a space.
        assertEquals("2026-12-24 19:30", ((TextView) row.findViewById(R.id.txtShowTime)).getText().toString());
        assertEquals("9001", ((TextView) row.findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals("待付款", ((TextView) row.findViewById(R.id.pay_status)).getText().toString());
        View second = row(list, first + 1);
        // A record with no VNAME shows 无 as its venue.
        assertEquals("无", ((TextView) second.findViewById(R.id.txtVenue)).getText().toString());

        // The share button stays hidden on this tab.
        assertFalse(activity.findViewById(R.id.btn_redenvelop_share_wxfriend).isShown());

        tapRow(list, first);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(9001, detail.getIntExtra("order_id", 0));
        // A tapped row passes ORDERSID as order_id and STATUS as order_status, the same extras
        // OrderDetailJobTest starts from.
        assertEquals(1, detail.getIntExtra("order_status", 0));
    }

    @Test
    public void palaceRowsShowTheirOrders() throws Exception {
        // A customer id is stored before the palace tab loads.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_login_info", 0).edit().putInt("user_customID", 5).commit();
        server.server().put("imperialPalace/userOrdersList", TicketServerRule.ok("{\"ordersList\":[{\"orderId\":4711,"
                + "\"inDate\":\"2026-12-21\",\"apTypeShow\":\"下午场\",\"personNum\":\"2\",\"amount\":\"120\",\"stateShow\":\"等待付款\"}]}"));
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("index", 2)).setup().get();
        TicketServerRule.settle();
        ListView list = (ListView) activity.findViewById(R.id.lv_palace_order);
        View row = row(list, list.getHeaderViewsCount());
        // Each palace field is formatted: the id gets the 订单号： prefix, inDate is joined with
        // apTypeShow, personNum gets 人, and amount gets 元.
        assertEquals("订单号：4711", ((TextView) row.findViewById(R.id.tv_palace_order_id)).getText().toString());
        assertEquals("2026-12-21 下午场", ((TextView) row.findViewById(R.id.tv_palace_order_date)).getText().toString());
        assertEquals("2人", ((TextView) row.findViewById(R.id.tv_palace_order_num)).getText().toString());
        assertEquals("120元", ((TextView) row.findViewById(R.id.tv_palace_order_amount)).getText().toString());
        assertEquals("等待付款", ((TextView) row.findViewById(R.id.tv_palace_order_status)).getText().toString());

        tapRow(list, list.getHeaderViewsCount());
        Intent toDetail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PalaceOrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The palace detail receives orderId as an int extra.
        assertEquals(4711, toDetail.getIntExtra("orderId", 0));
    }

    @Test
    public void noOrdersShowsTheEmptyNote() throws Exception {
        server.server().put("user/orders", "{\"result\":{\"code\":0,\"message\":\"\",\"timestamp\":\"2026-12-16 10:00:00\"},"
                + "\"data\":{\"records\":[]}}");
        OrderListActivity activity = open();
        // An empty records array shows no_order and hides the loading cover.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_order).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_loading).getVisibility());
    }

    @Test
    public void loadMoreOfflineEndsOnTheShowAndFilmTabs() throws Exception {
        // The reported network state is set to disconnected before the screen opens, so its first
        // load runs offline.
        DiscoveryViews.network(NetworkInfo.State.DISCONNECTED);
        OrderListActivity activity = open();
        // Load-more must end on both the show list and the film list while offline.
        assertTrue(DiscoveryViews.loadMoreEnds((ListView) activity.findViewById(R.id.lv_order)));
        assertTrue(DiscoveryViews.loadMoreEnds((ListView) activity.findViewById(R.id.lv_film_order)));
    }
}
