/*
 * Opens a show detail page for product 1024 as a logged-in user and checks the two requests it
 * sends. It also checks the name, dates, venue and price range the page shows. It then follows the
 * page's links to the notes, seat map and introduction, building each started intent into its
 * activity. Finally it toggles the favourite state through favorite/add and favorite/remove. The
 * detail activity is reused throughout, so each tap reads the next intent it started, and the two
 * favourite views swap visibility after each reply.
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
import android.widget.ScrollView;

import com.caltevex.ticketapp.AttentionActivity;
import com.caltevex.ticketapp.ProductIntroductionActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SeatMapActivity;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 11: a list opens the show detail with "product_id"; it shows the show, opens its notes, seat map and introduction, and is made a favourite and unmade. */
@RunWith(RobolectricTestRunner.class)
public class ShowDetailJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void showsTheShowAndOpensNotesAndSeatMap() throws Exception {
        PurchaseDocs.logIn();
        Activity detail = PurchaseDocs.showPage(server.server(), "{\"productId\":\"1024\",\"isShowLjBuyButton\":true}");

        // The detail request goes to a path that includes the id and carries res_type 2; the info
        // request carries the id as productid.
        assertEquals("2", server.server().requestsTo("products/1024").get(0).param("res_type"));
        assertEquals("1024", server.server().requestsTo("products/productinfo").get(0).param("productid"));
        assertEquals("新年音乐会", text(detail, R.id.txtProductName));
        assertEquals("2027-01-01 至 2027-01-02", text(detail, R.id.txtPlayDate));
        assertEquals("国家大剧院", text(detail, R.id.txtVenue));
        // The price text joins the two prices with an em dash set between backspace characters:
        // 180 and 580 give ￥180, backspace, dash, backspace, ￥580.
        assertEquals("￥180\b\u2014\b￥580", text(detail, R.id.txtPlayPrice));
        // The back-to-top button floats over the page (not in its scrolled content) once it has scrolled.
        ScrollView page = (ScrollView) detail.findViewById(R.id.svProductWrapper);
        View toTop = detail.findViewById(R.id.iv_scroll_top);
        // At the top of the page the back-to-top button is not shown.
        assertFalse(toTop.isShown());
        page.scrollTo(0, 400);
        // Scrolling down 400 px is enough for the button to appear.
        assertTrue(toTop.isShown() && toTop.getParent() == page.getParent());

        tap(detail.findViewById(R.id.layoutzhuyi));
        Intent notes = shadowOf(detail).getNextStartedActivity();
        Activity attention = Robolectric.buildActivity(AttentionActivity.class, notes).setup().get();
        // The notes page shows the show's attention text.
        assertEquals("请提前入场", text(attention, R.id.text_v));

        PurchaseDocs.pause();
        tap(detail.findViewById(R.id.bt_show_seat));
        Intent seatMap = shadowOf(detail).getNextStartedActivity();
        assertEquals(SeatMapActivity.class.getName(), seatMap.getComponent().getClassName());
        // The seat map URL is built from the stub server's host and the product id.
        assertEquals("http://" + server.server().getHost() + "/seat/1024.png", seatMap.getStringExtra("seat_map_url"));
        // The seat map page is only built, which checks that setup from this intent does not
        // throw.
        Robolectric.buildActivity(SeatMapActivity.class, seatMap).setup();

        PurchaseDocs.pause();
        tap(detail.findViewById(R.id.rl_more_product_info));
        Intent more = shadowOf(detail).getNextStartedActivity();
        assertEquals(1024, more.getIntExtra("ProductId", 0));
        // The introduction page receives the int ProductId and the show's isShowLjBuyButton flag.
        assertTrue(more.getBooleanExtra("isShowLjBuyButton", false));
        Robolectric.buildActivity(ProductIntroductionActivity.class, more).setup();

        server.server().put("favorite/add", PurchaseDocs.env("{}"));
        server.server().put("favorite/remove", PurchaseDocs.env("{}"));
        View favourite = detail.findViewById(R.id.tv_collent);
        View favourited = detail.findViewById(R.id.tv_collented);
        // Before the first tap only the favourite view is shown.
        assertFalse(favourited.isShown());
        PurchaseDocs.pause();
        tap(favourite);
        TicketServerRule.settle();
        assertEquals("1024", server.server().requestsTo("favorite/add").get(0).param("productId"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A successful add swaps the two views, so the next tap hits the remove view.
        assertTrue(favourited.isShown() && !favourite.isShown());
        PurchaseDocs.pause();
        tap(favourited);
        TicketServerRule.settle();
        assertEquals("1024", server.server().requestsTo("favorite/remove").get(0).param("productId"));
        assertEquals("已经取消收藏", ShadowToast.getTextOfLatestToast());
        // A successful removal swaps the views back.
        assertTrue(favourite.isShown() && !favourited.isShown());
    }
}
