/*
 * Drives a palace ticket booking end to end under Robolectric, through five screens: intro,
 * session, tourist info, extras and order submit. Each screen is built from the intent the
 * previous one recorded as started, so the extras it carries flow forward unchanged.
 * TicketServerRule serves canned JSON for each endpoint; a response must be put before the screen
 * or tap that requests it, and TicketServerRule.settle() runs after each such step so the reply
 * has arrived before the asserts. Ticket stock is checked twice: the day's count on the session
 * page and the live inventory at submit.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.row;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.model.OrderInfo2;
import com.caltevex.ticketapp.model.Tourist;
import com.caltevex.ticketapp.palace.PalaceActivity;
import com.caltevex.ticketapp.palace.PalaceExtraActivity;
import com.caltevex.ticketapp.palace.PalaceOrderSubmitActivity;
import com.caltevex.ticketapp.palace.PalaceSessionActivity;
import com.caltevex.ticketapp.palace.PalaceTouristInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 39: pick an afternoon palace session, add tourists and both halls, then submit the order
 * against the day's stock with each ticket at its own price.
 */
@RunWith(RobolectricTestRunner.class)
public class PalaceBookingJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void sessionThenOrder() throws Exception {
        // commit() writes synchronously, so the customer ID is stored before the first screen is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_login_info", 0).edit().putInt("user_customID", 5).commit();
        // setup() runs the create, start and resume steps, so views exist and click handlers are
        // bound before the tap.
        PalaceActivity intro = Robolectric.buildActivity(PalaceActivity.class).setup().get();
        tap(intro.findViewById(R.id.btn_palace_introduce_order));
        // The session screen below must be built from this intent, not a fresh one, to carry what
        // the intro put in it.
        Intent toSession = shadowOf(intro).getNextStartedActivity();
        assertEquals(PalaceSessionActivity.class.getName(), toSession.getComponent().getClassName());

