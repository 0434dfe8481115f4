package com.caltevex.ticketapp.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.model.OrderInfo2;
import com.caltevex.ticketapp.model.OrderItem;
import com.caltevex.ticketapp.model.Tourist;
import com.caltevex.ticketapp.palace.PalaceActivity;
import com.caltevex.ticketapp.palace.PalaceOrderSubmitActivity;
import com.caltevex.ticketapp.palace.PalaceSessionActivity;
import com.caltevex.ticketapp.palace.PalaceTouristInfoActivity;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 39: pick an afternoon palace session, then submit the tourists' order against the day's stock. */
@RunWith(RobolectricTestRunner.class)
public class PalaceBookingJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void sessionThenOrder() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("user_login_info", 0).edit().putInt("user_customID", 5).commit();
        PalaceActivity intro = Robolectric.buildActivity(PalaceActivity.class).setup().get();
        intro.findViewById(R.id.btn_palace_introduce_order).performClick();
        Intent toSession = shadowOf(intro).getNextStartedActivity();
        assertEquals(PalaceSessionActivity.class.getName(), toSession.getComponent().getClassName());

        String day = "{\"date\":\"2026-12-%d\",\"num\":%d,\"status\":%d,"
                + "\"price\":[{\"id\":11,\"name\":\"成人票\",\"price\":60,\"venues_type\":1}]}";
        server.server().put("imperialPalace/priceMessage", TicketServerRule.ok("{\"am\":[" + String.format(day, 20, 80, 0) + "],\"pm\":["
                + String.format(day, 20, 0, 0) + "," + String.format(day, 21, 40, 0) + "]}"));
        PalaceSessionActivity session = Robolectric.buildActivity(PalaceSessionActivity.class, toSession).setup().get();
        TicketServerRule.settle();
        session.findViewById(R.id.rl_palacesession_pm_layout).performClick();
        GridView days = (GridView) session.findViewById(R.id.gridview_palace_session);
        assertEquals(2, days.getAdapter().getCount());
        days.performItemClick(null, 0, 0);
        session.findViewById(R.id.tv_palacesession_nextstep).performClick();
        assertEquals("当天的票数为0张不支持购票", ShadowToast.getTextOfLatestToast());
        days.performItemClick(null, 1, 1);
        session.findViewById(R.id.tv_palacesession_nextstep).performClick();
        Intent toTourists = shadowOf(session).getNextStartedActivity();
        assertEquals(PalaceTouristInfoActivity.class.getName(), toTourists.getComponent().getClassName());
        assertEquals("2026-12-21", ((OrderInfo2) toTourists.getSerializableExtra("obj")).getDate());
        assertTrue(toTourists.getBooleanExtra("isPm", false));
        Robolectric.buildActivity(PalaceTouristInfoActivity.class, toTourists).setup();

        ArrayList<Tourist> tourists = new ArrayList<Tourist>();
        for (String name : new String[] {"张三", "李四"}) {
            Tourist t = new Tourist();
            t.setName(name);
            t.setID("11010119900101001X");
            t.setPrice(60);
            t.setTicketId(11);
            t.setTicketType("成人票");
            tourists.add(t);
        }
        ArrayList<OrderItem> orders = new ArrayList<OrderItem>();
        Intent toSubmit = new Intent(RuntimeEnvironment.getApplication(), PalaceOrderSubmitActivity.class)
                .putExtra("userList", tourists).putExtra("orderList", orders).putExtra("treasurePrice", 10).putExtra("clockPrice", 10)
                .putExtra("date", "2026-12-21").putExtra("isPm", true).putExtra("phone", "13800138000").putExtra("groupType", 0);
        PalaceOrderSubmitActivity submit = Robolectric.buildActivity(PalaceOrderSubmitActivity.class, toSubmit).setup().get();
        server.server().put("imperialPalace/numMessage", TicketServerRule.ok("{\"date\":\"2026-12-21\",\"inventory_am\":9,\"inventory_pm\":1}"));
        submit.findViewById(R.id.tv_palace_submit_order).performClick();
        TicketServerRule.settle();
        assertEquals("当前只有1张票，不能购买2张", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.server().requestsTo("imperialPalace/addOrders").size());

        server.server().put("imperialPalace/numMessage", TicketServerRule.ok("{\"date\":\"2026-12-21\",\"inventory_am\":9,\"inventory_pm\":5}"));
        submit.findViewById(R.id.tv_palace_submit_order).performClick();
        TicketServerRule.settle();
        String gongOrder = server.server().requestsTo("imperialPalace/addOrders").get(0).param("gongOrder");
        assertTrue(gongOrder, gongOrder.contains("\"apType\":2") && gongOrder.contains("\"personNum\":2") && gongOrder.contains("张三"));
    }
}
