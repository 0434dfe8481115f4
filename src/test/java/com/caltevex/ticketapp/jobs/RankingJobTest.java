/*
 * Builds RankingActivity against a stub with two catalogs, each with one ranked show. It checks
 * that the request sends nc=30 and that both tab names and the first show appear. It then switches
 * to the second tab and taps row 0 of the list found under the pager, which must open
 * ProductActivity for product 4001. Finally it makes the stub fail with status 500 and builds a
 * new activity. That activity toasts the server's message and still shows the first ranking.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.caltevex.ticketapp.ProductActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.RankingActivity;
import com.caltevex.ticketapp.TicketServerRule;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 8: the ranking shows one list per catalog tab, and keeps the last ranking when the server fails. */
@RunWith(RobolectricTestRunner.class)
public class RankingJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void showsEachCatalogsRankingAndKeepsTheLastOne() throws Exception {
        // ranking_list is a list of lists whose order matches catalog: the first inner list
        // belongs to the first catalog, the second to the second.
        server.server().put("general/topRankingNew", TicketServerRule.ok("{\"catalog\":[\"演唱会\",\"话剧\"],"
                + "\"ranking_list\":[[{\"productId\":\"4001\",\"name\":\"榜首演唱会\"}],[{\"productId\":\"4002\",\"name\":\"榜首话剧\"}]]}"));
        RankingActivity activity = Robolectric.buildActivity(RankingActivity.class, new Intent()).setup().get();
        TicketServerRule.settle();
        assertEquals("30", server.server().requestsTo("general/topRankingNew").get(0).param("nc"));
        List<String> shown = DiscoveryViews.shown(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("演唱会") && shown.contains("话剧") && shown.contains("榜首演唱会"));

        // The second child of rg_nav is the second catalog's tab.
        tap(((RadioGroup) activity.findViewById(R.id.rg_nav)).getChildAt(1));
        TicketServerRule.settle();
        assertTrue(DiscoveryViews.shown(activity.findViewById(R.id.pager)).contains("榜首话剧"));
        // findViewById returns the first lv in the pager's tree, and the assert below expects that
        // list's row 0 to be product 4001 from the first catalog.
        ListView list = (ListView) activity.findViewById(R.id.pager).findViewById(R.id.lv);
        tapRow(list, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4001", next.getStringExtra("product_id"));

        server.server().put("general/topRankingNew", TicketServerRule.fail(500, "排行暂不可用"));
        // A fresh activity, whose request now fails, still shows the first run's show, so the
        // earlier ranking outlives the activity that loaded it.
        RankingActivity again = Robolectric.buildActivity(RankingActivity.class, new Intent()).setup().get();
        TicketServerRule.settle();
        // The toast text is the message passed to fail, so the server's own message reaches the
        // user.
        assertEquals("排行暂不可用", ShadowToast.getTextOfLatestToast());
        assertTrue(DiscoveryViews.shown(again.findViewById(R.id.pager)).contains("榜首演唱会"));
    }
}
