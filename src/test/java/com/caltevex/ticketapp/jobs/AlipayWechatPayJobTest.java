/*
 * Drives the order screen through payment with a stubbed server and a stubbed Alipay PayTask
 * answer, then reads what the app did. payWith logs in, hands the stub server to
 * PurchaseDocs.order, builds SubmitOrderNewActivity from the order intent, checks one pay radio
 * and taps submit, settling once after start and once after the tap. Each test then checks the
 * payment/pay request, the latest toast or the next started activity. The After method clears the
 * PayTask answer so a value set by one test cannot reach the next.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;

import com.alipay.sdk.app.PayTask;
import com.caltevex.ticketapp.OrderListActivity;
import com.caltevex.ticketapp.PayForResultActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SubmitOrderNewActivity;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 19: paying a new order by Alipay or WeChat from the order page. */
@RunWith(RobolectricTestRunner.class)
public class AlipayWechatPayJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /**
     * setResultForTest is called on the class, so its value outlives a test instance; resetting to
     * null after each test keeps the tests independent.
     */
    @After
    public void unpaid() {
        PayTask.setResultForTest(null);
    }

    /**
     * radio must be a RadioButton id in the order layout. The activity is returned still alive so
     * callers can read its started intents and finishing state.
     */
    private Activity payWith(int radio) throws Exception {
        PurchaseDocs.logIn();
        PurchaseDocs.order(server.server());
        Activity order = Robolectric.buildActivity(SubmitOrderNewActivity.class, PurchaseDocs.orderIntent()).setup().get();
        // The first settle comes after setup and before the radio is touched, so the screen has
        // finished starting when the choice is made.
        TicketServerRule.settle();
        ((RadioButton) order.findViewById(radio)).setChecked(true);
        tap(order.findViewById(R.id.submit_order));
        TicketServerRule.settle();
        return order;
    }

    @Test
    public void anUnpaidAlipayAnswerSaysSoAndOpensTheOrderList() throws Exception {
        // No PayTask answer is set in this test, so the unpaid path is taken: a failure toast
        // ("payment failed, please retry") and a jump to the order list.
        Activity order = payWith(R.id.rb_pay_native);
        assertEquals("1", server.server().requestsTo("payment/pay").get(0).param("pay_method"));
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default would come back if the extra were missing, so reading 0 shows the extra
        // is present and set to 0.
        assertEquals(0, next.getIntExtra("orderID", -1));
        assertTrue(order.isFinishing());
    }

    @Test
    public void aPaidAlipayAnswerOpensThePaymentResult() throws Exception {
        // This answer string is the one the test name calls paid; it leads to PayForResultActivity
        // instead of the order list.
        PayTask.setResultForTest("resultStatus={9000};memo={};result={}");
        Activity order = payWith(R.id.rb_pay_native);
        Intent next = shadowOf(order).getNextStartedActivity();
        assertEquals(PayForResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8801, next.getIntExtra("orderId", 0));
    }

    @Test
    public void weChatWithoutItsAppAsksNothingOfTheServer() throws Exception {
        payWith(R.id.rb_pay_wx);
        assertEquals("抱歉 您没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Under Robolectric no WeChat app is installed, so the missing-app toast appears and no
        // payment/pay request is ever recorded.
        assertTrue(server.server().requestsTo("payment/pay").isEmpty());
    }
}
