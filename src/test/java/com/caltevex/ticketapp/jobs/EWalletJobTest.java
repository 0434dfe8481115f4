/*
 * Checks the wallet screen against canned wallet replies. With an open wallet it asks for page one
 * of the records, shows the balance and the record rows, and its recharge button leads to a
 * recharge screen that refuses bad amounts by toast before sending a valid one. With a closed
 * wallet it starts the first opening step and finishes. The open helper builds the screen with a
 * bare intent and settles, so each test must register its WALLET reply before calling it.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.row;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.caltevex.ticketapp.EWalletActivity;
import com.caltevex.ticketapp.EWalletRechargeActivity;
import com.caltevex.ticketapp.EWalletStepOneActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 26: the e-wallet balance and records, and a recharge. */
@RunWith(RobolectricTestRunner.class)
public class EWalletJobTest {

    /**
     * Path of the wallet request; both tests register their reply under it, and the first test
     * reads the recorded request back by it.
     */
    private static final String WALLET = "electronicWallet/payment/wallet";

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /**
     * Builds the wallet screen with a bare intent.
     */
    private static EWalletActivity open() throws Exception {
        // EWalletStepFiveActivity opens it with no extras.
        EWalletActivity activity = Robolectric.buildActivity(EWalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EWalletActivity.class)).setup().get();
        // Settling here means callers assert on the screen after the wallet reply has been
        // handled.
        TicketServerRule.settle();
        return activity;
    }

    @Test
    public void showsBalanceAndRecordsAndRecharges() throws Exception {
        server.server().put(WALLET, TicketServerRule.ok("{\"wallet\":{\"isOpen\":1,\"surplus\":88.5},\"records\":["
                + "{\"flag\":0,\"type\":\"充值\",\"tradeNo\":\"T100\",\"time\":\"2026-12-01 10:00\",\"tradeMoney\":\"+100\",\"balance\":100},"
                + "{\"flag\":2,\"type\":\"消费\",\"tradeNo\":\"T101\",\"time\":\"2026-12-02 10:00\",\"tradeMoney\":\"-11.5\",\"balance\":88.5,\"orderId\":\"9001\"}]}"));
        EWalletActivity activity = open();
        // currentNo 1 shows that the first load asks for page one of the records.
        assertEquals("1", server.server().requestsTo(WALLET).get(0).param("currentNo"));
        // The header balance shows 88.5 as the reply gives it, while the row balance below reads
        // 88.50, so row balances are formatted to two decimals and the header one is not.
        assertEquals("88.5", ((TextView) activity.findViewById(R.id.tv_e_wallet_surplus_money)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_loading).getVisibility());

        ListView records = (ListView) activity.findViewById(R.id.lv_e_wallet_trade_records);
        assertEquals(View.VISIBLE, records.getVisibility());
        // Header rows come first in ListView positions, so header count plus 1 is the second
        // record, T101, the spending entry with an orderId.
        View row = row(records, records.getHeaderViewsCount() + 1);
        assertEquals("T101", ((TextView) row.findViewById(R.id.tv_e_wallet_num)).getText().toString());
        assertEquals("88.50", ((TextView) row.findViewById(R.id.tv_e_wallet_surplus)).getText().toString());

        tap(activity.findViewById(R.id.btn_e_wallet_recharge));
        Intent next = shadowOf(activity).getNextStartedActivity();
        Activity recharge = Robolectric.buildActivity(EWalletRechargeActivity.class, next).setup().get();
        EditText money = (EditText) recharge.findViewById(R.id.et_e_wallet_recharge_money);
        // Three amounts walk the checks: 0 is under the minimum, 1.234 is refused as an invalid
        // amount, and 50 passes and is sent.
        money.setText("0");
        tap(recharge.findViewById(R.id.btn_recharge_two));
        assertEquals("请输入大于0.01元的金额", ShadowToast.getTextOfLatestToast());
        money.setText("1.234");
        tap(recharge.findViewById(R.id.btn_recharge_two));
        assertEquals("输入的金额不合法", ShadowToast.getTextOfLatestToast());

        // Registered just before the valid amount, so this reply answers that tap.
        server.server().put("electronicWallet/recharge", TicketServerRule.ok("{\"order_sign\":\"partner=1&total_fee=50\"}"));
        money.setText("50");
        tap(recharge.findViewById(R.id.btn_recharge_two));
        TicketServerRule.settle();
        // The typed 50 goes out as 50.0, the text parsed to a number and printed back; pay_method
        // 1 is what this recharge button sends.
        assertEquals("50.0", server.server().requestsTo("electronicWallet/recharge").get(0).param("money"));
        assertEquals("1", server.server().requestsTo("electronicWallet/recharge").get(0).param("pay_method"));
        // The payment service stand-in answers unpaid: the screen stays for another try.
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(!recharge.isFinishing());
    }

    @Test
    public void aWalletNotYetOpenLeadsToOpening() throws Exception {
        // isOpen 0 marks the wallet as not opened; the empty records list leaves nothing to draw.
        server.server().put(WALLET, TicketServerRule.ok("{\"wallet\":{\"isOpen\":0,\"surplus\":0},\"records\":[]}"));
        EWalletActivity activity = open();
        assertEquals(EWalletStepOneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The wallet screen finishes itself, leaving the first opening step in its place.
        assertTrue(activity.isFinishing());
    }
}
