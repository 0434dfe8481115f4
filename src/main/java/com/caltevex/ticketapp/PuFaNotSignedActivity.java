/*
 * Runs a card quick-payment screen in two modes, chosen by the server's answer. In unsigned mode
 * the user enters cardholder, certificate, card, CVV2 and phone details, ticks the service terms
 * and signs the card. In signed mode only an SMS code is typed to pay the order. onCreate reads
 * the order data from the Intent, requestProductInfo asks the server for the card state, and
 * bindDetail switches layouts and sets shortcutMode. Clicks go through onClick into form checks,
 * SMS code requests, sign or unbind requests and the payment request, whose replies go to callback
 * objects given this activity. Three CountDownTimers share the views, and onDestroy cancels them.
 */
package com.caltevex.ticketapp;

import android.graphics.Color;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.CertType;
import com.caltevex.ticketapp.model.OrderDetail;
import com.caltevex.ticketapp.model.PaymentAgreement;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.net.HttpXUtilsManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.util.ValidateUtils;
import com.caltevex.ticketapp.widget.MyFontTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class PuFaNotSignedActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout loadingLayout, noDataLayout;
    private LinearLayout yesLayout;
    private LinearLayout noLayout;
    private LinearLayout countdownLayout;
    private TextView timeView;
    private LinearLayout orderIdLayout;
    private TextView titleRightView;
    private TextView productNameView;
    private TextView productName2View;
    private TextView productNumberView;
    private TextView productPriceView;
    private TextView productPrice2View;
    private EditText nameInput;
    private EditText cardNumber2Input;
    private ImageView safeIcon;
    private TextView userServicesText;

    /**
     * 1 once bindDetail finds the card already signed, 0 otherwise. While 0, the SMS request and
     * signing re-run hasInvalidCardInfo, and the SMS request also sends the card number and CVV2.
     */
    private int shortcutMode = 0;

    private int productId;
    private int orderId;
    private String image;
    private String price;
    private String cashCouponId;
    private int payMethod;
    private int payVersion;
    private boolean agreed = false;

    /**
     * Filled by hasInvalidCardInfo, and verifyCode by onClick, just before the sign and SMS
     * requests read them. The card fields stay null until the form has been checked once.
     */
    private String verifyCode = "", cardName, certNo, bankCardNo, validityCard, cvv2, phoneNo;

    /**
     * Id of the chosen certificate type, and hasInvalidCardInfo rejects an empty value. It is set
     * by the preselection in bindDetail or by the picker's adapter.
     */
    String certType = "";

    private String activityId;

    private TextView sendPressButton;
    private TextView sendNormalButton;

    /**
     * Sent with every sign request. While it is null, the concatenation in submitSignIn sends the
     * text "null".
     */
    String signId = null;
    private TextView sendPhoneButton;
    MyFontTextView dialogCancelView;
    EditText bankCardInput;
    private EditText validityInput;
    private EditText cvvInput;
    private EditText phoneInput;

    private EditText verifyInput;

    /**
     * Certificate types from the server. The picker's adapter indexes this array directly, so it
     * must be non-null before the picker opens.
     */
    CertType certTypes[];
    TextView certTypeView;
    private EditText certNoInput;

    ArrayList<OrderDetail> seatList = null;

    /**
     * Stays empty unless the server returns a non-empty agreement URL, and is passed to the terms
     * screen.
     */
    String agreementUrl = "";

    PaymentCountDownTimer paymentTimer;
    private SmsCountDownTimer smsTimer;
    private String icon;

    /**
     * Set to 1 before a sign attempt and to 2 before an unbind, then sent by submitSignIn.
     */
    int signingFlag = 0;
    private static PuFaNotSignedActivity instance;
    AlertDialog dialog;

    private int pendingCount = 0;
    private int stepIndex = 1;
    DialogCountDownTimer dialogTimer = null;
    private String dialogButtonText = null;
    boolean orgTotalPayFlag = false;
    /**
     * Decides what DialogCountDownTimer does when it ends: 1 restyles the cancel button, and any
     * other value submits the payment automatically.
     */
    int dialogState = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pufa_no_signed);

        // initViews must run first, because it reads the Intent ids that requestProductInfo sends
        // and binds the layouts that checkNetworkAndLoad toggles.
        initViews();
        checkNetworkAndLoad();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timers stops their callbacks from touching views after the screen is
        // gone. For dialogTimer it also stops a payment submission.
        if (dialogTimer != null) {
            dialogTimer.cancel();
        }
        if (paymentTimer != null) {
            paymentTimer.cancel();
        }
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        super.onDestroy();
    }

    private void checkNetworkAndLoad() {
        // When offline, the no-data layout shows. Clicking it (the nodatas case in onClick) calls
        // this method again as a retry.
        if (NetworkUtil.isNetworkConnected(this)) {
            loadingLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            requestProductInfo();
        } else {
            ToastUtil.showShortToastRes(R.string.checknetwork);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {

        if (getIntent() != null) {
            cashCouponId = getIntent().getStringExtra("cashcouponId");
            // Defaults when the extras are absent: payMethod 6, payVersion 2 and ids of -1. An
            // orderId of -1 later hides the order-number row.
            payMethod = getIntent().getIntExtra("payMethod", 6);
            payVersion = getIntent().getIntExtra("payVersion", 2);
            // The key spelling here must match the one restartSelf writes, or a restarted screen
            // reads -1.
            productId = getIntent().getIntExtra("prouctId", -1);
            orderId = getIntent().getIntExtra("orderID", -1);
            price = getIntent().getStringExtra("price");
            image = getIntent().getStringExtra("image");
            seatList = (ArrayList<OrderDetail>) getIntent().getSerializableExtra("listSeat");
            icon = getIntent().getStringExtra("icon");
            activityId = getIntent().getStringExtra("activityId");
        }

        noLayout = (LinearLayout) findViewById(R.id.ll_no);
        yesLayout = (LinearLayout) findViewById(R.id.ll_yes);
        countdownLayout = (LinearLayout) findViewById(R.id.ll_djs);
        timeView = (TextView) findViewById(R.id.tv_time);

        orderIdLayout = (LinearLayout) findViewById(R.id.ll_orderid);

        titleRightView = (TextView) findViewById(R.id.titleRightTextView);
        titleRightView.setOnClickListener(this);

        productNameView = (TextView) findViewById(R.id.tv_product_name);
        productName2View = (TextView) findViewById(R.id.tv_product_name2);
        productNumberView = (TextView) findViewById(R.id.tv_product_number);
        productPriceView = (TextView) findViewById(R.id.tv_product_price);
        productPrice2View = (TextView) findViewById(R.id.tv_product_price2);

        nameInput = (EditText) findViewById(R.id.et_input_name);

        LinearLayout idCardLayout = (LinearLayout) findViewById(R.id.ll_id_card);
        idCardLayout.setOnClickListener(this);

        certTypeView = (TextView) findViewById(R.id.tv_id_card);
        certNoInput = (EditText) findViewById(R.id.et_id_card);

        bankCardInput = (EditText) findViewById(R.id.et_input_card_number);
        cardNumber2Input = (EditText) findViewById(R.id.et_input_card_number2);

        validityInput = (EditText) findViewById(R.id.et_input_year);
        cvvInput = (EditText) findViewById(R.id.et_input_three_number);

        phoneInput = (EditText) findViewById(R.id.et_input_phone);

        verifyInput = (EditText) findViewById(R.id.et_input_verify);

        sendPhoneButton = (TextView) findViewById(R.id.tv_action_phone);
        sendPhoneButton.setOnClickListener(this);

        safeIcon = (ImageView) findViewById(R.id.iv_user_services);
        userServicesText = (TextView) findViewById(R.id.ll_user_services);

        userServicesText.setOnClickListener(this);
        safeIcon.setOnClickListener(this);

        sendPressButton = (TextView) findViewById(R.id.bt_send_press);
        sendPressButton.setOnClickListener(this);

        sendNormalButton = (TextView) findViewById(R.id.bt_send_normal);
        sendNormalButton.setOnClickListener(this);

        findViewById(R.id.titleLeft).setOnClickListener(this);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        noDataLayout = (RelativeLayout) findViewById(R.id.nodatas);
        noDataLayout.setOnClickListener(this);

        // Runs after bankCardInput has been bound above.
        initCardNumberWatcher();
    }

    /**
     * Looks up the signing state and product details for this product and order. The result
     * arrives in PuFaSignCallback.
     */
    private void requestProductInfo() {
        RequestParams params = new RequestParams();
        // Missing ids are sent as the text "-1".
        params.addBodyParameter("productid", "" + productId);
        params.addBodyParameter("orderid", "" + orderId);
        HttpManager.post(ApiUrls.pufaQueryUrl, params, new PuFaSignCallback(this));
    }

    void bindDetail(PaymentAgreement data) {

        if (data != null) {

            // An empty URL keeps the earlier value instead of replacing it with a blank.
            if (!data.getAgreementUrl().equals("")) {
                agreementUrl = data.getAgreementUrl();
            }
            if (data.getCertTypeList() != null) {
                certTypes = data.getCertTypeList();
            }

            if (data.getCertTypeList() != null) {
                if (data.getCertTypeList().length != 0) {
                    certTypes = data.getCertTypeList();
                }
            }
            if (data.getIsShortcut()) { // 显示签约
                // With a signed card the pay path needs only the SMS code. The form is hidden, and
                // the bt_send_normal button, which goes straight to submitVerifyCode, is shown.
                shortcutMode = 1;
                titleRightView.setVisibility(View.VISIBLE); // 显示右上角解约按钮
                // An orderId of 12345 shows "12345" in the row, while -1 hides the whole row.
                if (orderId != -1) {
                    productNumberView.setText("" + orderId);
                } else {
                    orderIdLayout.setVisibility(View.GONE);
                }

                // Shows the card number returned by the server in the signed layout.
                cardNumber2Input.setText(data.getCardNo());

                yesLayout.setVisibility(View.VISIBLE);
                noLayout.setVisibility(View.GONE);

                sendNormalButton.setVisibility(View.VISIBLE);
                sendPressButton.setVisibility(View.GONE);

            } else { // 不显示签约
                // With an unsigned card the full form shows, along with the bt_send_press button,
                // which checks the form and then signs.
                shortcutMode = 0;
                titleRightView.setVisibility(View.GONE);
                noLayout.setVisibility(View.VISIBLE);
                yesLayout.setVisibility(View.GONE);

                sendNormalButton.setVisibility(View.GONE);
                sendPressButton.setVisibility(View.VISIBLE);

                // Preselects the first certificate type so that hasInvalidCardInfo does not stop at
                // "choose a type" when the user never opens the picker.
                if (data.getCertTypeList() != null && data.getCertTypeList().length > 0) {
                    certType = data.getCertTypeList()[0].getId();
                    certTypeView.setText(data.getCertTypeList()[0].getValue());
                }
            }

            if (data.getComName() != null) {
                productNameView.setText(data.getComName());
                productName2View.setText(data.getComName());
            }

            // A price of "88.00" makes both labels read "￥88.00", and an empty price leaves them
            // unchanged.
            if (!price.equals("")) {
                productPriceView.setText("￥" + price);
                productPrice2View.setText("￥" + price);
            }
        }
    }

    /**
     * Formats the remaining milliseconds as a GMT time of day, so no zone offset is added.
     * Example: 3,725,000 ms gives hours 1 and "01:02:05", shown in full. 125,000 ms gives hours 0
     * and "00:02:05", shown as "02:05".
     */
    public void showCountdown(long mss) {
        int hours = (int) (mss / 1000 / 60 / 60);
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String dateString = formatter.format(mss);
        String[] timeParts = dateString.split(":");

        StringBuffer buffer = new StringBuffer();
        if (hours > 0) {
            buffer.append(timeParts[0]).append(":").append(timeParts[1]).append(":").append(timeParts[2]);
        } else {
            buffer.append(timeParts[1]).append(":").append(timeParts[2]);
        }

        timeView.setText(buffer.toString());
    }

    /**
     * Payment-deadline timer. Each tick redraws timeView, and the end greys out and disables the
     * screen's three action buttons.
     */
    class PaymentCountDownTimer extends CountDownTimer {
        public PaymentCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            countdownLayout.setVisibility(View.GONE);
            ToastUtil.showShortToastRes(R.string.text_payment_time_end);
            sendNormalButton.setBackgroundColor(getResources().getColor(R.color.coupon_black02));
            sendNormalButton.setFocusable(false);
            sendNormalButton.setFocusableInTouchMode(false);
            sendNormalButton.setEnabled(false);

            sendPressButton.setBackgroundColor(getResources().getColor(R.color.coupon_black02));
            sendPressButton.setFocusable(false);
            sendPressButton.setFocusableInTouchMode(false);
            sendPressButton.setEnabled(false);

            sendPhoneButton.setFocusable(false);
            sendPhoneButton.setFocusableInTouchMode(false);
            sendPhoneButton.setEnabled(false);
            sendPhoneButton.setBackgroundColor(getResources().getColor(R.color.coupon_black02));
            // The SMS timer is cancelled too, because its onFinish would otherwise re-enable the
            // phone button after the deadline.
            if (smsTimer != null) {
                smsTimer.cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            showCountdown(millisUntilFinished);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {

            case R.id.titleLeft:
                goBackToOrderList();
                break;

            case R.id.titleRightTextView:
                // Marks the request as an unbind before the confirmation dialog opens. The
                // dialog's listeners receive this activity.
                signingFlag = 2;
                showUnbindDialog();
                break;

            case R.id.bt_send_normal:
                // In signed mode only the SMS code is checked before the payment is submitted.
                verifyCode = verifyInput.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.showShortToast("验证码为空");
                    break;
                }

                if (NetworkUtil.isNetworkConnected(this)) {
                    submitVerifyCode();
                } else {
                    ToastUtil.showShortToastRes(R.string.checknetwork);
                }
                break;

            case R.id.bt_send_press:
                // Checks run in this order: card form, SMS code, then the terms checkbox. The
                // first failure shows a toast and stops.
                signingFlag = 1;
                if (hasInvalidCardInfo()) { // 此验证只存在于正常签约支付
                    return;
                }

                verifyCode = verifyInput.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.showShortToast("验证码为空");
                    break;
                }

                if (!agreed) {
                    ToastUtil.showShortToast("请勾选下方同意服务协议");
                    break;
                }

                submitSignIn();
                break;

            case R.id.tv_action_phone:
                // In signed mode the form is skipped and bankCardNo may still be null.
                // requestVerifyCode then leaves the card number out.
                if (NetworkUtil.isNetworkConnected(PuFaNotSignedActivity.this)) {
                    /**
                     * 正常签约模式验证信息
                     */
                    if (shortcutMode == 0) {
                        // 进行数据合法性验证
                        if (hasInvalidCardInfo()) {
                            return;
                        }
                    }
                    /** 发送短信验证码 */
                    requestVerifyCode(bankCardNo, shortcutMode);
                } else {
                    ToastUtil.showShortToastRes(R.string.checknetwork);
                }
                break;

            case R.id.ll_id_card:
                // show() is called first so the dialog's onCreate builds the list. showWithGravity
                // then docks the dialog to the bottom.
                CardSelectDialog cardDialog = new CardSelectDialog(this, R.style.ListDialog);
                cardDialog.show();
                cardDialog.showWithGravity(Gravity.BOTTOM);
                break;

            case R.id.ll_user_services:
                Intent intent = new Intent(PuFaNotSignedActivity.this, PuFaXieYiActivity.class);
                intent.putExtra("pufaUrl", agreementUrl);
                // Request code 80 is matched in onActivityResult, which sets the checkbox from the
                // returned result.
                startActivityForResult(intent, 80);
                break;

            case R.id.nodatas:
                checkNetworkAndLoad();
                break;

            case R.id.iv_user_services:
                // Toggles the agreement flag and its icon. Both requestVerifyCode and the
                // bt_send_press path require the flag to be true.
                if (agreed) {
                    agreed = false;
                    safeIcon.setBackgroundResource(R.drawable.safe_normal);
                } else {
                    agreed = true;
                    safeIcon.setBackgroundResource(R.drawable.safe_selected);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Reads and checks the form in screen order. It returns true at the first problem after
     * showing a toast for it, and false when every check passes. Each step also stores the trimmed
     * value in a field, so a false result leaves cardName, certNo, bankCardNo, validityCard, cvv2
     * and phoneNo ready for the requests.
     */
    private boolean hasInvalidCardInfo() {

        cardName = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(cardName)) {
            ToastUtil.showShortToast("请输入持卡人姓名");
            return true;
        }

        if (certType.equals("")) {
            ToastUtil.showShortToast("请选择证件类型");
            return true;
        }

        certNo = certNoInput.getText().toString().trim();
        if (TextUtils.isEmpty(certNo)) {
            ToastUtil.showShortToast("请输入证件号码");
            return true;
        }

        // Only certificate type "01" gets the ID-number format check. Other types pass with any
        // non-empty number.
        if ("01".equals(certType) && !ValidateUtils.isIdCard(certNo)) {
            ToastUtil.showShortToast("您输入的身份证格式错误");
            return true;
        }

        // Spaces are removed before the check, so "6225 8800 1234" becomes "622588001234".
        bankCardNo = bankCardInput.getText().toString().replace(" ", "").trim();
        if (TextUtils.isEmpty(bankCardNo)) {
            ToastUtil.showShortToast("信用卡卡号为空");
            return true;
        }

        validityCard = validityInput.getText().toString().trim();
        if (TextUtils.isEmpty(validityCard)) {
            ToastUtil.showShortToast("请输入有效期");
            return true;
        }

        cvv2 = cvvInput.getText().toString().trim();
        if (TextUtils.isEmpty(cvv2)) {
            ToastUtil.showShortToast("CVV2号码为空");
            return true;
        }

        // Only the length is checked: "12a" passes and "1234" fails.
        if (cvv2.length() != 3) {
            ToastUtil.showShortToast("请输入3位CVV2号码");
            return true;
        }

        phoneNo = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNo)) {
            ToastUtil.showShortToast("请输入手机号码");
            return true;
        }

        // Only the length is checked, so any 11 characters pass and 10 fail.
        if (phoneNo.length() != 11) {
            ToastUtil.showShortToast("请输入11位手机号码");
            return true;
        }

        return false;
    }

    /**
     * Builds the sign or unbind request from the fields that hasInvalidCardInfo fills. In unsigned
     * mode the form is checked again here, which refreshes those fields from the inputs. In signed
     * mode the fields keep whatever values they last had, possibly null, and each is sent as text,
     * with null becoming "null".
     */
    final void submitSignIn() {

        /**
         * 正常签约模式需要再进行一次校验
         */
        if (shortcutMode == 0) {
            // 进行数据合法性验证
            if (hasInvalidCardInfo()) {
                return;
            }
        }

        RequestParams params = new RequestParams();
        params.addBodyParameter("productid", "" + productId);
        params.addBodyParameter("signingFlag", "" + signingFlag); // 1:签约, 2:解约
        params.addBodyParameter("cvv2", "" + cvv2);
        params.addBodyParameter("cardName", "" + cardName);
        params.addBodyParameter("validityCard", "" + validityCard);
        params.addBodyParameter("certType", "" + certType); // 证件类型(01身份证)
        params.addBodyParameter("certNo", "" + certNo); // 证件号码
        params.addBodyParameter("teleNo", "" + phoneNo); // 手机号码
        params.addBodyParameter("verifyCode", "" + verifyCode); // 短信验证码
        params.addBodyParameter("signId", "" + signId); // 签约标识
        params.addBodyParameter("bankCardno", "" + bankCardNo);

        // Connectivity is checked after the params are built. When offline nothing is sent and
        // only a toast shows.
        if (NetworkUtil.isNetworkConnected(PuFaNotSignedActivity.this)) {
            sendSignRequest(params);
        } else {
            ToastUtil.showShortToastRes(R.string.checknetwork);
        }
    }

    private void sendSignRequest(RequestParams params) {
        // BindResultCallback receives this activity to handle the reply.
        HttpManager.postWithDialog(PuFaNotSignedActivity.this, ApiUrls.pufaSignFastPayUrl, params, new BindResultCallback(this));
    }

    /**
     * Relaunches this screen with the same extras, under the keys initViews reads. It then
     * finishes the current screen, so a fresh server query rebuilds the layout.
     */
    final void restartSelf() {
        Intent intent = new Intent(PuFaNotSignedActivity.this, PuFaNotSignedActivity.class);
        intent.putExtra("cashcouponId", cashCouponId);
        intent.putExtra("payMethod", payMethod);
        intent.putExtra("payVersion", payVersion);
        intent.putExtra("prouctId", productId);
        intent.putExtra("orderID", orderId);
        intent.putExtra("price", price);
        intent.putExtra("image", image);
        intent.putExtra("listSeat", seatList);
        intent.putExtra("icon", icon);
        intent.putExtra("activityId", activityId);
        startActivity(intent);
        finish();
    }

    private void showUnbindDialog() {
        // show() comes first because AlertDialog installs its own content when first shown, which
        // would replace a layout set earlier.
        dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.pufa_dialog);
        TextView titleView = (TextView) window.findViewById(R.id.tv_title);
        titleView.setText("是否解绑当前浦发信用卡号");

        window.findViewById(R.id.tv_dialog_cancle).setOnClickListener(new ConfirmBindClickListener(this));
        window.findViewById(R.id.tv_dialog_ok).setOnClickListener(new HideAndDismissClickListener(this));
        window.findViewById(R.id.iv_close_dialog).setOnClickListener(new DismissClickListener4(this));
    }

    /**
     * Pays the order with the typed SMS code through the map-based HTTP client. It is also called
     * when a countdown dialog ends with dialogState other than 1.
     */
    final void submitVerifyCode() {
        String code = verifyInput.getText().toString().trim();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("order_id", orderId);
        params.put("cashcouponinfo_id", cashCouponId);
        params.put("pay_method", payMethod);
        params.put("version", payVersion);
        params.put("verifycode", code);
        params.put("activityId", activityId);
        // Sent as the text "true" or "false".
        params.put("orgTotalPay", orgTotalPayFlag + "");

        HttpXUtilsManager.postWithDialog(PuFaNotSignedActivity.this, ApiUrls.paymentPayUrl, params, new PriceCheckCallback(this));
    }

    public static PuFaNotSignedActivity getInstance() {
        return instance;
    }

    /**
     * The payment timer is cancelled as well, so its onFinish cannot toast on a closing screen.
     */
    final void goToPayResult() {
        Intent intent = new Intent(PuFaNotSignedActivity.this, PayForResultActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("orderId", orderId);
        intent.putExtra("listSeat", seatList);
        intent.putExtra("icon", icon);
        startActivity(intent);
        finish();
        if (paymentTimer != null) {
            paymentTimer.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing result Intent leaves the checkbox unchanged. A "stus" value other than 1
        // clears it.
        if (requestCode == 80) {
            if (data != null) {
                int flag = data.getIntExtra("stus", 0);
                if (flag == 1) {
                    agreed = true;
                    safeIcon.setBackgroundResource(R.drawable.safe_selected);
                } else {
                    agreed = false;
                    safeIcon.setBackgroundResource(R.drawable.safe_normal);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the order list and closes this screen, plus any order, payment or submit screens
     * still held in those classes' static instances. The payment timer is stopped so it cannot
     * fire afterward.
     */
    public void goBackToOrderList() {
        startActivity(new Intent(PuFaNotSignedActivity.this, OrderListActivity.class));
        finish();
        if (paymentTimer != null) {
            paymentTimer.cancel();
        }
        if (OrderListActivity.getInstance() != null) {
            OrderListActivity.getInstance().finish();
        }
        if (OrderDetailActivity.getInstance() != null) {
            OrderDetailActivity.getInstance().finish();
        }
        if (OrderPayActivity.getInstance() != null) {
            OrderPayActivity.getInstance().finish();
        }
        if (SubmitOrderNewActivity.getInstance() != null) {
            SubmitOrderNewActivity.getInstance().finish();
        }
    }

    /**
     * Resend-delay timer for the SMS button. startSmsCountdown disables the button, and this timer
     * re-enables it at the end with the retry text.
     */
    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            smsCounting = false;
            sendPhoneButton.setText("重新获取");
            sendPhoneButton.setBackgroundResource(R.color.new_title_bg);
            sendPhoneButton.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            smsCounting = true;
            // With 59000 ms the label starts near 59 and drops by one each second.
            sendPhoneButton.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }

    private boolean smsCounting = false;

    /**
     * The button is disabled before the timer starts, so no second request can be sent during the
     * delay.
     */
    final void startSmsCountdown() {
        sendPhoneButton.setFocusable(false);
        sendPhoneButton.setFocusableInTouchMode(false);
        sendPhoneButton.setEnabled(false);
        sendPhoneButton.setBackgroundResource(R.drawable.white_rectangle);
        smsTimer = new SmsCountDownTimer(59000, 1000);
        smsTimer.start();
    }

    private void initCardNumberWatcher() {
        bankCardInput.setFocusable(true);
        bankCardInput.setFocusableInTouchMode(true);
        bankCardInput.addTextChangedListener(new CardNumberTextWatcher(this));
    }

    /**
     * Requires the terms checkbox; without it only a toast shows and nothing is sent.
     * SmsCodeCallback handles the reply, with this activity.
     */
    private void requestVerifyCode(String cardNo, int flag) {

        if (!agreed) {
            ToastUtil.showToast("请勾选下方同意服务协议");
        } else {
            RequestParams params = new RequestParams();
            params.addBodyParameter("productid", "" + productId);
            // Only an unsigned card sends its number and CVV2, which hasInvalidCardInfo has just
            // filled.
            if (flag == 0) {
                params.addBodyParameter("cardno", "" + cardNo);
                params.addBodyParameter("cvv2", "" + cvv2);
            }

            HttpManager.postWithDialog(PuFaNotSignedActivity.this, ApiUrls.pufaSmsCodeUrl, params, new SmsCodeCallback(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes to the order list through goBackToOrderList rather than to the previous
        // screen. The event still reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackToOrderList();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a two-button dialog whose cancel button counts down waitSeconds, and onlyOk 1 hides
     * that button. The timer is kept in dialogTimer so onDestroy can cancel it. When it ends,
     * dialogState decides between restyling the button and calling submitVerifyCode. Example:
     * waitSeconds 5 gives 5000 ms and labels such as the cancel text followed by " (4)".
     */
    final void showCountdownDialog(String title, int onlyOk, String cancelButton, String okButton, int waitSeconds, String tip) {
        AlertDialog cdialog = new AlertDialog.Builder(this).create();
        cdialog.show();
        Window cwindow = cdialog.getWindow();
        cwindow.setContentView(R.layout.delete_dialog);
        MyFontTextView titleView = (MyFontTextView) cwindow.findViewById(R.id.tv_title);

        dialogCancelView = (MyFontTextView) cwindow.findViewById(R.id.tv_dialog_cancle);
        MyFontTextView okView = (MyFontTextView) cwindow.findViewById(R.id.tv_dialog_ok);

        if (onlyOk == 1) {
            dialogCancelView.setVisibility(View.GONE);
        }

        titleView.setText(title);
        dialogCancelView.setText(cancelButton);
        okView.setText(okButton);

        // Kept in a field so each tick can rebuild the label from the plain text plus the
        // remaining seconds.
        dialogButtonText = cancelButton;
        long future = waitSeconds * 1000L;
        dialogTimer = new DialogCountDownTimer(future, 1000);
        dialogTimer.start();

        cwindow.findViewById(R.id.tv_dialog_cancle).setOnClickListener(new SignCancelClickListener(this, cdialog));

        cwindow.findViewById(R.id.tv_dialog_ok).setOnClickListener(new SignOrderClickListener(this, cdialog));
    }

    class DialogCountDownTimer extends CountDownTimer {

        public DialogCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (dialogState == 1) {
                dialogCancelView.setTextColor(Color.WHITE);
                dialogCancelView.setClickable(false);
                dialogCancelView.setBackgroundColor(getResources().getColor(R.color.new_text_color04));
                dialogCancelView.setText(dialogButtonText);
            } else {
                submitVerifyCode();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // millisUntilFinished / 1000 truncates, so 4,999 ms shows as 4.
            dialogCancelView.setText(dialogButtonText + " (" + millisUntilFinished / 1000 + ")");
        }
    }

    /**
     * Bottom sheet that lists the certificate types. Its adapter writes the chosen type straight
     * into the activity's certType.
     */
    class CardSelectDialog extends Dialog {

        final PuFaNotSignedActivity outer = PuFaNotSignedActivity.this;

        private Context context;
        private ListView cardList;
        private TextView cancelView;
        private TextView confirmView;
        String selectedCardName = "";
        private OrderDetailActivity orderDetailHelper = new OrderDetailActivity();

        public CardSelectDialog(Context context, int theme) {
            super(context, theme);
            this.context = context;

            setCanceledOnTouchOutside(true);
        }

        /**
         * Stretches the dialog to the screen width. It is called at the end of onCreate, after the
         * content is set.
         */
        public void setFullWidth() {
            Window window = getWindow();
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }

        public void showWithGravity(int gravity) {
            getWindow().setGravity(gravity);
            show();
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dialog_user_cardid);

            cardList = (ListView) findViewById(R.id.list_card);

            // The item click listener gets the adapter so it can change the selected row.
            CardListAdapter adapter = new CardListAdapter(context);

            cardList.setAdapter(adapter);
            cardList.setOnItemClickListener(new DialogItemClickListener(this, adapter));

            cancelView = (TextView) findViewById(R.id.tv_dialog_user_center_cancel);
            cancelView.setOnClickListener(new DialogDismissClickListener2(this));

            confirmView = (TextView) findViewById(R.id.tv_dialog_user_center_commit);
            confirmView.setOnClickListener(new DialogConfirmClickListener(this));
            setFullWidth();
        }

        class CardListAdapter extends BaseAdapter {

            private LayoutInflater inflater = null;
            /**
             * -1 means no row is selected, so no row is highlighted and certType is left
             * unchanged.
             */
            private int selectedIndex = -1;
            private Context context;

            public CardListAdapter(Context context) {
                this.context = context;
            }

            public void setSelectedIndex(int index) {
                this.selectedIndex = index;
            }

            /**
             * Reads the activity's certTypes directly, so the list shows the array set in
             * bindDetail.
             */
            @Override
            public int getCount() {
                return certTypes.length;
            }

            @Override
            public Object getItem(int position) {
                return certTypes[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            /**
             * Besides drawing the row, rendering the selected row copies its value and id into
             * selectedCardName and the activity's certType. A choice therefore takes effect only
             * once the list redraws that row after setSelectedIndex.
             */
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                CardViewHolder holder = null;

                // Reuses recycled rows through the holder stored in the view tag, and inflates
                // only when no row is recycled.
                if (convertView == null) {
                    holder = new CardViewHolder();
                    inflater = LayoutInflater.from(context);
                    convertView = inflater.inflate(R.layout.item_card, null);
                    holder.cardText = (TextView) convertView.findViewById(R.id.card_tv);

                    convertView.setTag(holder);
                } else {
                    holder = (CardViewHolder) convertView.getTag();
                }

                CertType card = certTypes[position];
                holder.cardText.setText(card.getValue());
                if (position == selectedIndex) {
                    holder.cardText.setTextColor(getResources().getColor(R.color.new_black));
                    selectedCardName = card.getValue();
                    certType = card.getId();
                } else {
                    holder.cardText.setTextColor(getResources().getColor(R.color.new_text_color03));
                }

                return convertView;
            }

            class CardViewHolder {

                private TextView cardText;
            }
        }
    }
}
