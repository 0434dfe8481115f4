/*
 * Builds the payment screen directly from extras for an order priced at 78. It opens the coupon
 * picker and hands its result back by hand, so the shown price drops by the chosen coupon's face
 * value. It then checks the service-terms toggle. With the terms unticked, submitting shows a
 * toast and sends nothing. Ticked again, one payment request goes out carrying the order id, the
 * pay method and the coupon id. Last, with the network marked disconnected, a pull and a load-more
 * on the coupon list must both end.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.caltevex.ticketapp.OrderPayActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.film.BDFilmCouponActivity;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 37: a film order is paid with a cash coupon taken off its price; Alipay goes to the film pay endpoint. */
@RunWith(RobolectricTestRunner.class)
public class FilmPaymentJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void couponThenAlipay() throws Exception {
        Intent fromOrder = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("action", 1).putExtra("paymentType", "13").putExtra("OrderID", 9001).putExtra("orderPrice", 78f)
                .putExtra("isShowEwallet", true).putExtra("FilmOrYongLe", 1).putExtra("iswx", 0).putExtra("isbd", 0)
                .putExtra("seqNo", "S88").putExtra("num", "2").putExtra("movieId", "F1001");
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, fromOrder).setup().get();
        TextView price = (TextView) pay.findViewById(R.id.tv_order_price);
        assertEquals("￥78", price.getText().toString());

        tap(pay.findViewById(R.id.rl_no_coupon));
        Intent toCoupons = shadowOf(pay).getNextStartedActivity();
        assertEquals(BDFilmCouponActivity.class.getName(), toCoupons.getComponent().getClassName());
        // Registered after the picker intent is captured but before that activity is built, so its
        // first load finds it; coupon 55 has parvalue 10 and lowest 50, while coupon 56 has
        // neither.
        server.server().put("movie/findMovieCashcoupon", TicketServerRule.ok("{\"page\":{\"pageNo\":1,\"pageSize\":10},\"records\":["
                + "{\"cashcouponinfoid\":55,\"cashcouponname\":\"观影券\",\"parvalue\":10,\"usescope\":\"影院\",\"lowest\":50},"
                + "{\"cashcouponinfoid\":56,\"cashcouponname\":\"无门槛券\",\"usescope\":\"影院\"}]}"));
        BDFilmCouponActivity coupons = Robolectric.buildActivity(BDFilmCouponActivity.class, toCoupons).setup().get();
        TicketServerRule.settle();
        // The coupon request carries the movieId extra given to the payment screen.
        assertEquals("F1001", server.server().requestsTo("movie/findMovieCashcoupon").get(0).param("movieId"));
        ListView list = (ListView) coupons.findViewById(R.id.film_coupon_list);
        // Row 1 is tapped, not row 0; the later check that cashcouponinfo_id is 55 shows it picks
        // the first coupon.
        tapRow(list, 1);
        // Robolectric does not return the picker's result on its own, so it is handed to the
        // payment screen against the intent that opened the picker.
        shadowOf(pay).receiveResult(toCoupons, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 78 minus the coupon's parvalue of 10 gives 68; the order price of 78 is also above the
        // coupon's lowest of 50.
        assertEquals("￥68", price.getText().toString());

        ((RadioButton) pay.findViewById(R.id.rb_pay_native)).setChecked(true);
        // With the service terms unticked the order is not paid; ticked again, it is.
        PurchaseDocs.pause();
        tap(pay.findViewById(R.id.iv_user_services));
        // After this tap the terms icon shows the unselected drawable, so the terms were ticked
        // before it.
        assertEquals(R.drawable.icon_pay_weixuanzhong, shadowOf(pay.findViewById(R.id.iv_user_services).getBackground()).getCreatedFromResId());
        PurchaseDocs.pause();
        tap(pay.findViewById(R.id.submit_order));
        assertEquals("请勾选下方同意服务协议", ShadowToast.getTextOfLatestToast());
        // The refused submit must not reach the pay endpoint.
        assertTrue(server.server().requestsTo("movie/moviePay").isEmpty());
        PurchaseDocs.pause();
        tap(pay.findViewById(R.id.iv_user_services));
        PurchaseDocs.pause();
        tap(pay.findViewById(R.id.submit_order));
        TicketServerRule.settle();
        // Exactly one pay request exists, because the refused submit added none.
        assertEquals(1, server.server().requestsTo("movie/moviePay").size());
        assertEquals("9001", server.server().requestsTo("movie/moviePay").get(0).param("orderId"));
        // payMethod is 1 with the rb_pay_native button checked.
        assertEquals("1", server.server().requestsTo("movie/moviePay").get(0).param("payMethod"));
        // The coupon id chosen in the picker, 55, is sent with the payment.
        assertEquals("55", server.server().requestsTo("movie/moviePay").get(0).param("cashcouponinfo_id"));
        // Offline, a pull or load-more on the coupon list ends at once.
        DiscoveryViews.network(NetworkInfo.State.DISCONNECTED);
        assertTrue(DiscoveryViews.pullEnds((PullToRefreshListView) list));
        assertTrue(DiscoveryViews.loadMoreEnds(list));
    }
}
