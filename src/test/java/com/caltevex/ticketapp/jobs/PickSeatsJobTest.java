/*
 * Checks the seat-picking route: a product that allows online seat choice opens the seat page,
 * which loads a local HTML seat map in a WebView. The page answers through a JavaScript bridge
 * named "ylpwMobile"; pageCalls looks up the bridge object the WebView holds and invokes a method
 * on it the way page script would. The seats the page reports are then passed through untouched to
 * the order screen, along with the product ID as an int and the API version.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.caltevex.ticketapp.ProductActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SelectSeatActivity;
import com.caltevex.ticketapp.SubmitOrderNewActivity;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.config.ApiVersion;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** Job 16: "pick seats" on the show opens the seat page; it loads the venue's seat map and the seats the page reports go on to the order. */
@RunWith(RobolectricTestRunner.class)
public class PickSeatsJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /** What the page calls on the app's "ylpwMobile" bridge; a page may call only annotated methods. */
    static void pageCalls(Activity seats, String method, String argument) throws Exception {
        Object bridge = shadowOf((WebView) seats.findViewById(R.id.webview)).getJavascriptInterface("ylpwMobile");
        // getMethod finds only public methods taking exactly one String, which is the shape page
        // script can call.
        Method call = bridge.getClass().getMethod(method, String.class);
        // A method lacking @JavascriptInterface would not be reachable from the page, so the test
        // fails there instead of calling it.
        assertNotNull(method + " is not open to the page", call.getAnnotation(JavascriptInterface.class));
        // Lets invoke work even when the bridge's own class is not public.
        call.setAccessible(true);
        PurchaseDocs.pause();
        call.invoke(bridge, argument);
    }

    @Test
    public void theSeatsPickedOnThePageGoOnToTheOrder() throws Exception {
        PurchaseDocs.logIn();
        // isShowOnlineseatButton set to true is what shows the seat button tapped below.
        PurchaseDocs.product(server.server(), "{\"productId\":\"1024\",\"isShowOnlineseatButton\":true}");
        // Splices "onlineSeatUrl" into the shared product JSON by inserting it just before the
        // "ifconsulting" key.
        server.server().put("products/1024", PurchaseDocs.env("{\"product\":"
                + PurchaseDocs.PRODUCT.replace("\"ifconsulting\"", "\"onlineSeatUrl\":\"seat/1024\",\"ifconsulting\"") + "}"));
        Activity detail = Robolectric.buildActivity(ProductActivity.class, new Intent().putExtra("product_id", "1024")).setup().get();
        TicketServerRule.settle();
        tap(detail.findViewById(R.id.ll_choose_seat_buy01));
        TicketServerRule.settle();
        // The limit check tells the server which buy button was used: "1" here for seats, against
        // "0" for buy now.
        assertEquals("1", server.server().requestsTo("products/productLimit").get(0).param("buyButtonType"));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(SelectSeatActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1024", intent.getStringExtra("ProuctId"));
        Activity seats = Robolectric.buildActivity(SelectSeatActivity.class, intent).setup().get();
        // The seat page URL carries the product ID, the product's onlineSeatUrl and a seat cap of
        // 6 as query parameters.
        assertEquals("file:///android_asset/ylnewseat/online/seatArea.html?pid=1024&onlineSeatUrl=seat/1024&maxseatNum=6",
                shadowOf((WebView) seats.findViewById(R.id.webview)).getLastLoadedUrl());
        // The no-data view stays hidden once a seat URL is present.
        assertFalse(seats.findViewById(R.id.nodata).isShown());

        String picked = "[{\"productPlayId\":55,\"seat\":\"1排5座\"}]";
        pageCalls(seats, "onlineSeatOrderInfo", picked);
        Intent order = shadowOf(seats).getNextStartedActivity();
        assertEquals(SubmitOrderNewActivity.class.getName(), order.getComponent().getClassName());
        // The page's JSON reaches the order screen unchanged, as a string.
        assertEquals(picked, order.getStringExtra("onlineseat_results"));
        // The product ID arrives as the string "1024" but is passed on as the int 1024.
        assertEquals(1024, order.getIntExtra("ProuctId", 0));
        assertEquals(ApiVersion.VersionType.NEWVERSION, order.getSerializableExtra("enum_version"));
    }
}
