/*
 * Checks the search page against a stubbed server. On start the page fetches a default keyword,
 * shown as the box hint, and a list of suggested keywords. A typed keyword then posts a first-page
 * search, which fills the result list and adds the keyword to the history list. The same activity
 * is then used to cancel clearing the history, open a result row and try load-more while offline,
 * so each step relies on the state the earlier steps left.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.ProductActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SearchLikeActivity;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ticketserver.TicketServer;

/** Job 5: search shows by a typed keyword; the keyword goes into the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void searchesTheTypedKeywordAndOpensAResult() throws Exception {
        server.server().put("s/", TicketServerRule.ok(
                "{\"defaultKeyWord\":\"话剧\",\"keyWordList\":[{\"word\":\"芭蕾\",\"productId\":0}]}"));
        // The keyword is part of the path, so typing jazz must produce a request to s/search/jazz;
        // the stub answers page 1 of size 10 with one record.
        server.server().put("s/search/jazz", TicketServerRule.ok("{\"page\":{\"pageNo\":1,\"pageSize\":10},"
                + "\"records\":[{\"productId\":\"1001\",\"name\":\"爵士之夜\",\"venueName\":\"蓝调酒吧\",\"minPrice\":\"120\"}]}"));
        SearchLikeActivity activity = Robolectric.buildActivity(SearchLikeActivity.class, new Intent()).setup().get();
        // The start-up fetch of the s/ document has to be settled before the hint and the
        // suggested keyword can be read.
        TicketServerRule.settle();
        EditText box = activity.findViewById(R.id.et_search_content);
        assertEquals("话剧", box.getHint().toString());
        assertTrue(DiscoveryViews.shown(activity.findViewById(R.id.my_search_key)).contains("芭蕾"));

        box.setText("jazz");
        TextView searchButton = activity.findViewById(R.id.tv_search);
        assertEquals("搜索", searchButton.getText().toString());
        tap(searchButton);
        TicketServerRule.settle();

        TicketServer.Request sent = server.server().requestsTo("s/search/jazz").get(0);
        // The search goes out as a POST, with its paging values sent as text: page 1, page size
        // 10.
        assertEquals("POST", sent.method);
        assertEquals("1", sent.param("page_no"));
        assertEquals("10", sent.param("page_size"));
        ListView results = activity.findViewById(R.id.search_lv);
        assertTrue(DiscoveryViews.shown(results).contains("爵士之夜"));
        assertTrue(DiscoveryViews.shown(activity.findViewById(R.id.lv_historys)).contains("jazz"));
        // Cancelling the clear-history question keeps the history.
        ListView history = activity.findViewById(R.id.lv_historys);
        // The history count is taken after the search, so it already includes the jazz entry.
        int keys = history.getAdapter().getCount();
        tap(activity.findViewById(R.id.iv_delete_history));
        // left_tv on the confirmation dialog is the cancelling choice; the count must stay the
        // same.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.left_tv));
        assertEquals(keys, history.getAdapter().getCount());

        tapRow(results, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        // The result row passes its productId on as the string extra product_id, here 1001.
        assertEquals("1001", next.getStringExtra("product_id"));
        // Offline, load-more ends at once, so the list can ask again.
        DiscoveryViews.network(NetworkInfo.State.DISCONNECTED);
        assertTrue(DiscoveryViews.loadMoreEnds(results));
    }
}
