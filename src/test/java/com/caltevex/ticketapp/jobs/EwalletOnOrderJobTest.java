/*
 * Goes from the order page to the wallet-use screen and checks how it spends part of the balance.
 * The wallet helper logs in, registers the order and the given wallet state, builds the order
 * page, taps its e-wallet row and sets up the screen that tap started. One test tries an amount
 * over the order total and then a short password, both refused by toast with no request sent, then
 * sends a valid pair; the other gives a closed wallet and expects the first opening step.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.caltevex.ticketapp.EWalletStepOneActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.SubmitOrderNewActivity;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.UseEwalletActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 24: from the order page, use part of the e-wallet balance, under the order total, with the pay password. */
@RunWith(RobolectricTestRunner.class)
public class EwalletOnOrderJobTest {

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /**
     * state is the wallet reply body, wrapped by PurchaseDocs.env; the order reply must be
     * registered before the order page is built so the page can load it.
     */
    private Activity wallet(String state) throws Exception {
        PurchaseDocs.logIn();
        PurchaseDocs.order(server.server());
        server.server().put("electronicWallet/payment/wallet", PurchaseDocs.env(state));
        Activity order = Robolectric.buildActivity(SubmitOrderNewActivity.class, PurchaseDocs.orderIntent()).setup().get();
        TicketServerRule.settle();
        tap(order.findViewById(R.id.rl_diqb));
        Activity wallet = Robolectric.buildActivity(UseEwalletActivity.class, shadowOf(order).getNextStartedActivity()).setup().get();
        TicketServerRule.settle();
        return wallet;
    }

    @Test
    public void paysPartOfTheOrderFromTheWallet() throws Exception {
        server.server().put("payment/ewalletPay", PurchaseDocs.env("{\"isSuccess\":true,\"message\":\"已使用电子钱包支付100元\",\"surplusMoney\":100}"));
        Activity wallet = wallet("{\"records\":[],\"wallet\":{\"isOpen\":1,\"surplus\":200}}");
        // surplus 200 shows as 200.0, the balance parsed as a number and printed back.
        assertEquals("200.0", ((TextView) wallet.findViewById(R.id.tv_e_wallet_surplus_money)).getText().toString());

        EditText amount = (EditText) wallet.findViewById(R.id.et_e_wallet_pay_money);
        EditText password = (EditText) wallet.findViewById(R.id.et_e_wallet_pay_pwd);
        // 540 is refused as more than the order amount and 100 later accepted, so the total
        // PurchaseDocs.order sets up lies between them.
        amount.setText("540");
        password.setText("12345678");
        tap(wallet.findViewById(R.id.tv_e_wallet_ok));
        assertEquals("使用的金额已超过订单金额", ShadowToast.getTextOfLatestToast());
        amount.setText("100");
        // A four-character password is refused with the length message from the string resources.
        password.setText("1234");
        tap(wallet.findViewById(R.id.tv_e_wallet_ok));
        assertEquals(wallet.getString(R.string.text_password_length), ShadowToast.getTextOfLatestToast());
        // Neither refused tap reached the server.
        assertTrue(server.server().requestsTo("payment/ewalletPay").isEmpty());

        password.setText("12345678");
        tap(wallet.findViewById(R.id.tv_e_wallet_ok));
        TicketServerRule.settle();
        assertEquals("12345678", server.server().requestsTo("payment/ewalletPay").get(0).param("ewalletPassword"));
        // 100 goes out as 100.0; 1024 and 55 are the product and play of the order PurchaseDocs
        // sets up, passed on through the order page.
        assertEquals("100.0", server.server().requestsTo("payment/ewalletPay").get(0).param("money"));
        assertEquals("1024", server.server().requestsTo("payment/ewalletPay").get(0).param("productId"));
        assertEquals("55", server.server().requestsTo("payment/ewalletPay").get(0).param("productPlayId"));
        assertEquals("已使用电子钱包支付100元", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWalletNotYetOpenLeadsToOpeningIt() throws Exception {
        // isOpen 0 with no surplus marks a wallet not yet opened.
        Activity wallet = wallet("{\"records\":[],\"wallet\":{\"isOpen\":0}}");
        assertEquals(EWalletStepOneActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }
}
