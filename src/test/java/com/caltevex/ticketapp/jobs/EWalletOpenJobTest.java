/*
 * Walks the five opening screens in order, each reached by next(), which takes the intent the
 * previous screen started and sets that screen up. Every step's reply is registered up front, and
 * the stored login phone is written to shared preferences first so step three can prefill it.
 * After each settle the test reads back the field that step sent. Steps four and five are first
 * given input that must be refused by toast; at the end the fifth screen starts the wallet screen
 * and all five are finishing.
 */
package com.caltevex.ticketapp.jobs;

import static com.caltevex.ticketapp.jobs.DiscoveryViews.tap;
import static com.caltevex.ticketapp.jobs.DiscoveryViews.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caltevex.ticketapp.EWalletActivity;
import com.caltevex.ticketapp.EWalletStepFiveActivity;
import com.caltevex.ticketapp.EWalletStepFourActivity;
import com.caltevex.ticketapp.EWalletStepOneActivity;
import com.caltevex.ticketapp.EWalletStepThreeActivity;
import com.caltevex.ticketapp.EWalletStepTwoActivity;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.TicketServerRule;
import com.caltevex.ticketapp.widget.QuestionDialog;

import kankan.wheel.widget.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 25: opening the e-wallet in five steps. */
@RunWith(RobolectricTestRunner.class)
public class EWalletOpenJobTest {

    /**
     * Prefix shared by the five endpoints; each step posts to BASE plus its own name.
     */
    private static final String BASE = "electronicWallet/";

    @Rule
    public TicketServerRule server = new TicketServerRule();

    /**
     * Opens the question picker by tapping the question field, turns its wheel to row, then calls
     * onScrollingFinished directly, the hook a finished scroll would fire, so the dialog takes
     * that row; dismiss closes it before the next tap.
     */
    private static void pickQuestion(Activity step, int questionView, int row) {
        tap(step.findViewById(questionView));
        QuestionDialog dialog = (QuestionDialog) ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) dialog.findViewById(R.id.wl_questions);
        wheel.setCurrentItem(row);
        dialog.onScrollingFinished(wheel);
        dialog.dismiss();
    }

    @Test
    public void opensTheWallet() throws Exception {
        // Step three prefills its phone field from this stored value, as the assert on
        // et_phone_num checks.
        RuntimeEnvironment.getApplication().getSharedPreferences("user_login_info", 0).edit()
                .putString("user_phone", "13800138000").commit();
        server.server().put(BASE + "validateID", TicketServerRule.ok("{\"isSuccess\":true,\"message\":\"身份已验证\"}"));
        server.server().put(BASE + "gainIdentifycode", TicketServerRule.ok("{\"isSendCode\":true}"));
        server.server().put(BASE + "validateCode", TicketServerRule.ok("{\"isTrueCode\":true,\"message\":\"验证通过\"}"));
        server.server().put(BASE + "setSecurity", TicketServerRule.ok("{\"isSuccess\":true,\"message\":\"设置成功\"}"));
        server.server().put(BASE + "setPayPassword", TicketServerRule.ok("{\"isSuccess\":true,\"message\":\"开通成功\"}"));

        Activity one = Robolectric.buildActivity(EWalletStepOneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EWalletStepOneActivity.class)).setup().get();
        tap(one.findViewById(R.id.tv_open_ewallet));

        Activity two = next(one, EWalletStepTwoActivity.class);
        ((EditText) two.findViewById(R.id.et_login_password)).setText("secret12");
        tap(two.findViewById(R.id.tv_next_step));
        TicketServerRule.settle();
        // Step two sends the typed login password as loginPassword.
        assertEquals("secret12", server.server().requestsTo(BASE + "validateID").get(0).param("loginPassword"));

        Activity three = next(two, EWalletStepThreeActivity.class);
        assertEquals("13800138000", ((EditText) three.findViewById(R.id.et_phone_num)).getText().toString());
        tap(three.findViewById(R.id.tv_verification));
        TicketServerRule.settle();
        assertEquals("13800138000", server.server().requestsTo(BASE + "gainIdentifycode").get(0).param("mobileNo"));
        // Asking for the code swaps the send button for the countdown text: countdown visible,
        // button gone.
        assertEquals(View.VISIBLE, three.findViewById(R.id.tv_e_wallet_time).getVisibility());
        assertEquals(View.GONE, three.findViewById(R.id.tv_verification).getVisibility());
        ((EditText) three.findViewById(R.id.et_verification_code)).setText("2468");
        tap(three.findViewById(R.id.tv_next_step));
        TicketServerRule.settle();
        assertEquals("2468", server.server().requestsTo(BASE + "validateCode").get(0).param("smsValidateCode"));

        Activity four = next(three, EWalletStepFourActivity.class);
        // Row 0 for both questions picks the same question, which the next tap refuses with the
        // duplicate-question toast; row 1 for the second then makes them differ.
        pickQuestion(four, R.id.tv_question1, 0);
        pickQuestion(four, R.id.tv_question2, 0);
        ((EditText) four.findViewById(R.id.et_my_answer1)).setText("May");
        ((EditText) four.findViewById(R.id.et_my_answer2)).setText("Xi'an");
        tap(four.findViewById(R.id.tv_next_step));
        assertEquals("安全问题不允许相同", ShadowToast.getTextOfLatestToast());
        pickQuestion(four, R.id.tv_question2, 1);
        assertEquals("您的出生地？", ((TextView) four.findViewById(R.id.tv_question2)).getText().toString());
        tap(four.findViewById(R.id.tv_next_step));
        TicketServerRule.settle();
        // questionA carries the question's text rather than a row index, and answerB the second
        // typed answer.
        assertEquals("您的生日？", server.server().requestsTo(BASE + "setSecurity").get(0).param("questionA"));
        assertEquals("Xi'an", server.server().requestsTo(BASE + "setSecurity").get(0).param("answerB"));

        Activity five = next(four, EWalletStepFiveActivity.class);
        ((EditText) five.findViewById(R.id.et_setting_password)).setText("12345678");
        ((EditText) five.findViewById(R.id.et_confirm_password)).setText("12345678");
        // The all-digit 12345678, though confirmed, is refused as a bad format, while pay12345 is
        // accepted.
        tap(five.findViewById(R.id.tv_ewallet_go));
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        ((EditText) five.findViewById(R.id.et_setting_password)).setText("pay12345");
        ((EditText) five.findViewById(R.id.et_confirm_password)).setText("pay12345");
        tap(five.findViewById(R.id.tv_ewallet_go));
        TicketServerRule.settle();
        // password1 carries the new pay password.
        assertEquals("pay12345", server.server().requestsTo(BASE + "setPayPassword").get(0).param("password1"));
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        assertEquals(EWalletActivity.class.getName(), shadowOf(five).getNextStartedActivity().getComponent().getClassName());
        // None of the five opening screens stays open behind the wallet screen.
        assertTrue(one.isFinishing() && two.isFinishing() && three.isFinishing() && four.isFinishing() && five.isFinishing());
    }
}
