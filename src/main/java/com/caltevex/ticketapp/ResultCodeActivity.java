/*
 * Checks a ticket code with the server and shows the result. onCreate reads the code, the mode
 * ("Action") and the entry route ("entrance") from the intent. It picks the request flag and title
 * from the mode, then posts the code if a network is connected. The response comes back through
 * dispatchResult into showResult, which fills either the normal layout or the warning layout,
 * depending on the returned count. The back key, the title's left button and both check buttons
 * open a scanner or input screen chosen from action and entrance, then finish this screen.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hugo.android.scanner.CaptureActivity;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.CheckResult;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;

public class ResultCodeActivity extends BaseActivity implements View.OnClickListener {
    private TextView resultCode;
    private TextView dangerousResultCode;
    private TextView codeText;
    private TextView checkCodeButton;
    private TextView playNameText;
    private TextView playTimeText;
    private TextView playAddressText;
    private TextView playPositionText;
    /**
     * Mode from the intent: 0 means code entry (flag "2", code view shown), and any other value
     * means authenticity check (flag "1", code view hidden).
     */
    private int action;
    private TextView titleText;
    private LinearLayout normalLayout;
    private LinearLayout dangerousLayout;
    private TextView ticketMessageText;
    @ViewInject(R.id.ll_code_view)
    private LinearLayout codeView;

    private TextView codeSuccessText;
    /**
     * Sent as the "flag" body parameter. onCreate always overwrites it before the first verifyCode
     * call, so this default is never what gets sent from there.
     */
    private String flag = "1";
    /**
     * Entry route: 1 makes back navigation return to CaptureActivity. It also makes the check
     * buttons open QrCodesRequreActivity with Action 1 and entrance 1, whatever the current
     * action.
     */
    private int entrance = 0;

    // Entry point for the request callback to show a verification result
    static void dispatchResult(ResultCodeActivity activity, CheckResult checkResult) {
        activity.showResult(checkResult);
    }

    // Entry point for the network listener to start the verification request
    static void dispatchVerify(ResultCodeActivity activity, String code) {
        activity.verifyCode(code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_code);
        ViewUtils.inject(this);
        initViews();


        String code = getIntent().getStringExtra("verifyCode");
        action = getIntent().getIntExtra("Action", 0);
        codeText.setText(code);

        entrance = getIntent().getIntExtra("entrance", 0);
        // flag must be chosen here, before verifyCode below reads it into the request.
        if (action == 0) {
            flag = "2";
            titleText.setText(R.string.verify_code);
            codeView.setVisibility(View.VISIBLE);

        } else {
            flag = "1";
            titleText.setText(R.string.verify_authenticity);
            codeView.setVisibility(View.GONE);
        }

        if (NetworkUtil.isNetworkConnected(this)) {
            verifyCode(code);
        } else {
            ToastUtil.show(R.string.network_not_connected);
        }

        // The listener gets this activity and the original code, which are exactly what
        // dispatchVerify needs to send the request again.
        setChoiceListener(new NetworkCheckListener(this, code));

    }

    private void showResult(CheckResult checkResult) {

        if (checkResult == null) {
            return;
        }
        // current stays 0 when flag is not 1, so a failed check always takes the normal branch
        // below (0 < 4). Because the resultCode.setText at the count line is skipped in that case,
        // the failure text from showCodeFailure stays visible.
        int current = 0;
        if (checkResult.getFlag() == 1) {
            current = checkResult.getCount();
            codeSuccessText.setText("\u67e5\u8be2\u6210\u529f\uff0c\u88ab\u67e5\u8be2\u6b21\u6570" + current + "\u6b21");

        } else {
            showCodeFailure();

        }
        String ticketTime = getString(R.string.ticket_verify_message);
        String time = ticketTime + current + "\u6b21";

        SpannableString result_time = new SpannableString(time);

        // The span covers only the count digits. For example, with a prefix of length n and a
        // count of 12, time is prefix + "12" + one trailing character, so the span runs from n to
        // n+2: it enlarges "12" and leaves the last character unscaled.
        result_time.setSpan(new RelativeSizeSpan(1.5f), ticketTime.length(), time.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // A count of 0 to 3 shows the normal layout; 4 or more switches to the warning layout with
        // red highlighting.
        if (current < 4) {
            if (checkResult.getFlag() == 1) {
                resultCode.setText(result_time);
            }
            normalLayout.setVisibility(View.VISIBLE);
            dangerousLayout.setVisibility(View.GONE);
            if (checkResult.getCode() != null) {
                codeText.setText(checkResult.getCode());
            }

            if (checkResult.getResult() != null) {
                String[] resultText = checkResult.getResult();
                // Only a nine-element array is used. Elements 1, 3, 4 and 8 fill the name, time,
                // address and position lines. A null element leaves its view hidden or unchanged,
                // and any other array length shows none of them.
                if (resultText.length == 9) {
                    if (resultText[1] != null) {
                        playNameText.setVisibility(View.VISIBLE);
                        playNameText.setText("\u6f14\u51fa\u540d\u79f0:" + resultText[1]);
                    }
                    if (resultText[3] != null) {
                        playTimeText.setVisibility(View.VISIBLE);
                        playTimeText.setText("\u6f14\u51fa\u65f6\u95f4:" + resultText[3]);
                    }
                    if (resultText[4] != null) {
                        playAddressText.setVisibility(View.VISIBLE);
                        playAddressText.setText("\u6f14\u51fa\u573a\u9986:" + resultText[4]);
                    }
                    if (resultText[8] != null) {
                        playPositionText.setVisibility(View.VISIBLE);
                        playPositionText.setText("\u5ea7\u4f4d\u53f7\u7801:" + resultText[8]);
                    }
                }
            }
        } else {
            // The same span object is attached to two different strings, coloring the count digits
            // and part of the warning message.
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);

            result_time.setSpan(colorSpan, ticketTime.length(), time.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            String message = getString(R.string.ticket_message);
            SpannableString spannableString = new SpannableString(message);
            // Characters 6 to 10 of the ticket_message resource are colored red. That string must
            // be at least 11 characters long, or setSpan throws.
            spannableString.setSpan(colorSpan, 6, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ticketMessageText.setText(spannableString);
            dangerousResultCode.setText(result_time);
            normalLayout.setVisibility(View.GONE);
            dangerousLayout.setVisibility(View.VISIBLE);

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the analytics start
        // and end calls pair up.
        MobclickAgent.onPageStart("com.caltevex.ticketapp.ResultCodeActivity");
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.ResultCodeActivity");

    }

    /**
     * init views
     */
    private void initViews() {
        normalLayout = (LinearLayout) findViewById(R.id.ll_normal);
        dangerousLayout = (LinearLayout) findViewById(R.id.ll_dangerous);
        findViewById(R.id.titleLeft).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.titleText);
        resultCode = (TextView) findViewById(R.id.result_code);
        codeSuccessText = (TextView) findViewById(R.id.code_success);
        codeText = (TextView) findViewById(R.id.codes);
        checkCodeButton = (TextView) findViewById(R.id.check_code);
        checkCodeButton.setOnClickListener(this);
        playNameText = (TextView) findViewById(R.id.tv_paly_name);
        playTimeText = (TextView) findViewById(R.id.tv_paly_time);
        playAddressText = (TextView) findViewById(R.id.tv_paly_address);
        playPositionText = (TextView) findViewById(R.id.tv_paly_position);
        dangerousResultCode = (TextView) findViewById(R.id.result_code_dangerous);
        findViewById(R.id.check_code_dangerous).setOnClickListener(this);
        ticketMessageText = (TextView) findViewById(R.id.ticket_message);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.titleLeft:
                if (entrance == 1) {
                    openActivity(CaptureActivity.class);
                    finish();

                } else {
                    if (action == 0) {
                        openActivity(QrCodesRequreActivity.class);
                    } else {
                        openActivity(CaptureActivity.class);
                    }
                    finish();
                }
                break;
            case R.id.check_code:
            case R.id.check_code_dangerous:
                // With entrance 1, the input screen is opened in mode 1 through an explicit
                // intent, because openActivity takes no extras.
                if (entrance == 1) {
                    Intent intent = new Intent(ResultCodeActivity.this, QrCodesRequreActivity.class);
                    intent.putExtra("Action", 1);
                    intent.putExtra("entrance", 1);
                    startActivity(intent);
                    finish();

                } else {
                    // Otherwise the user goes back to where this mode came from: the input screen
                    // for code entry, the scanner for an authenticity check.
                    if (action == 0) {
                        openActivity(QrCodesRequreActivity.class);
                    } else {
                        openActivity(CaptureActivity.class);
                    }
                    finish();
                }


                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // The routing after super mirrors the title's left button: entrance first, then action.
        super.onBackPressed();
        if (entrance == 1) {
            openActivity(CaptureActivity.class);
            finish();

        } else {

            if (action == 0) {
                openActivity(QrCodesRequreActivity.class);
            } else {
                openActivity(CaptureActivity.class);
            }
            finish();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With entrance 1 the back key is consumed here (returns true), so this routing replaces
        // the one in onBackPressed. In any other case the screen is finished and the event is
        // still passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (entrance == 1) {
                openActivity(CaptureActivity.class);
                finish();
                return true;
            }

            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posts the code and the current flag as body parameters. The result is delivered through a
     * CheckResultCallback that holds this activity.
     */
    private void verifyCode(String code) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("code", code);
        requestParams.addBodyParameter("flag", flag);
        HttpManager.postWithDialog(this, ApiUrls.ticketCheckUrl, requestParams, new CheckResultCallback(this));

    }

    /**
     * Makes the code view visible even in authenticity mode, where onCreate hid it, so the failure
     * text appears next to the code.
     */
    final void showCodeFailure() {
        resultCode.setVisibility(View.VISIBLE);
        resultCode.setText(R.string.ticket_code_fail);
        codeView.setVisibility(View.VISIBLE);

    }
}
