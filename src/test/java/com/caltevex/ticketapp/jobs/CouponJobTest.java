/*
 * Checks the coupon screen against a stubbed payment/cashcouponLists endpoint. Opened with no
 * extras, it asks for status 1 and fills each row from the record's fields; the second and third
 * tabs ask for statuses 2 and 3, an empty answer shows the note and hides the list, and expired
 * rows carry their mask. The stub is replaced before each tab tap, so each tab's answer is known.
 * Opened with a prouctId extra, the screen's lv_coupon_used_able list is checked offline instead.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.row;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.CouponActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.widget.PullToRefreshListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 27: my coupons, by tab, and going to use one. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobTest {

    /**
     * Every request in these tests goes to this one path; the status parameter tells the tabs
     * apart.
     */
    private static final String PATH = "payment/cashcouponLists";

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void showsCouponsByTabAndGoesToUseOne() throws Exception {
        // parvalue 50 is expected as "￥50" and lowest 300 as "满300元可用"; cashType 1 is expected
        // back in the result intent after the use tap.
        server.server().put(PATH, TicketServerRule.ok("{\"records\":[{\"cashcouponname\":\"Winter 50\",\"parvalue\":50,"
                + "\"lowest\":300,\"usescope\":\"全场\",\"cashType\":1,\"enddate\":1800000000000}]}"));
        // FragmentMy opens the screen with no extras.
        Activity activity = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup().get();
        TicketServerRule.settle();
        // Opening with no extras asks for status 1, the usable tab.
        assertEquals("1", server.server().requestsTo(PATH).get(0).param("status"));

        ListView list = (ListView) activity.findViewById(R.id.lv_coupon);
        assertEquals(View.VISIBLE, list.getVisibility());
        int first = list.getHeaderViewsCount();
        View row = row(list, first);
        assertEquals("￥50", text(row, R.id.tv_coupon_price));
        assertEquals("Winter 50", text(row, R.id.tv_coupon_name));
        assertEquals("满300元可用", text(row, R.id.tv_instructions_message));
        assertEquals("适用范围：全场", text(row, R.id.tv_scope_message));
        assertEquals(View.VISIBLE, row.findViewById(R.id.img_qushiyong).getVisibility());

        // Tapping use finishes the screen with RESULT_OK and hands back the record's cashType.
        tap(row.findViewById(R.id.tv_shiyong));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("cashType", 0));
    }

    @Test
    public void usedTabWithNoneShowsTheEmptyNote() throws Exception {
        // This record has no lowest or cashType field; only the empty note's visibility is checked
        // against it.
        server.server().put(PATH, TicketServerRule.ok("{\"records\":[{\"cashcouponname\":\"Winter 50\",\"parvalue\":50,"
                + "\"usescope\":\"全场\",\"enddate\":1800000000000}]}"));
        Activity activity = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup().get();
        TicketServerRule.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.nodata).getVisibility());
        // The empty answer is set before the tab tap, so the used tab gets no records.
        server.server().put(PATH, TicketServerRule.ok("{\"records\":[]}"));
        tap(activity.findViewById(R.id.coupon_tab02));
        TicketServerRule.settle();
        // The last recorded request is the one the tab tap sent; it must carry status 2.
        assertEquals("2", server.server().requestsTo(PATH).get(server.server().requestsTo(PATH).size() - 1).param("status"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nodata).getVisibility());
        assertEquals("暂无优惠券", ((TextView) activity.findViewById(R.id.txtNotData)).getText().toString());
        // With no records the list is hidden and the note shown, the reverse of the first tab.
        assertEquals(View.GONE, activity.findViewById(R.id.lv_coupon).getVisibility());

        // Expired coupons carry the expired mask and no use button; back on the usable tab the button returns.
        server.server().put(PATH, TicketServerRule.ok("{\"records\":[{\"cashcouponname\":\"Winter 50\",\"parvalue\":50,"
                + "\"usescope\":\"全场\",\"enddate\":1800000000000}]}"));
        // The same ListView is reused across tabs, so one reference serves the checks below.
        ListView list = (ListView) activity.findViewById(R.id.lv_coupon);
        tap(activity.findViewById(R.id.coupon_tab03));
        TicketServerRule.settle();
        assertEquals("3", server.server().requestsTo(PATH).get(server.server().requestsTo(PATH).size() - 1).param("status"));
        View expired = row(list, list.getHeaderViewsCount());
        assertEquals(View.VISIBLE, expired.findViewById(R.id.img_guoqi).getVisibility());
        // Expired rows show img_guoqi and hide the go-use image.
        assertEquals(View.GONE, expired.findViewById(R.id.img_qushiyong).getVisibility());
        tap(activity.findViewById(R.id.coupon_tab01));
        TicketServerRule.settle();
        // Back on the first tab the status returns to 1 and the use button is shown again.
        assertEquals("1", server.server().requestsTo(PATH).get(server.server().requestsTo(PATH).size() - 1).param("status"));
        assertTrue(row(list, list.getHeaderViewsCount()).findViewById(R.id.tv_shiyong).isShown());
        // Offline, a pull or load-more ends at once.
        DiscoveryViews.network(NetworkInfo.State.DISCONNECTED);
        // lv_coupon is a PullToRefreshListView, so both pull and load-more can be ended.
        assertTrue(DiscoveryViews.pullEnds((PullToRefreshListView) list));
        assertTrue(DiscoveryViews.loadMoreEnds(list));
    }

    @Test
    public void couponsToChooseEndLoadMoreOffline() throws Exception {
        // The network is off before the activity is built, so this selection screen starts
        // offline.
        DiscoveryViews.network(NetworkInfo.State.DISCONNECTED);
        Activity select = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class).putExtra("prouctId", 1024)).setup().get();
        // With the prouctId extra the test reads lv_coupon_used_able rather than lv_coupon.
        assertTrue(DiscoveryViews.loadMoreEnds((ListView) select.findViewById(R.id.lv_coupon_used_able)));
    }
}
