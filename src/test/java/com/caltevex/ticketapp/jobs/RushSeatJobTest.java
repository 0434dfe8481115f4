/*
 * Runs three tests on ProductActivity for a rush-seat show; the type in rushSeatMap chooses which
 * stage the page shows. Type 5 shows rush as started, and its go-seat button opens
 * SelectSeatActivity for pre-paid order 9001. The seat page's onlineSeatOrderInfo call then sends
 * createOrder, and the result page shows success and the order id. Type 2 shows pre-pay running;
 * its buy button sends productLimit with buyButtonType 0 and opens ProductNumSelectActivity. Type
 * 4 shows a group-time dialog and the member's group list, and the first group opens seat
 * selection for order 9002. PurchaseDocs.pause comes before each tap so the 500 ms guard lets it
 * through.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.row;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.ProductActivity;
import com.caltevex.ticketapp.ProductNumSelectActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SelectSeatActivity;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.XFXQResultPageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ticketserver.TicketServer;

/** Job 12: a pay-first buyer pre-pays while pre-pay runs, sees the groups' rush times, and picks seats for a pre-paid order (their group's turn, or from their list of groups). */
@RunWith(RobolectricTestRunner.class)
public class RushSeatJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /**
     * Used in both the products/1024 and productinfo answers. noRushMap's ordersid 9001, num 2 and
     * price 380 become orderId, maxTickets and qzPrice in the seat page URL.
     */
    static final String RUSH = "{\"rushSeatMap\":{\"type\":\"5\",\"qzbdate\":\"2026-12-16 09:00:00\",\"qzedate\":\"2026-12-20 10:00:00\"},"
            + "\"noRushMap\":{\"ordersid\":\"9001\",\"num\":2,\"price\":380,\"starttime\":\"2026-12-16 09:30:00\"},"
            + "\"nowRushMap\":{\"order\":\"3\",\"starttime\":\"2026-12-16 09:45:00\"},\"userOrderGroupList\":[{\"ordersid\":\"9001\"}]}";

    @Test
    public void picksSeatsForThePrePaidOrder() throws Exception {
        PurchaseDocs.logIn();
        TicketServer s = server.server();
        // Puts onlineSeatUrl into PRODUCT by inserting it before the ifconsulting key; its value
        // seat/1024 then appears in the seat page URL.
        s.put("products/1024", PurchaseDocs.env("{\"product\":" + PurchaseDocs.PRODUCT.replace("\"ifconsulting\"", "\"onlineSeatUrl\":\"seat/1024\",\"ifconsulting\"")
                + ",\"robseatdata\":" + RUSH + "}"));
        s.put("products/productinfo", PurchaseDocs.env("{\"productId\":\"1024\",\"robSeatProduct\":true,\"robseatdata\":" + RUSH + "}"));
        // The server time falls between RUSH's qzbdate and qzedate, which fits the rush-started
        // label asserted below.
        s.put("products/gainCurrentDate", PurchaseDocs.env("{\"currentDate\":\"2026-12-16 10:00:00\"}"));
        // Here createOrder answers the seat lock; its orderid is what the result page shows.
        s.put("orders/createOrder", PurchaseDocs.env("{\"orderid\":\"9001\",\"productName\":\"新年音乐会\",\"lockStatus\":true,\"seatInfo\":\"1排5座,1排6座\",\"needRushSeat\":2}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class).putExtra("product_id", "1024");
        Activity detail = Robolectric.buildActivity(ProductActivity.class, intent).setup().get();
        TicketServerRule.settle();
        assertEquals("抢座已开始!", ((TextView) detail.findViewById(R.id.tv_etc_first_pay_date)).getText().toString());
        View goSeat = detail.findViewById(R.id.ll_xfxq_must_go_seat);
        assertEquals(View.VISIBLE, goSeat.getVisibility());

        PurchaseDocs.pause();
        tap(goSeat);
        Intent seatIntent = shadowOf(detail).getNextStartedActivity();
        Activity seats = Robolectric.buildActivity(SelectSeatActivity.class, seatIntent).setup().get();
        // qzPrice is noRushMap's price 380 printed as a float (380.0), maxTickets is its num 2,
        // orderId is its ordersid, and isQZ=true marks a rush pick.
        assertEquals("file:///android_asset/ylnewseat/online/seatArea.html"
                + "?pid=1024&onlineSeatUrl=seat/1024&maxseatNum=6&qzPrice=380.0&maxTickets=2&isQZ=true&orderId=9001",
                shadowOf((WebView) seats.findViewById(R.id.webview)).getLastLoadedUrl());

        // Acts as the web page calling onlineSeatOrderInfo with the chosen seats, which triggers
        // the lock request.
        PickSeatsJobTest.pageCalls(seats, "onlineSeatOrderInfo", "[{\"seat\":\"1排5座\"},{\"seat\":\"1排6座\"}]");
        TicketServerRule.settle();
        TicketServer.Request lock = s.requestsTo("orders/createOrder").get(0);
        // params carries the pre-paid order id, and results carries the seat JSON exactly as the
        // page passed it.
        assertEquals("9001", lock.param("params"));
        assertEquals("[{\"seat\":\"1排5座\"},{\"seat\":\"1排6座\"}]", lock.param("results"));
        // The result page is built from the intent the seat screen started after the lock answer.
        Activity result = Robolectric.buildActivity(XFXQResultPageActivity.class, shadowOf(seats).getNextStartedActivity()).setup().get();
        assertEquals(result.getString(R.string.xfxq_qz_success), ((TextView) result.findViewById(R.id.tv_result_state)).getText().toString());
        assertEquals("9001", ((TextView) result.findViewById(R.id.suc_order_id)).getText().toString());
    }

    @Test
    public void whilePrePayRunsBuyNowOpensTheSessions() throws Exception {
        // Type 2 with a countdown of 0 and no group data gives the pre-pay stage.
        String rush = "{\"rushSeatMap\":{\"type\":\"2\",\"ysedate\":\"2026-12-18 10:00:00\",\"countdown\":\"0\"}}";
        // No extra productinfo fields; rushShow logs in and fixes the server time itself.
        Activity detail = PurchaseDocs.rushShow(server.server(), "", rush);
        assertEquals("先付正在火热进行中...", text(detail, R.id.tv_etc_first_pay_date));

        PurchaseDocs.pause();
        tap(detail.findViewById(R.id.ll_immediately_first_buy));
        TicketServerRule.settle();
        // The buy button first asks productLimit with buyButtonType 0, and only then opens the
        // session screen.
        assertEquals("0", server.server().requestsTo("products/productLimit").get(0).param("buyButtonType"));
        Intent sessions = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductNumSelectActivity.class.getName(), sessions.getComponent().getClassName());
        assertEquals(1024, sessions.getIntExtra("ProductId", 0));
    }

    @Test
    public void aMemberWithSeveralGroupsPicksOneFromTheirList() throws Exception {
        PurchaseDocs.logIn();
        // Two groups for this member: 9002 (group 1, 2 tickets at 380) and 9003 (group 2, 4 at
        // 580); groupTimeList gives the two group start times.
        String rush = "{\"rushSeatMap\":{\"type\":\"4\",\"qzbdate\":\"2026-12-16 11:00:00\"},\"noRushMap\":{\"starttime\":\"2026-12-16 11:00:00\"},"
                + "\"groupTimeList\":[{\"starttime\":\"2026-12-16 11:00:00\"},{\"starttime\":\"2026-12-16 11:30:00\"}],"
                + "\"userOrderGroupList\":[{\"ordersid\":\"9002\",\"order\":\"1\",\"num\":2,\"price\":380,\"flag\":1,\"seatflag\":1},"
                + "{\"ordersid\":\"9003\",\"order\":\"2\",\"num\":4,\"price\":580,\"flag\":0,\"seatflag\":1,\"starttime\":\"2026-12-16 11:00:00\"}]}";
        // The product answer needs robseatdata too, so these answers are set here instead of
        // through rushShow, and logIn is called on its own above.
        server.server().put("products/1024", PurchaseDocs.env("{\"product\":" + PurchaseDocs.PRODUCT + ",\"robseatdata\":" + rush + "}"));
        server.server().put("products/productinfo", PurchaseDocs.env("{\"productId\":\"1024\",\"robSeatProduct\":true,\"robseatdata\":" + rush + "}"));
        server.server().put("products/gainCurrentDate", PurchaseDocs.env("{\"currentDate\":\"2026-12-16 10:00:00\"}"));
        Activity detail = Robolectric.buildActivity(ProductActivity.class, new Intent().putExtra("product_id", "1024")).setup().get();
        TicketServerRule.settle();
        View myGroups = detail.findViewById(R.id.ll_my_set_buy);
        assertEquals(View.VISIBLE, myGroups.getVisibility());

        PurchaseDocs.pause();
        tap(detail.findViewById(R.id.ll_first_grouping_buy));
        Dialog groupTimes = ShadowDialog.getLatestDialog();
        // The dialog's date line shows qzbdate without its seconds.
        assertEquals("2026-12-16 11:00", ((TextView) groupTimes.findViewById(R.id.tv_group_dialog_date)).getText().toString());
        View second = row((ListView) groupTimes.findViewById(R.id.listview_group_dialog), 1);
        // The second group-time row reads as the group number followed by its time with spaced
        // colons, from the second groupTimeList entry.
        assertEquals("第2组 11 : 30", text(second, R.id.zu_tv) + " " + text(second, R.id.time_dialog_group_tv));
        tap(groupTimes.findViewById(R.id.iv_cancel_roup_dialog));
        assertFalse(groupTimes.isShowing());

        PurchaseDocs.pause();
        tap(myGroups);
        TicketServerRule.settle();
        ListView groups = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview_rob_dialog);
        // One row for each entry in userOrderGroupList.
        assertEquals(2, groups.getAdapter().getCount());
        View first = row(groups, 0);
        // The price is shown with a currency sign and one decimal, so 380 becomes ¥380.0.
        assertEquals("¥380.0", ((TextView) first.findViewById(R.id.price_dialog_rab_im)).getText().toString());
        tap(first.findViewById(R.id.qiao_dialog_rab_im));
        Intent seats = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectSeatActivity.class.getName(), seats.getComponent().getClassName());
        // The first row passes its ordersid, num and price on as orderId, maxTickets and qzPrice.
        assertEquals("9002", seats.getStringExtra("orderId"));
        assertEquals(2, seats.getIntExtra("maxTickets", 0));
        assertEquals(380f, seats.getFloatExtra("qzPrice", 0f), 0f);
    }
}
