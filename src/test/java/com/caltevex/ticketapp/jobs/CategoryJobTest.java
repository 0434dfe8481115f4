/*
 * Drives the main screen's category tab against a stub server loaded from the
 * stubs/ticketserver/data folder, with products/query set separately. The first test switches to
 * the tab, checks the category ids sent, opens the 演唱会 page, picks a city through a faked
 * CityActivity result, checks that every later query carries that site id, and opens a show. The
 * second test makes the first page fail, finds the visible child page, and checks that its reload
 * control brings the list back once the stub answers. sent reads one parameter from every recorded
 * products/query request.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.caltevex.ticketapp.CityActivity;
import com.caltevex.ticketapp.FragmentProductList;
import com.caltevex.ticketapp.ProductActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.fragment.MainActivity;
import com.caltevex.ticketapp.model.CityInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ticketserver.TicketServer;

/** Job 6: the category tab lists each category's shows; a picked city reloads them there. */
@RunWith(RobolectricTestRunner.class)
public class CategoryJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /** A first page with one show. */
    private static final String ONE_SHOW = TicketServerRule.ok("{\"page\":{\"pageNo\":1,\"pageSize\":10},"
            + "\"records\":[{\"productId\":\"2001\",\"name\":\"城市之光演唱会\",\"venueName\":\"体育馆\",\"minPrice\":\"380\"}]}");

    /**
     * Values keep request order, one per request, so a count taken earlier can split older
     * requests from newer ones with subList.
     */
    private List<String> sent(String name) {
        List<String> values = new ArrayList<String>();
        for (TicketServer.Request r : server.server().requestsTo("products/query")) {
            values.add(r.param(name));
        }
        return values;
    }

    @Test
    public void listsEachCategoryAndReloadsForAPickedCity() throws Exception {
        // The folder supplies the other endpoints the main screen calls; products/query is set
        // afterwards.
        server.server().putFolder(new File("stubs/ticketserver/data"));
        server.server().put("products/query", ONE_SHOW);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        TicketServerRule.settle();
        tap(main.findViewById(R.id.radio_button1));
        TicketServerRule.settle();
        // Each tab's page asks for its own category; "全部" (id 0) sends none.
        assertTrue(sent("product_category_id").containsAll(java.util.Arrays.asList("", "1", "2")));
        RadioGroup tabs = main.findViewById(R.id.rg_nav);
        // Child 0 is the all tab, so child 1 is the first real category, expected to read 演唱会.
        assertEquals("演唱会", ((android.widget.TextView) tabs.getChildAt(1)).getText().toString());
        tap(tabs.getChildAt(1));
        TicketServerRule.settle();
        assertTrue(DiscoveryViews.shown(main.findViewById(R.id.container)).contains("城市之光演唱会"));

        // The loop keeps the view of the last FragmentProductList found; if there is none,
        // category stays null and the next line throws.
        View category = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            category = f instanceof FragmentProductList ? f.getView() : category;
        }
        tap(category.findViewById(R.id.titleLeft));
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), pick.getComponent().getClassName());
        CityInfo city = new CityInfo();
        city.setCityName("上海");
        city.setSiteId(2);
        // The count is taken before the result arrives, so only requests made after the city pick
        // are checked.
        int before = server.server().requestsTo("products/query").size();
        // Result code 2 with a CityInfo under SiteSummary is what CityActivity returns in
        // CityJobTest, so this fakes a real pick of 上海 with site id 2.
        shadowOf(main).receiveResult(pick, 2, new Intent().putExtra("SiteSummary", city));
        TicketServerRule.settle();
        assertTrue(DiscoveryViews.shown(main.findViewById(R.id.container)).contains("上海"));
        List<String> sites = sent("site_id");
        // At least one new query must have been sent, and each one after the pick must carry
        // site_id 2.
        assertTrue(sites.size() > before);
        for (String site : sites.subList(before, sites.size())) {
            assertEquals("2", site);
        }

        ListView list = main.findViewById(R.id.lv);
        int row = list.getHeaderViewsCount();
        // The first data row after the headers holds the single ONE_SHOW record, whose id 2001
        // must reach ProductActivity.
        tapRow(list, row);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2001", next.getStringExtra("product_id"));
    }

    @Test
    public void aFirstPageThatFailsOffersAReloadThatListsTheShows() throws Exception {
        server.server().putFolder(new File("stubs/ticketserver/data"));
        // Every products/query answer now fails with 500, so the first page is expected to show
        // its reload control.
        server.server().put("products/query", TicketServerRule.fail(500, "系统繁忙"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        TicketServerRule.settle();
        tap(main.findViewById(R.id.radio_button1));
        TicketServerRule.settle();
        // Of the child pages, the one whose user-visible hint is set is taken as the page on
        // screen; if several are, the last one wins.
        View page = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentProductList) {
                for (Fragment p : f.getChildFragmentManager().getFragments()) {
                    page = p.getUserVisibleHint() ? p.getView() : page;
                }
            }
        }
        View reload = page.findViewById(R.id.nodata);
        assertTrue(DiscoveryViews.shown(page).contains("重新加载"));

        // The stub is switched before the tap so the retry gets the one-show page.
        server.server().put("products/query", ONE_SHOW);
        tap(reload);
        TicketServerRule.settle();
        // After a successful reload the nodata control is expected to be gone and the show listed.
        assertEquals(View.GONE, reload.getVisibility());
        assertTrue(DiscoveryViews.shown(page).contains("城市之光演唱会"));
    }
}
