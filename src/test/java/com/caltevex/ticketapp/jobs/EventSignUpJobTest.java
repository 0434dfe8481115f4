/*
 * Covers the sign-up form and the list of the user's sign-ups with canned replies. The form first
 * asks the server which fields the event needs, here name and phone, then refuses to send until
 * each is filled, showing one toast per missing field, name before phone. The list test checks two
 * rows whose showStatus differ. The paging test cuts the network to check that a load-more and a
 * pull both end at once, then reconnects and loads a second page.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.row;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.MyRegistrationActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.WritteInformationActivity;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 47: the apply form asks for the fields the event needs and sends them once filled; my sign-ups list their results. */
@RunWith(RobolectricTestRunner.class)
public class EventSignUpJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void fillAndSubmitApplyForm() throws Exception {
        // neddSetting is spelled as the screen reads it; needName and needPhone set to 1 make both
        // fields required.
        server.server().put("apply/toSubmit/A9", TicketServerRule.ok("{\"neddSetting\":{\"needName\":1,\"needPhone\":1}}"));
        server.server().put("apply/submit/A9", TicketServerRule.ok("{\"status\":\"success\"}"));
        // The event id A9 appears in both request paths, so the form's load and its submit each
        // find their reply.
        Intent fromEvent = new Intent(RuntimeEnvironment.getApplication(), WritteInformationActivity.class)
                .putExtra("activityId", "A9").putExtra("activityName", "新年音乐会见面会").putExtra("activityIcon", "img/a9.jpg");
        WritteInformationActivity form = Robolectric.buildActivity(WritteInformationActivity.class, fromEvent).setup().get();
        TicketServerRule.settle();
        tap(form.findViewById(R.id.tv_commit));
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_infom_name)).setText("王芳");
        tap(form.findViewById(R.id.tv_commit));
        assertEquals("请填写您的手机号", ShadowToast.getTextOfLatestToast());
        // After the two refused taps no submit request has been recorded.
        assertEquals(0, server.server().requestsTo("apply/submit/A9").size());

        ((EditText) form.findViewById(R.id.et_phone)).setText("13800138000");
        tap(form.findViewById(R.id.tv_commit));
        TicketServerRule.settle();
        assertEquals("王芳", server.server().requestsTo("apply/submit/A9").get(0).param("customerName"));
        assertEquals("13800138000", server.server().requestsTo("apply/submit/A9").get(0).param("phoneNumber"));
        // After the send the commit button is disabled.
        assertFalse(form.findViewById(R.id.tv_commit).isEnabled());
    }

    @Test
    public void myRegistrationsShowEachResult() throws Exception {
        server.server().put("apply/myApplyList/", TicketServerRule.ok("{\"resultList\":["
                + "{\"activityId\":3,\"listImage\":\"img/r3.jpg\",\"showStatus\":1},{\"activityId\":4,\"listImage\":\"img/r4.jpg\",\"showStatus\":0}]}"));
        MyRegistrationActivity mine = Robolectric.buildActivity(MyRegistrationActivity.class).setup().get();
        TicketServerRule.settle();
        ListView list = (ListView) mine.findViewById(R.id.registListView);
        // The header count is the first data position; showStatus 1 gives the winning text, and
        // the next row, with showStatus 0, has its ll_item hidden.
        View won = row(list, list.getHeaderViewsCount());
        assertEquals("中啦！中啦！！中啦！！！", ((TextView) won.findViewById(R.id.tvStatus)).getText().toString());
        assertEquals(View.GONE, row(list, list.getHeaderViewsCount() + 1).findViewById(R.id.ll_item).getVisibility());
    }

    @Test
    public void pullsOfflineEndAndTheNextPageAddsToTheRows() throws Exception {
        // Two records per reply; the same reply answers the later page request too, so two pages
        // give four rows.
        server.server().put("apply/myApplyList/", TicketServerRule.ok("{\"resultList\":[{\"activityId\":3,\"showStatus\":1},{\"activityId\":4,\"showStatus\":0}]}"));
        MyRegistrationActivity mine = Robolectric.buildActivity(MyRegistrationActivity.class).setup().get();
        TicketServerRule.settle();
        PullRefreshAndLoadMoreListView list = (PullRefreshAndLoadMoreListView) mine.findViewById(R.id.registListView);
        // With every network down, loadMoreEnds and pullEnds each mark the list busy and fire its
        // listener; both must come back not busy, as the screen gets no reply offline.
        DiscoveryViews.network(NetworkInfo.State.DISCONNECTED);
        assertTrue(DiscoveryViews.loadMoreEnds(list));
        assertTrue(DiscoveryViews.pullEnds(list));
        DiscoveryViews.network(NetworkInfo.State.CONNECTED);
        // Back online, loadMore sends a second request; page_no 2 on it shows the page count moved
        // on from the first load.
        DiscoveryViews.loadMore(list);
        TicketServerRule.settle();
        assertEquals("2", server.server().requestsTo("apply/myApplyList/").get(1).param("page_no"));
        // Adapter count minus header and footer rows leaves the data rows: 2 from each page, 4 in
        // all.
        assertEquals(4, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