        // Template with three %d slots: day of month, ticket count num and status. The price list
        // has one adult ticket at 60 and two halls, each with a group_type 1 price (10 and 12) and
        // a group_type 2 price (5 and 6); the group_type 2 values come back later as the half_
        // extras.
        String day = "{\"date\":\"2026-12-%d\",\"num\":%d,\"status\":%d,"
                + "\"price\":[{\"id\":11,\"name\":\"成人票\",\"price\":60,\"venues_type\":1},"
                + "{\"id\":21,\"name\":\"珍宝馆\",\"price\":10,\"venues_type\":2,\"group_type\":1},"
                + "{\"id\":22,\"name\":\"珍宝馆\",\"price\":5,\"venues_type\":2,\"group_type\":2},"
                + "{\"id\":31,\"name\":\"钟表馆\",\"price\":12,\"venues_type\":4,\"group_type\":1},"
                + "{\"id\":32,\"name\":\"钟表馆\",\"price\":6,\"venues_type\":4,\"group_type\":2}]}";
        // The morning list has one day with 80 tickets; the afternoon list has two days, the first
        // with 0 tickets and the second with 40, so both the empty-day refusal and a valid pick
        // can be exercised.
        server.server().put("imperialPalace/priceMessage", TicketServerRule.ok("{\"am\":[" + String.format(day, 20, 80, 0) + "],\"pm\":["
                + String.format(day, 20, 0, 0) + "," + String.format(day, 21, 40, 0) + "]}"));
        PalaceSessionActivity session = Robolectric.buildActivity(PalaceSessionActivity.class, toSession).setup().get();
        // Settling delivers the priceMessage reply that fills the day grid.
        TicketServerRule.settle();
        tap(session.findViewById(R.id.rl_palacesession_pm_layout));
        GridView days = (GridView) session.findViewById(R.id.gridview_palace_session);
        assertEquals(2, days.getAdapter().getCount());
        // Index 1 is the second afternoon day; switching tabs next must drop this pick.
        tapRow(days, 1);
        tap(session.findViewById(R.id.rl_palacesession_am_layout));
        assertEquals(1, days.getAdapter().getCount());
        // A day picked in the other tab gives way to the first day of this one.
        tap(session.findViewById(R.id.tv_palacesession_nextstep));
        // The chosen day travels as an OrderInfo2 in the "obj" extra.
        assertEquals("2026-12-20", ((OrderInfo2) shadowOf(session).getNextStartedActivity().getSerializableExtra("obj")).getDate());
        assertEquals(View.VISIBLE, session.findViewById(R.id.img_am).getVisibility());
        assertEquals(View.GONE, session.findViewById(R.id.img_pm).getVisibility());
        tap(session.findViewById(R.id.rl_palacesession_pm_layout));
        tapRow(days, 0);
        tap(session.findViewById(R.id.tv_palacesession_nextstep));
        // The first afternoon day has num 0, so next step only shows this toast and starts no
        // screen.
        assertEquals("当天的票数为0张不支持购票", ShadowToast.getTextOfLatestToast());
        // The second afternoon day has 40 tickets, so this time the flow moves on.
        tapRow(days, 1);
        tap(session.findViewById(R.id.tv_palacesession_nextstep));
        Intent toTourists = shadowOf(session).getNextStartedActivity();
        assertEquals(PalaceTouristInfoActivity.class.getName(), toTourists.getComponent().getClassName());
        assertEquals("2026-12-21", ((OrderInfo2) toTourists.getSerializableExtra("obj")).getDate());
        // isPm tells the tourist screen which session was chosen; it defaults to false when
        // absent.
        assertTrue(toTourists.getBooleanExtra("isPm", false));
        // Registered before the tourist screen is built because the screen asks for it while
        // starting.
        server.server().put("imperialPalace/provingTwoMuseumsIsOpen", TicketServerRule.ok("{\"openStatus\":true}"));
        PalaceTouristInfoActivity info = Robolectric.buildActivity(PalaceTouristInfoActivity.class, toTourists).setup().get();
        TicketServerRule.settle();
        ListView groups = (ListView) info.findViewById(R.id.lv_palace_head);
        // Adding adults to the first group row starts a screen for result; its request intent is
        // reused below.
        tap(row(groups, 0).findViewById(R.id.lLayout_adult_add));
        ArrayList<Tourist> tourists = new ArrayList<Tourist>();
        // Two adults with ID type 1; the same list later decides the person count of 2.
        for (String[] person : new String[][] {{"张三", "11010119900101001X"}, {"李四", "110101199002020028"}}) {
            Tourist t = new Tourist();
            t.setName(person[0]);
            t.setID(person[1]);
            t.setIdType(1);
            tourists.add(t);
        }
        // receiveResult matches the recorded request intent and hands back result code 1 with the
        // tourists under "listobj".
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, 1, new Intent().putExtra("listobj", tourists));
        ((EditText) info.findViewById(R.id.edit_palace_info_phone)).setText("13800138000");
        tap(info.findViewById(R.id.tv_palace_tourist_ok));
        tap(info.findViewById(R.id.tv_palace_extra_need));
        Intent toExtra = shadowOf(info).getNextStartedActivity();
        assertEquals(PalaceExtraActivity.class.getName(), toExtra.getComponent().getClassName());

        PalaceExtraActivity extra = Robolectric.buildActivity(PalaceExtraActivity.class, toExtra).setup().get();
        tap(extra.findViewById(R.id.img_select_all));
        tap(extra.findViewById(R.id.tv_now_order));
        Intent toSubmit = shadowOf(extra).getNextStartedActivity();
        assertEquals(5, toSubmit.getIntExtra("half_treasurePrice", 0));
        assertEquals(6, toSubmit.getIntExtra("half_clockPrice", 0));
        // Select-all puts both extras of both adults in the total.
        assertEquals(44, toSubmit.getIntExtra("priceSum", 0));
        PalaceOrderSubmitActivity submit = Robolectric.buildActivity(PalaceOrderSubmitActivity.class, toSubmit).setup().get();
        ListView prices = (ListView) submit.findViewById(R.id.lv_palace_order_price);
        View adults = row(prices, 0);
        // The first price row groups the adult tickets: count x2 at a unit price of ￥60.
        assertEquals("x2", ((TextView) adults.findViewById(R.id.tv_palace_ticket_count)).getText().toString());
        assertEquals("￥60", ((TextView) adults.findViewById(R.id.tv_palace_ticket_price)).getText().toString());
        // Afternoon stock of 1 is below the 2 people, so submitting must stop before any addOrders
        // call.
        server.server().put("imperialPalace/numMessage", TicketServerRule.ok("{\"date\":\"2026-12-21\",\"inventory_am\":9,\"inventory_pm\":1}"));
        tap(submit.findViewById(R.id.tv_palace_submit_order));
        TicketServerRule.settle();
        assertEquals("当前只有1张票，不能购买2张", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.server().requestsTo("imperialPalace/addOrders").size());

        // Stock raised to 5, enough for 2, so the second submit goes through.
        server.server().put("imperialPalace/numMessage", TicketServerRule.ok("{\"date\":\"2026-12-21\",\"inventory_am\":9,\"inventory_pm\":5}"));
        // editPhone is tapped before the phone field is changed; the new number must then reach
        // the order.
        tap(submit.findViewById(R.id.editPhone));
        ((EditText) submit.findViewById(R.id.tv_palace_order_phone)).setText("13900139000");
        tap(submit.findViewById(R.id.tv_palace_submit_order));
        TicketServerRule.settle();
        // gongOrder is the whole order sent as one JSON string parameter.
        String gongOrder = server.server().requestsTo("imperialPalace/addOrders").get(0).param("gongOrder");
        // apType 2 matches the afternoon session picked; the message argument prints the full
        // order if this fails.
        assertTrue(gongOrder, gongOrder.contains("\"apType\":2") && gongOrder.contains("\"personNum\":2") && gongOrder.contains("张三") && gongOrder.contains("13900139000"));
        // Lines sharing a priceTypeName overwrite each other here, so the map holds the last price
        // per name; the asserts need that to be the full 10 and 12, not the half 5 and 6.
        Map<String, Integer> priceOf = new HashMap<String, Integer>();
        for (Object line : JSON.parseObject(gongOrder).getJSONArray("details")) {
            priceOf.put(((JSONObject) line).getString("priceTypeName"), ((JSONObject) line).getInteger("price"));
        }
        assertEquals(Integer.valueOf(10), priceOf.get("珍宝馆"));
        assertEquals(Integer.valueOf(12), priceOf.get("钟表馆"));
        assertEquals(Integer.valueOf(60), priceOf.get("成人票"));
    }
}
