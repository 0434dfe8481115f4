/*
 * Covers the buy-now route from a show to its session page and on to the order. The first test
 * taps buy now, builds the session page from the started intent, picks three tickets and checks
 * the count, the total and the extras handed to the order screen. The second builds the session
 * page directly with a price the app may not sell, and checks that next shows the server's message
 * and starts nothing.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.caltevex.ticketapp.ProductNumSelectActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SubmitOrderNewActivity;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 15: "buy now" on the show opens the session page; three tickets of play 55 go on to the order. */
@RunWith(RobolectricTestRunner.class)
public class PickSessionJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void picksThreeTicketsAndGoesOnToTheOrder() throws Exception {
        PurchaseDocs.logIn();
        // isShowLjBuyButton set to true makes the buy-now button tapped next available on the
        // page.
        Activity detail = PurchaseDocs.showPage(server.server(), "{\"productId\":\"1024\",\"isShowLjBuyButton\":true}");
        tap(detail.findViewById(R.id.ll_now_buy01));
        TicketServerRule.settle();
        // The buy-now button reports buyButtonType "0"; the seat button sends "1".
        assertEquals("0", server.server().requestsTo("products/productLimit").get(0).param("buyButtonType"));

        Activity sessions = Robolectric.buildActivity(ProductNumSelectActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        TicketServerRule.settle();
        // The session list is requested for the product the show page was opened with.
        assertEquals("1024", server.server().requestsTo("product_plays/all_by_product").get(0).param("product_id"));
        assertEquals("1", text(sessions, R.id.tvNum));
        // One ticket is selected at first, so the total equals one ticket's price of 180.
        assertEquals("180", text(sessions, R.id.tvPrices));

        tap(sessions.findViewById(R.id.tvThree));
        assertEquals("3", text(sessions, R.id.tvNum));
        // Three tickets give 3 × 180 = 540.
        assertEquals("540", text(sessions, R.id.tvPrices));
        PurchaseDocs.pause();
        tap(sessions.findViewById(R.id.tvNext));
        Intent order = shadowOf(sessions).getNextStartedActivity();
        assertEquals(SubmitOrderNewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(3, order.getIntExtra("OrderNums", 0));
        assertEquals(55, order.getIntExtra("ProuctPlayId", 0));
        // Along with count and play, the play date chosen on the page goes to the order screen.
        assertEquals("2027-01-01", order.getStringExtra("PlayDates"));
    }

    @Test
    public void aPriceTheAppMayNotSellShowsTheServersMessage() throws Exception {
        PurchaseDocs.logIn();
        // The only price has ifCanBuyByApp false, with onlyPriceMessage as the text to show
        // instead.
        server.server().put("product_plays/all_by_product", PurchaseDocs.env("[{\"prices\":[{\"productId\":1024,\"productPlayId\":56,"
                + "\"price\":280,\"num\":10,\"buylimit\":6,\"status\":1,\"ifCanBuyByApp\":false,\"onlyPriceMessage\":\"此票价仅限窗口购买\"}]}]"));
        // Built directly rather than from a show page, with Tproducts explicitly null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductNumSelectActivity.class)
                .putExtra("ProductId", 1024).putExtra("ProductName", "新年音乐会").putExtra("buyType", 0)
                .putExtra("Tproducts", (java.io.Serializable) null);
        Activity sessions = Robolectric.buildActivity(ProductNumSelectActivity.class, intent).setup().get();
        TicketServerRule.settle();
        PurchaseDocs.pause();
        tap(sessions.findViewById(R.id.tvNext));
        assertEquals("此票价仅限窗口购买", ShadowToast.getTextOfLatestToast());
        // Refusal shows only the toast; no order screen is started.
        assertNull(shadowOf(sessions).getNextStartedActivity());
    }
}
