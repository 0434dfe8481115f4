/*
 * Opens the favourites screen against one canned favourite and checks the requests it makes and
 * the row it draws. Tapping the row starts the product page with the show's id; tapping the row's
 * remove control sends that id, and with nothing left the screen swaps the list for its
 * no-favourites view. Every favourites request gets the same reply.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.row;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tapRow;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.caltevex.ticketapp.FavoriteListActivity;
import com.caltevex.ticketapp.ProductActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 46: the favourites list: open a show, remove one. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void listsOpensAndRemovesAFavourite() throws Exception {
        server.server().put("favorite", TicketServerRule.ok("{\"records\":[{\"productId\":\"321\",\"name\":\"Swan Lake\","
                + "\"venueName\":\"Grand Hall\",\"beginDate\":\"2026-12-24\",\"finishDate\":\"2026-12-26\",\"minPrice\":\"180\"}]}"));
        // The remove reply is an empty object; the checks after it rest on the request sent and
        // the view swap.
        server.server().put("favorite/remove", TicketServerRule.ok("{}"));
        Activity activity = Robolectric.buildActivity(FavoriteListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FavoriteListActivity.class)).setup().get();
        TicketServerRule.settle();
        // Shows now on sale (flag 0) and missed ones (flag 1) are asked for together.
        java.util.Set<String> flags = new java.util.HashSet<String>();
        // Gathering the flags into a set makes the check independent of request order and of
        // repeats.
        for (ticketserver.TicketServer.Request request : server.server().requestsTo("favorite")) {
            flags.add(request.param("flag"));
        }
        assertEquals(new java.util.HashSet<String>(java.util.Arrays.asList("0", "1")), flags);

        ListView list = (ListView) activity.findViewById(R.id.lv_myswipelistview01);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Header rows come first, so the header count is the first data position.
        int first = list.getHeaderViewsCount();
        View row = row(list, first);
        assertEquals("Swan Lake", text(row, R.id.product_name));
        assertEquals("Grand Hall", text(row, R.id.product_play_venue));
        // The two dates are joined by " 至 ", and the price 180 gets a "¥" before it and " 起" after
        // it.
        assertEquals("2026-12-24 至 2026-12-26", text(row, R.id.product_play_time));
        assertEquals("¥180 起", text(row, R.id.product_price));

        tapRow(list, first);
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        // product_id carries the productId from the favourite's record.
        assertEquals("321", product.getStringExtra("product_id"));

        // The remove control sits on the row found earlier; once the only favourite is removed,
        // the empty view shows and the list is gone.
        tap(row.findViewById(R.id.item_right));
        TicketServerRule.settle();
        assertEquals("321", server.server().requestsTo("favorite/remove").get(0).param("productId"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_my_favourite).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
