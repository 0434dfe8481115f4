/*
 * Exercises the show calendar against a stubbed products/query_by_day endpoint, using the recorded
 * day parameter to follow what the screen asks for. On start it loads one day's shows; the month
 * arrows move forward and back to the same day; tapping the grid cell for 15 sends that day and
 * swaps the list; tapping a show opens ProductActivity; offline, load-more ends at once. products
 * builds a one-record first page, and findGrid digs the day grid out of calendar_view.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.CalendarActivity;
import com.caltevex.ticketapp.ProductActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ticketserver.TicketServer;

/** Job 7: the show calendar lists the shows of the day tapped. */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /**
     * id and name are pasted into the JSON as they are, so they must not hold quotes or
     * backslashes.
     */
    private static String products(String id, String name) {
        return TicketServerRule.ok("{\"page\":{\"pageNo\":1,\"pageSize\":10},\"records\":[{\"productId\":\"" + id
                + "\",\"name\":\"" + name + "\",\"venueName\":\"剧场\",\"minPrice\":\"100\"}]}");
    }

    @Test
    public void listsTheShowsOfTheTappedDay() throws Exception {
        server.server().put("products/query_by_day", products("3001", "今日话剧"));
        CalendarActivity activity = Robolectric.buildActivity(CalendarActivity.class, new Intent()).setup().get();
        TicketServerRule.settle();
        ListView list = activity.findViewById(R.id.contentText);
        assertTrue(DiscoveryViews.shown(list).contains("今日话剧"));
        // Back from the next month, the list is this month's again.
        String today = server.server().requestsTo("products/query_by_day").get(0).param("day");
        DiscoveryViews.tap(activity.findViewById(R.id.iv_rili_right));
        TicketServerRule.settle();
        DiscoveryViews.tap(activity.findViewById(R.id.iv_rili_left));
        TicketServerRule.settle();
        // After right then left, the last request must carry the same day as the first one.
        List<TicketServer.Request> back = server.server().requestsTo("products/query_by_day");
        assertEquals(today, back.get(back.size() - 1).param("day"));

        // The stub is swapped before the tap so the new list can be told apart from the old one.
        server.server().put("products/query_by_day", products("3002", "十五日音乐会"));
        // The title marks year and month with 年 and 月; replacing both with dashes and appending 15
        // gives the expected day, so a title of the form Y年M月 becomes Y-M-15.
        String month = ((TextView) activity.findViewById(R.id.title_right)).getText().toString();
        GridView days = findGrid((ViewGroup) activity.findViewById(R.id.calendar_view));
        for (int p = 0; p < days.getCount(); p++) {
            // Grid items are compared with Integer.equals, so blank or non-Integer cells simply
            // don't match; every cell equal to 15 is tapped, and only the last request is checked.
            if (Integer.valueOf(15).equals(days.getItemAtPosition(p))) {
                tapRow(days, p);
            }
        }
        TicketServerRule.settle();
        List<TicketServer.Request> sent = server.server().requestsTo("products/query_by_day");
        assertEquals(month.replace("年", "-").replace("月", "-") + "15", sent.get(sent.size() - 1).param("day"));
        List<String> shown = DiscoveryViews.shown(list);
        assertTrue(shown.contains("十五日音乐会"));
        assertFalse(shown.contains("今日话剧"));

        // Header views are counted so the index lands on the first data row.
        int row = list.getHeaderViewsCount();
        tapRow(list, row);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3002", next.getStringExtra("product_id"));
        // Offline, load-more ends at once, so the list can ask again.
        DiscoveryViews.network(NetworkInfo.State.DISCONNECTED);
        assertTrue(DiscoveryViews.loadMoreEnds(list));
    }

    /**
     * Only direct children are searched and the first GridView wins; null comes back when there is
     * none, and the caller would then fail at getCount.
     */
    private static GridView findGrid(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof GridView) {
                return (GridView) group.getChildAt(i);
            }
        }
        return null;
    }
}
