/*
 * Drives a show page whose pre-pay has not started through two flows against a stubbed ticket
 * server. The first is the reminder page, which posts an SMS subscription for a phone number. The
 * second is the registration page, which posts a wished price, city and count. Each flow stubs its
 * server path first, taps the detail page to get the intent it starts, and builds the next
 * activity from that intent. Request parameters are read only after TicketServerRule.settle(). The
 * same detail activity serves both flows, so its queue of started activities is read twice, in
 * order.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.caltevex.ticketapp.ProductRemindActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.UndeterminedRegisteActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 50: from a show whose pre-pay has not begun, an SMS reminder for its sale, and an intent registration ("代订登记"). */
@RunWith(RobolectricTestRunner.class)
public class SaleReminderJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    @Test
    public void smsReminderAndIntentRegistration() throws Exception {
        server.server().put("products/subscription", TicketServerRule.ok("{\"result\":true}"));
        String rush = "{\"rushSeatMap\":{\"type\":\"1\",\"ysbdate\":\"2026-12-20 10:00:00\"}}";
        // The isShowDaiDingRegistButton flag and a rush map with type 1 and a ysbdate are spliced
        // into the show document; the returned activity is the show detail page.
        Activity detail = PurchaseDocs.rushShow(server.server(), "\"isShowDaiDingRegistButton\":true,", rush);
        tap(detail.findViewById(R.id.img_add_remind));
        Intent fromShow = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProductRemindActivity.class.getName(), fromShow.getComponent().getClassName());
        // Tapping the add-remind image hands the reminder page isType 1, read with 0 as the
        // fallback so that a missing extra fails the check.
        assertEquals(1, fromShow.getIntExtra("isType", 0));
        ProductRemindActivity remind = Robolectric.buildActivity(ProductRemindActivity.class, fromShow).setup().get();
        assertEquals("新年音乐会", ((TextView) remind.findViewById(R.id.product_remind_name)).getText().toString());
        // The ysbdate from the rush map is shown after a fixed prefix, with its seconds cut off.
        assertEquals("先付开始时间: 2026-12-20 10:00", ((TextView) remind.findViewById(R.id.product_remind_date)).getText().toString());
        tap(remind.findViewById(R.id.product_remind_SMS));
        // The first SMS tap, with the phone box still empty, only raises this toast; the
        // subscription request checked below comes from the second tap.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((TextView) remind.findViewById(R.id.edit_remind_phone)).setText("13800138000");
        tap(remind.findViewById(R.id.product_remind_SMS));
        TicketServerRule.settle();
        // The show id travels as the text 1024 under the lower-case key productid.
        assertEquals("1024", server.server().requestsTo("products/subscription").get(0).param("productid"));
        assertEquals("13800138000", server.server().requestsTo("products/subscription").get(0).param("phone"));
        assertEquals("添加短信提醒成功", ShadowToast.getTextOfLatestToast());

        server.server().put("products/addDestineProduct", TicketServerRule.ok("{\"isSuccess\":true,\"message\":\"登记成功\"}"));
        PurchaseDocs.pause();
        tap(detail.findViewById(R.id.ll_no_product));
        Intent toRegister = shadowOf(detail).getNextStartedActivity();
        assertEquals(UndeterminedRegisteActivity.class.getName(), toRegister.getComponent().getClassName());
        // Here the id is an int extra named mProductId, unlike the text parameter of the
        // subscription request.
        assertEquals(1024, toRegister.getIntExtra("mProductId", 0));
        UndeterminedRegisteActivity register = Robolectric.buildActivity(UndeterminedRegisteActivity.class, toRegister).setup().get();
        ((TextView) register.findViewById(R.id.ur_product_Person)).setText("王芳");
        ((TextView) register.findViewById(R.id.ur_product_phone)).setText("13800138000");
        ((TextView) register.findViewById(R.id.ur_product_thisCity)).setText("北京");
        ((TextView) register.findViewById(R.id.ur_product_price)).setText("0500");
        tap(register.findViewById(R.id.ur_product_add));
        // With the price typed as 0500 and the count still empty, the add tap is refused with the
        // text_Undetermined_price1 toast; only the later tap with 500 and a count of 2 is expected
        // to reach addDestineProduct.
        assertEquals(register.getString(R.string.text_Undetermined_price1), ShadowToast.getTextOfLatestToast());
        ((TextView) register.findViewById(R.id.ur_product_price)).setText("500");
        ((TextView) register.findViewById(R.id.ur_product_number)).setText("2");
        tap(register.findViewById(R.id.ur_product_add));
        TicketServerRule.settle();
        assertEquals("1024", server.server().requestsTo("products/addDestineProduct").get(0).param("productId"));
        assertEquals("500", server.server().requestsTo("products/addDestineProduct").get(0).param("wishprice"));
        assertEquals("北京", server.server().requestsTo("products/addDestineProduct").get(0).param("cityname"));
        // The message from the stubbed reply appears as the title of the latest dialog.
        assertEquals("登记成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }
}
