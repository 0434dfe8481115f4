/*
 * The first test follows the full start. It advances the main looper past the splash and builds
 * MainActivity from the intent the splash started. It then checks the home texts, the countdown
 * and the first product row, then the shape of the index and heavy-recommend requests, and finally
 * a topic tap. The second test builds MainActivity directly with three topics and checks that a
 * topic tap still opens the linked show.
 */
package com.caltevex.ticketapp;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.fragment.MainActivity;
import com.caltevex.ticketapp.jobs.DiscoveryViews;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import ticketserver.TicketServer;

/**
 * The start job: launcher intent, splash, then the main screen with the home tab filled from the
 * server; a home link opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void launcherOpensMainScreenWithHomeDocuments() throws Exception {
        // One ad, a notice, one recommendation, two topics of which only the first links (id 12),
        // and one product; that product is the one later expected on screen.
        server.server().put("index", TicketServerRule.ok("{\"ad\":[{\"linkid\":0,\"picurl\":\"img/b1.jpg\"}],"
                + "\"notice\":{\"name\":\"剧院闭馆通知\",\"info\":\"本周闭馆\"},"
                + "\"homeRecommend\":[{\"recommendId\":7,\"recommendIconType\":1,\"recommendDesc\":\"春季芭蕾开票\"}],"
                + "\"subjectList\":[{\"img\":\"img/s1.jpg\",\"linkid\":12,\"rownum\":1},{\"img\":\"img/s2.jpg\",\"linkid\":0,\"rownum\":2}],"
                + "\"products\":[{\"productId\":\"501\",\"name\":\"测试演出甲\",\"beginDate\":\"2027.03.01\","
                + "\"finishDate\":\"2027.03.01\",\"venueName\":\"测试剧场\",\"minPrice\":\"99\",\"imgPath\":\"img/p.jpg\","
                + "\"status\":\"1\",\"publishchannel\":\"1\",\"isrobseat\":\"0\",\"isRobTicket\":\"0\",\"onlineseat\":\"0\","
                + "\"path\":\"\",\"productMarkings\":\"0\"}]}"));
        // The week's pick starts 1 day, 1 hour, 1 minute and 1 second after the server's own time (Beijing).
        server.server().put("heavyRecommend/showHeavyRecommend", "{\"result\":{\"code\":0,\"message\":\"\","
                + "\"timestamp\":\"2026-12-16 10:00:00\"},\"data\":{\"heavyRecommend\":{\"name\":\"本周重磅推荐\","
                + "\"img_url\":\"img/heavy1.jpg\",\"linkid\":0,\"isdisplaytime\":1,\"active_begindate\":1797476461000}}}");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.caltevex.ticketapp", AppStartActivity.class.getName());
        Activity start = Robolectric.buildActivity(AppStartActivity.class, launcher).setup().get();
        // Advances the looper clock 4.1 s, just past the 4 s splash, so its delayed start of the
        // next screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // Built from the very intent the splash started, so any extras it carried reach the main
        // screen.
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TicketServerRule.settle();
        List<String> texts = DiscoveryViews.shown(main.getWindow().getDecorView());
        // "全国" appears in no stub, so the app supplies it itself; the other two texts come from
        // the notice and the recommendation.
        assertTrue(texts.toString(), texts.contains("全国"));
        assertTrue(texts.toString(), texts.contains("剧院闭馆通知"));
        assertTrue(texts.toString(), texts.contains("春季芭蕾开票"));
        TextView remain = (TextView) main.findViewById(R.id.text_active_time);
        assertEquals(View.VISIBLE, remain.getVisibility());
        // The pattern accepts minute 00 or 01 and any seconds, because the looper clock moves on
        // during the splash wait and the settle, so the remaining 1 day 1 h 1 min 1 s may already
        // have dropped by a few seconds.
        assertTrue(remain.getText().toString(), remain.getText().toString().matches("1天01小时0[01]分\\d\\d秒"));
        ListView list = (ListView) main.findViewById(R.id.lvAdList);
        // Scrolls to the first row after the header views, so the product row is laid out and its
        // texts count as shown.
        list.setSelection(list.getHeaderViewsCount());
        TicketServerRule.settle();
        texts = DiscoveryViews.shown(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("测试演出甲"));
        assertTrue(texts.toString(), texts.contains("测试剧场"));
        // The price appears as minPrice "99" prefixed with ¥.
        assertTrue(texts.toString(), texts.contains("¥99"));

        TicketServer.Request index = server.server().requestsTo("index").get(0);
        assertEquals("GET", index.method);
        // The index call sends site_id and access_phone_type as query parameters on a GET, while
        // the heavy-recommend call below is a POST with access_phone_type in the body.
        assertEquals("-1", index.query.get("site_id"));
        assertEquals("android", index.query.get("access_phone_type"));
        TicketServer.Request notice = server.server().requestsTo("heavyRecommend/showHeavyRecommend").get(0);
        assertEquals("POST", notice.method);
        assertEquals("-1", notice.param("site_id"));
        assertEquals("android", notice.body.get("access_phone_type"));
        // No account is saved in this test, so the start does no silent login.
        assertTrue(server.server().requestsTo("customers/loginWithEncryptPassword").isEmpty());

        // A topic picture's link opens the show it names.
        server.server().put("index/12", TicketServerRule.ok("{\"linkinfo\":{\"linkType\":1,\"productid\":501}}"));
        // The first topic picture is the one with linkid 12; the stubbed answer with linkType 1
        // makes the app open ProductActivity with productid 501 as a string extra.
        tap(main.findViewById(R.id.img_suggest_1));
        TicketServerRule.settle();
        Intent toShow = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), toShow.getComponent().getClassName());
        assertEquals("501", toShow.getStringExtra("product_id"));
    }

    @Test
    public void aTopicPictureOfThreeOpensItsShow() throws Exception {
        server.server().put("index", TicketServerRule.ok("{\"ad\":[],\"subjectList\":[{\"img\":\"img/s1.jpg\",\"linkid\":12,\"rownum\":1},"
                + "{\"img\":\"img/s2.jpg\",\"linkid\":0,\"rownum\":2},{\"img\":\"img/s3.jpg\",\"linkid\":0,\"rownum\":3}]}"));
        server.server().put("index/12", TicketServerRule.ok("{\"linkinfo\":{\"linkType\":1,\"productid\":501}}"));
        // No intent is given, so the main screen starts without any extras.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TicketServerRule.settle();
        tap(main.findViewById(R.id.img_suggest_1));
        TicketServerRule.settle();
        assertEquals("501", shadowOf(main).getNextStartedActivity().getStringExtra("product_id"));
    }
}
