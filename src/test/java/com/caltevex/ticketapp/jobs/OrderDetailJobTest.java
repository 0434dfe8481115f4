/*
 * Opens one show order's detail screen with the extras an order-list row passes, then checks how
 * it renders the TicketServerRule reply and what its buttons do. The reply's fields drive the
 * screen: psxx 4 shows as an electronic ticket, and the toPayButton and showCancelOrderButton
 * flags show pay and cancel. A false deleteOrderButton hides delete. The test then follows the
 * product and invoice-address links and toggles the invoice switch and the terms tick. Last, it
 * cancels through the confirmation dialog, which sends orders/cancel and closes the screen with
 * result code 2.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caltevex.ticketapp.OrderDetailActivity;
import com.caltevex.ticketapp.ProductActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SelectAddressListActivity;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 30: one show order, opened from the order list, and cancelled. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /**
     * A full order reply with code 0. The screen reads the product, venue, play date and time from
     * orderDetails, the delivery type from psxx, and the button flags from order.
     */
    private static final String ORDER = "{\"result\":{\"code\":0,\"message\":\"\",\"timestamp\":\"2026-12-16 10:00:00\"},"
            + "\"data\":{\"showRemarks\":false,\"order\":{\"orderId\":9001,\"status\":1,\"statusStr\":\"等待付款\","
            + "\"createtime\":\"2026-12-16 09:50:00\",\"psxx\":4,\"dzphone\":\"13800138000\",\"money\":760,"
            + "\"paymentType\":\"14\",\"showCancelOrderButton\":true,\"toPayButton\":true,\"deleteOrderButton\":false,"
            + "\"payment\":{\"paystatus\":0},"
            + "\"address\":{\"username\":\"Lin\",\"phone\":\"13800138000\",\"email\":\"\"},"
            + "\"moneyList\":[{\"desc\":\"票价\",\"amount\":760},{\"desc\":\"折扣\",\"amount\":0},{\"desc\":\"运费\",\"amount\":0},"
            + "{\"desc\":\"退票保险\",\"amount\":0},{\"desc\":\"总计\",\"amount\":760}],"
            + "\"orderDetails\":[{\"num\":2,\"price\":380,\"productPlay\":{\"playdate\":\"2026-12-24\",\"time\":\"19:30\","
            + "\"productPlayId\":55,\"product\":{\"productId\":321,\"name\":\"Swan Lake\",\"payTimeLimit\":30,"
            + "\"venue\":{\"name\":\"Grand Hall\"}}}}]}}}";

    @Test
    public void showsTheOrderAndCancelsIt() throws Exception {
        // The detail is fetched from a path built from the order id, orders/9001.
        server.server().put("orders/9001", ORDER);
        server.server().put("orders/cancel", TicketServerRule.ok("{\"success\":true,\"message\":\"\"}"));
        // The extras OrderListFragment's row click passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("order_id", 9001);
        // The key "order_paly_status" is spelled exactly as the screen reads it.
        intent.putExtra("order_paly_status", 0);
        intent.putExtra("order_icon", "img/a.jpg");
        intent.putExtra("order_status", 1);
        Activity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TicketServerRule.settle();

        // Setup fetches the order exactly once.
        assertEquals(1, server.server().requestsTo("orders/9001").size());
        assertEquals("Swan Lake", text(activity, R.id.txtProductName));
        assertEquals("Grand Hall", text(activity, R.id.txtVenue));
        // The play date and time are joined with a space.
        assertEquals("2026-12-24 19:30", text(activity, R.id.txtShowTime));
        assertEquals("9001", text(activity, R.id.txtOrderSid));
        assertEquals("电子票", text(activity, R.id.txtPSXX));
        assertEquals("等待付款", text(activity, R.id.tv_order_status));
        // pnlCounting is visible for this unpaid order.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pnlCounting).getVisibility());
        assertTrue(activity.findViewById(R.id.tv_now_order).isShown());
        assertTrue(activity.findViewById(R.id.tv_cancle_order).isShown());
        assertFalse(activity.findViewById(R.id.tv_delete_order).isShown());
        // The loading cover is gone once the reply has been applied.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_loading).getVisibility());

        tap(activity.findViewById(R.id.ll_go_product));
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        // The product id arrives as a number in the reply but travels as a String extra.
        assertEquals("321", product.getStringExtra("product_id"));
        tap(activity.findViewById(R.id.ll_fapiao_tiao));
        // The invoice-address picker is started for a result with request code 8 and isTJ "f". Its
        // answer comes back to onActivityResult under that code.
        IntentForResult invoiceAddress = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SelectAddressListActivity.class.getName(), invoiceAddress.intent.getComponent().getClassName());
        assertEquals("f", invoiceAddress.intent.getStringExtra("isTJ"));
        assertEquals(8, invoiceAddress.requestCode);
        // The invoice switch turns on (selected icon), then off again, which folds the invoice choices away.
        tap(activity.findViewById(R.id.iv_invoice_status));
        // getCreatedFromResId shows which drawable the background came from: safe_selected after
        // one tap and safe_normal after the second.
        assertEquals(R.drawable.safe_selected, shadowOf(activity.findViewById(R.id.iv_invoice_status).getBackground()).getCreatedFromResId());
        tap(activity.findViewById(R.id.iv_invoice_status));
        assertEquals(R.drawable.safe_normal, shadowOf(activity.findViewById(R.id.iv_invoice_status).getBackground()).getCreatedFromResId());
        assertFalse(activity.findViewById(R.id.ll_nanniu).isShown());
        assertFalse(activity.findViewById(R.id.ll_select_invoice_type).isShown());
        // Unticking the service terms stops the pay button.
        tap(activity.findViewById(R.id.iv_user_services));
        // The pay attempt stops at a toast, and no payment/pay request is sent.
        tap(activity.findViewById(R.id.tv_now_order));
        assertEquals("请勾选下方同意服务协议", ShadowToast.getTextOfLatestToast());
        assertTrue(server.server().requestsTo("payment/pay").isEmpty());

        // Cancel asks for confirmation first. Only the dialog's ok sends orders/cancel, with the
        // order id as orderId.
        tap(activity.findViewById(R.id.tv_cancle_order));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok));
        TicketServerRule.settle();
        assertEquals("9001", server.server().requestsTo("orders/cancel").get(0).param("orderId"));
        assertTrue(activity.isFinishing());
        // After the cancel succeeds, the screen finishes with result code 2.
        assertEquals(2, shadowOf(activity).getResultCode());
    }
}
