/*
 * Drives the main screen's third tab against a stub server whose promotion answer holds two links:
 * linkType 3 with an embedded product list, and linkType 2 with a url. It checks the first-page
 * request and that both remarks are listed. The first topic row starts HeavyRecommendActivity,
 * whose show row opens ProductActivity for product 5001. The second topic row starts
 * SubjectEventActivity, whose web view loads a URL ending in the link's url. Each screen is built
 * by hand from the intent the screen before it started.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.caltevex.ticketapp.HeavyRecommendActivity;
import com.caltevex.ticketapp.ProductActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SubjectEventActivity;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.fragment.MainActivity;

import java.io.File;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the promotions tab lists topics; a topic opens its show list or its web page. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void opensATopicsShowsAndAWebTopic() throws Exception {
        // Loads the stock server answers from the folder; the put after it supplies the
        // promotion-link answer this test depends on.
        server.server().putFolder(new File("stubs/ticketserver/data"));
        // The products field is itself a JSON string inside the JSON, so its quotes are escaped
        // twice: once for the outer JSON and once for Java.
        server.server().put("products/getPromotionLink", TicketServerRule.ok("{\"page\":{\"pageNo\":1,\"pageSize\":10},"
                + "\"promotionLinkList\":[{\"name\":\"冬日专题\",\"remark\":\"冬日好戏合集\",\"linkType\":3,"
                + "\"products\":\"[{\\\"productId\\\":\\\"5001\\\",\\\"name\\\":\\\"专题演出\\\"}]\"},"
                + "{\"name\":\"网页活动\",\"remark\":\"点我参加活动\",\"linkType\":2,\"url\":\"act/1.html\"}]}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        // Lets the main screen's start-up requests finish before the tab is tapped.
        TicketServerRule.settle();
        tap(main.findViewById(R.id.radio_button3));
        // Lets the promotion request come back, so the list is filled before it is read.
        TicketServerRule.settle();
        assertEquals("1", server.server().requestsTo("products/getPromotionLink").get(0).param("page_no"));
        ListView topics = main.findViewById(R.id.wonderful_listview);
        List<String> shown = DiscoveryViews.shown(topics);
        assertTrue(shown.toString(), shown.contains("冬日好戏合集") && shown.contains("点我参加活动"));

        // Rows are counted after the list's header views, so index first is the winter topic and
        // first + 1 is the web topic.
        int first = topics.getHeaderViewsCount();
        tapRow(topics, first);
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(HeavyRecommendActivity.class.getName(), topic.getComponent().getClassName());
        Activity heavy = Robolectric.buildActivity(HeavyRecommendActivity.class, topic).setup().get();
        TicketServerRule.settle();
        ListView shows = heavy.findViewById(R.id.pull_to_zoom_listview);
        // The topic's remark must also appear on the heavy-recommend screen, not only in the main
        // list.
        assertTrue(DiscoveryViews.shown(heavy.getWindow().getDecorView()).contains("冬日好戏合集"));
        int row = shows.getHeaderViewsCount();
        // The first row after the headers holds the show from the topic's embedded products
        // string.
        assertTrue(DiscoveryViews.shown(DiscoveryViews.row(shows, row)).contains("专题演出"));
        tapRow(shows, row);
        Intent product = shadowOf(heavy).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("5001", product.getStringExtra("product_id"));

        // Lets pending work finish before going back to the main screen's topic list.
        TicketServerRule.settle();
        tapRow(topics, first + 1);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(SubjectEventActivity.class.getName(), web.getComponent().getClassName());
        Activity subject = Robolectric.buildActivity(SubjectEventActivity.class, web).setup().get();
        String loaded = shadowOf((WebView) subject.findViewById(R.id.webview)).getLastLoadedUrl();
        // The loaded URL is used as the failure message, so a mismatch prints it.
        assertTrue(loaded, loaded.endsWith("&url=act/1.html"));
        assertFalse(subject.findViewById(R.id.nodata).isShown());
    }
}
