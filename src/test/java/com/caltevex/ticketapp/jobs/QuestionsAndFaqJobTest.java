/*
 * Two tests that start from the show page that PurchaseDocs.showPage builds. The first opens the
 * ask screen and checks the list request for product 1024 on page 1 and the two listed records. It
 * then checks that an empty question only raises a toast, and that a typed question is posted,
 * confirmed by a toast, and the screen then finishes. The second opens the FAQ section and then
 * its more link, and checks that FAQActivity lists the single stubbed entry. Both count rows with
 * items, which ignores header and footer views.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.caltevex.ticketapp.AskActivity;
import com.caltevex.ticketapp.FAQActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 13: from the show detail, the show's questions (read and ask one) and its FAQ. */
@RunWith(RobolectricTestRunner.class)
public class QuestionsAndFaqJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void readsTheQuestionsAndAsksOne() throws Exception {
        // Writes customer id 77 into the login preferences before any screen is built.
        PurchaseDocs.logIn();
        server.server().put("ask", PurchaseDocs.env("{\"records\":[{\"INFO\":\"几点入场？\",\"ANSWERINFO\":\"开演前一小时\",\"NAME\":\"小王\"},"
                + "{\"INFO\":\"可以带孩子吗？\",\"ANSWERINFO\":\"1.2米以上\",\"NAME\":\"小李\"}]}"));
        server.server().put("ask/add", PurchaseDocs.env("{}"));
        Activity detail = PurchaseDocs.showPage(server.server(), "{\"productId\":\"1024\"}");
        tap(detail.findViewById(R.id.rl_ask));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(AskActivity.class.getName(), intent.getComponent().getClassName());
        // The ask screen gets the id as an int extra, while FAQActivity gets it as a string extra
        // named productId.
        assertEquals(1024, intent.getIntExtra("ProductID", 0));
        Activity ask = Robolectric.buildActivity(AskActivity.class, intent).setup().get();
        TicketServerRule.settle();
        assertEquals("1024", server.server().requestsTo("ask").get(0).param("productId"));
        assertEquals("1", server.server().requestsTo("ask").get(0).param("page_no"));
        // Two rows, one for each stubbed record; items leaves header and footer views out of the
        // count.
        assertEquals(2, items((ListView) ask.findViewById(R.id.asklist)));

        tap(ask.findViewById(R.id.tv_ask));
        // With the field empty, the check happens on the device: only a toast appears, and no
        // ask/add request is sent.
        assertEquals("请输入要提问的问题", ShadowToast.getTextOfLatestToast());
        assertTrue(server.server().requestsTo("ask/add").isEmpty());

        ((EditText) ask.findViewById(R.id.txtAsk)).setText("有停车场吗？");
        tap(ask.findViewById(R.id.tv_ask));
        TicketServerRule.settle();
        assertEquals("有停车场吗？", server.server().requestsTo("ask/add").get(0).param("ask"));
        assertEquals("您的问题已经成功提交！", ShadowToast.getTextOfLatestToast());
        // After the toast confirms the question, the ask screen finishes itself.
        assertTrue(ask.isFinishing());
    }

    @Test
    public void showsTheFaq() throws Exception {
        server.server().put("system/faqData/2_1024", PurchaseDocs.env("{\"faqList\":[{\"question\":\"能退票吗\",\"answer\":\"不能\"}]}"));
        Activity detail = PurchaseDocs.showPage(server.server(), "{\"productId\":\"1024\"}");
        tap(detail.findViewById(R.id.linear_FAQ));
        // Waits past the 500 ms double-click guard, so the second tap on the same screen is not
        // dropped.
        PurchaseDocs.pause();
        tap(detail.findViewById(R.id.rl_more_ask));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(FAQActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1024", intent.getStringExtra("productId"));
        Activity faq = Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
        TicketServerRule.settle();
        // One row, from the single faqList entry in the system/faqData/2_1024 answer.
        assertEquals(1, items((ListView) faq.findViewById(R.id.listview)));
    }

    /**
     * Returns 0 when no adapter is set. Otherwise it subtracts header and footer views from the
     * adapter count; for example, a count of 3 with one header gives 2.
     */
    private static int items(ListView list) {
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
