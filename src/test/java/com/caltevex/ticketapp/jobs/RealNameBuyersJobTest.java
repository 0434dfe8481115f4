/*
 * Opens IdCardActivity with the order intent for two tickets, a real-name note and
 * maskPasswordInfos. The calculate answer supplies the message and a count of two IDs, which gives
 * two entry rows. The test checks the card-picker intent and that cancelling the picker keeps
 * typed text. Three bad entries are each rejected by a toast. Two identical IDs give a duplicate
 * toast and no server check. Two distinct IDs, even after a double tap, send exactly two
 * validateIdCard requests and then start SubmitOrderNewActivity with the real-name flag, the names
 * and the mask-password data.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caltevex.ticketapp.CardIDListActivity;
import com.caltevex.ticketapp.IdCardActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SubmitOrderNewActivity;
import com.caltevex.ticketapp.TicketServerRule;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 17: a real-name show asks for one ID per ticket, checks each with the server, then goes to the order. */
@RunWith(RobolectricTestRunner.class)
public class RealNameBuyersJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void checksTheBuyersIdsThenGoesOnToTheOrder() throws Exception {
        PurchaseDocs.logIn();
        // needIdCardNum 2 sets the number of rows checked below, and allowCardType 10 is the
        // card-type prefix in each idCards parameter.
        server.server().put("orders/caculate", PurchaseDocs.env("{\"paperworktitle\":\"每张票需一位观演人身份证\",\"needIdCardNum\":2,\"allowCardType\":\"10\"}"));
        server.server().put("orders/validateIdCard", PurchaseDocs.env("{}"));
        Intent intent = PurchaseDocs.orderIntent().putExtra("OrderNums", 2).putExtra("ShiMingInfo", "实名购票")
                .putExtra("maskPasswordInfos", "[{\"maskpassword\":\"8888\"}]");
        // The order intent targets SubmitOrderNewActivity; this keeps its extras but points it at
        // IdCardActivity in the same package.
        intent.setClassName(intent.getComponent().getPackageName(), IdCardActivity.class.getName());
        Activity ids = Robolectric.buildActivity(IdCardActivity.class, intent).setup().get();
        TicketServerRule.settle();
        assertEquals("每张票需一位观演人身份证", ((TextView) ids.findViewById(R.id.tv_message)).getText().toString());
        ViewGroup rows = (ViewGroup) ids.findViewById(R.id.ll_id);
        assertEquals(2, rows.getChildCount());
        tap(ids.findViewById(R.id.ll_add_card));
        Intent pick = shadowOf(ids).getNextStartedActivity();
        assertEquals(CardIDListActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is told how many cards are needed, taken from needIdCardNum.
        assertEquals(2, pick.getIntExtra("needCardNum", 0));
        assertTrue(pick.getBooleanExtra("AddCard", false));
        // Leaving the picker without a choice keeps what was typed.
        fill(rows.getChildAt(0), "张三", "110105194912310");
        // Delivers a cancelled result with no data to the ID screen, as if the picker had been
        // left without a choice.
        shadowOf(ids).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals("张三", ((EditText) rows.getChildAt(0).findViewById(R.id.text_name)).getText().toString());

        // Each case is a name, an ID and the toast expected for row 0. All are rejected before any
        // request is sent, which is why the validateIdCard list is still empty further down.
        String[][] rejected = {
                { "张三!", "110105194912310", "您输入的第1个姓名包含非法字符" },
                { "Tom", "110105194912310", "您输入的第1个姓名应该输入中文名称" },
                { "张三", "110105194912310021", "您输入的第1个身份证格式输入错误" },
        };
        for (String[] c : rejected) {
            fill(rows.getChildAt(0), c[0], c[1]);
            tap(ids.findViewById(R.id.bt_next));
            // The name and ID form the failure message, so a failing case can be told apart.
            assertEquals(c[0] + " " + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        fill(rows.getChildAt(0), "张三", "110105194912310");
        fill(rows.getChildAt(1), "李四", "110105194912310");
        tap(ids.findViewById(R.id.bt_next));
        // Both rows hold the same ID, so the duplicate check runs first and no validateIdCard
        // request goes out.
        assertEquals("身份证号有重复 请检查!", ShadowToast.getTextOfLatestToast());
        assertTrue(server.server().requestsTo("orders/validateIdCard").isEmpty());

        fill(rows.getChildAt(1), "李四", "110105195001010");
        tap(ids.findViewById(R.id.bt_next));
        // A second tap while the checks are out sends nothing more.
        tap(ids.findViewById(R.id.bt_next));
        TicketServerRule.settle();
        // One check per ticket, even though bt_next was tapped twice.
        assertEquals(2, server.server().requestsTo("orders/validateIdCard").size());
        // Both checks go out at once, so the server may get them in either order.
        Set<String> checked = new HashSet<String>();
        for (ticketserver.TicketServer.Request sent : server.server().requestsTo("orders/validateIdCard")) {
            checked.add(sent.param("idCards"));
        }
        // Each idCards value is the card type, a caret, then the ID, for example
        // 10^110105195001010.
        assertEquals(new HashSet<String>(Arrays.asList("10^110105194912310", "10^110105195001010")), checked);
        Intent order = shadowOf(ids).getNextStartedActivity();
        assertEquals(SubmitOrderNewActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("ShiMing", false));
        // trueNames carries the checked buyers, so the second row's ID appears in it.
        assertTrue(order.getStringExtra("trueNames").contains("110105195001010"));
        assertEquals("[{\"maskpassword\":\"8888\"}]", order.getStringExtra("maskPasswordInfos"));
    }

    /**
     * Fills one row: text_name takes the name and text takes the ID number.
     */
    private static void fill(View row, String name, String id) {
        ((EditText) row.findViewById(R.id.text_name)).setText(name);
        ((EditText) row.findViewById(R.id.text)).setText(id);
    }
}
