package com.caltevex.ticketapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.caltevex.ticketapp.GATRegistActivity;
import com.caltevex.ticketapp.IdCardActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.RegistActivity;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.config.ApiVersion;

import org.junit.Rule;
import ticketserver.TicketServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;


/** Names, id-card numbers and phone numbers as the order and registration screens check them. */
@RunWith(RobolectricTestRunner.class)
public class InputValidationTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /** The real-name step of a purchase: each rejected entry names its rule, a good card goes to the server. */
    @Test
    public void idCardStepRejectsBadNamesAndNumbers() throws Exception {
        server.server().put("orders/caculate", TicketServerRule.ok(
                "{\"needIdCardNum\":1,\"allowCardType\":\"10\",\"paperworktitle\":\"需要验证身份证\"}"));
        Intent intent = new Intent().putExtra("ProuctId", 7).putExtra("ProuctPlayId", 70)
                .putExtra("OrderNums", 1).putExtra("Insured", 0).putExtra("buyType", 0)
                .putExtra("ShiMingInfo", "实名制购票")
                .putExtra("enum_version", ApiVersion.VersionType.NORMALVERSION);
        IdCardActivity activity = Robolectric.buildActivity(IdCardActivity.class, intent).setup().get();
        TicketServerRule.settle();
        LinearLayout rows = (LinearLayout) activity.findViewById(R.id.ll_id);
        assertEquals(1, rows.getChildCount());
        EditText name = (EditText) rows.getChildAt(0).findViewById(R.id.text_name);
        EditText number = (EditText) rows.getChildAt(0).findViewById(R.id.text);

        String[][] rejected = {
                { "张三!", "11010519491231002X", "您输入的第1个姓名包含非法字符" },
                { "Tom", "11010519491231002X", "您输入的第1个姓名应该输入中文名称" },
                { "张三", "110105194912310021", "您输入的第1个身份证格式输入错误" },
                { "张三", "1101051949123100", "您输入的第1个身份证格式输入错误" },
        };
        for (String[] c : rejected) {
            name.setText(c[0]);
            number.setText(c[1]);
            activity.findViewById(R.id.bt_next).performClick();
            assertEquals(c[0] + " " + c[1], c[2], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(server.server().requestsTo("orders/validateIdCard").isEmpty());

        name.setText("张三");
        number.setText("11010519491231002x");
        activity.findViewById(R.id.bt_next).performClick();
        TicketServerRule.settle();
        assertEquals("10^11010519491231002x",
                server.server().requestsTo("orders/validateIdCard").get(0).param("idCards"));
    }

    /** Registration: a mainland number must be a real mobile number; a Hong Kong number moves to the GAT form. */
    @Test
    public void registrationChecksThePhoneNumber() throws Exception {
        RegistActivity activity = Robolectric.buildActivity(RegistActivity.class,
                new Intent().putExtra("Action", 1)).setup().get();
        EditText mobile = (EditText) activity.findViewById(R.id.txtMobileNo);

        mobile.setText("12345678901");
        activity.findViewById(R.id.tv_time).performClick();
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());

        mobile.setText("13812345678");
        activity.findViewById(R.id.tv_time).performClick();
        TicketServerRule.settle();
        assertEquals("13812345678", server.server().requestsTo("customers/preRegister").get(0).param("mobileNo"));

        mobile.setText("85291234567");
        activity.findViewById(R.id.tv_time).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GATRegistActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("85291234567", next.getStringExtra("phone"));
        assertEquals(1, server.server().requestsTo("customers/preRegister").size());
    }

    /** A Hong Kong, Macau or Taiwan number registers with an e-mail address, which must be well formed. */
    @Test
    public void gatRegistrationChecksTheEmail() throws Exception {
        GATRegistActivity activity = Robolectric.buildActivity(GATRegistActivity.class,
                new Intent().putExtra("phone", "85291234567")).setup().get();
        EditText email = (EditText) activity.findViewById(R.id.edit_gat_email);
        EditText code = (EditText) activity.findViewById(R.id.edit_gat_code);
        String[] rejected = { "abc@", "abc.mail.hk", "a b@mail.hk", "abc@mail" };
        for (String bad : rejected) {
            email.setText(bad);
            ShadowToast.reset();
            Thread.sleep(600);
            activity.findViewById(R.id.tv_gat_email_next).performClick();
            assertEquals(bad, "邮箱格式不正确，请核对", ShadowToast.getTextOfLatestToast());
        }
        email.setText("chan.tai-man@mail.com.hk");
        code.setText(((TextView) activity.findViewById(R.id.tv_gat_code)).getText().toString().replaceAll(" ", ""));
        Thread.sleep(600);
        activity.findViewById(R.id.tv_gat_email_next).performClick();
        TicketServerRule.settle();
        TicketServer.Request sent = server.server().getRequests().get(0);
        assertEquals("chan.tai-man@mail.com.hk", sent.param("email"));
        assertEquals("85291234567", sent.param("phone"));
    }
}
