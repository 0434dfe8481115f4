/*
 * Follows a show's detail page to its venue page against the stub server. It checks the venue id
 * that is passed on, and the name, address and introduction filled from the venue reply. It also
 * checks that the first page of the venue's shows is requested. It then switches between the three
 * tabs, checking which of the introduction, the map and the show list is visible, and taps the
 * first show to check the product id that is passed on.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tapRow;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.VenueDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 14: the venue from a show's detail: its introduction, its map, and its other shows, each opening its own detail. */
@RunWith(RobolectricTestRunner.class)
public class VenueJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void showsTheVenueAndItsShows() throws Exception {
        // The info field is HTML, and the page shows its text without the p tags, compared after
        // trimming.
        server.server().put("venues/9", PurchaseDocs.env("{\"venue\":{\"name\":\"国家大剧院\",\"address\":\"西长安街2号\","
                + "\"info\":\"<p>国家级表演艺术中心</p>\",\"coordinates\":\"116.38,39.90\",\"images\":[\"v/1.jpg\"]}}"));
        server.server().put("venues/9/products", PurchaseDocs.env("{\"records\":[{\"productId\":2048,\"name\":\"天鹅湖\"}]}"));
        Activity detail = PurchaseDocs.showPage(server.server(), "{\"productId\":\"1024\"}");
        tap(detail.findViewById(R.id.RlVenue));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // The id 9 taken from the detail page matches the venues/9 paths stubbed above.
        assertEquals(9, intent.getIntExtra("venue_id", 0));

        Activity venue = Robolectric.buildActivity(VenueDetailActivity.class, intent).setup().get();
        TicketServerRule.settle();
        assertEquals("国家大剧院", text(venue, R.id.txtVenueName));
        assertEquals("西长安街2号", text(venue, R.id.txtVenueAddress));
        assertEquals("国家级表演艺术中心", text(venue, R.id.txtVenueIntro).trim());
        assertEquals("1", server.server().requestsTo("venues/9/products").get(0).param("page_no"));

        View intro = venue.findViewById(R.id.ll_tab01);
        View map = venue.findViewById(R.id.mapview);
        // The map starts hidden, and only its tab brings it into view.
        assertFalse(map.isShown());
        tap(venue.findViewById(R.id.tab02));
        assertTrue(map.isShown() && !intro.isShown());
        tap(venue.findViewById(R.id.tab01));
        assertTrue(intro.isShown() && !map.isShown());
        assertFalse(venue.findViewById(R.id.List).isShown());

        tap(venue.findViewById(R.id.tab03));
        ListView shows = (ListView) venue.findViewById(R.id.List);
        assertEquals(View.VISIBLE, shows.getVisibility());
        // Position 0 may be a header row, so the header count gives the position of the first
        // show.
        int row = shows.getHeaderViewsCount();
        tapRow(shows, row);
        assertEquals("2048", shadowOf(venue).getNextStartedActivity().getStringExtra("product_id"));
    }
}
