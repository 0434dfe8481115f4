/*
 * Shows the amount due, the coupon state and the allowed payment methods for one order, all built
 * from the launching intent's extras, and then sends a payment request for the method the user
 * picks. onCreate injects the views, hides the wallet panel, loads the terms page, fills the
 * screen from the extras and then wires the listeners. onClick routes every tap, and the pay
 * button runs submitOrder only when the terms box is ticked and a network is up. submitOrder
 * chooses a request by the checked radio button and by productType, and the request methods read
 * the payMethod and payVersion fields that submitOrder has just set. Coupon picking goes through
 * BDFilmCouponActivity with request code 1, and onActivityResult rewrites cashCouponId and the
 * price text from its result. A static instance gives other code a handle to the page that was
 * created last.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.film.BDFilmCouponActivity;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.HorizontalLineView;

public class OrderPayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the "action" extra, default 0. A value of 1 makes the title back button and the
     * back key open the order list before this page finishes.
     */
    private int actionType;
    @ViewInject(R.id.rg_pay)
    RadioGroup payGroup;
    @ViewInject(R.id.rb_pay_native)
    RadioButton nativePayRadio;
    @ViewInject(R.id.tv_order_price)
    TextView orderPriceText;
    @ViewInject(R.id.rb_e_wallet_pay)
    RadioButton eWalletRadio;
    @ViewInject(R.id.tv_e_wallet_account_money)
    TextView eWalletAccountMoneyText;
    @ViewInject(R.id.tv_e_wallet_pay_money)
    TextView eWalletPayMoneyText;
    @ViewInject(R.id.et_e_wallet_pay_pwd)
    private EditText eWalletPwdEdit;
    @ViewInject(R.id.tv_e_wallet_ok)
    private TextView eWalletOkButton;
    @ViewInject(R.id.ll_order_pay_way)
    private LinearLayout payWayLayout;

    private int orderNums;
    //	 价格
    float orderPrice;
    private int productId;
    private int productPlayId;
    private String productPlayInfo;
    double totalAmount;

    /**
     * Payment code sent to the server, set in submitOrder: 1 Alipay native, 4 WeChat, 6 Pufa, 8
     * Zhaoshang. These are the same digits that applyPayMethodVisibility looks for in paymentType.
     */
    int payMethod = 1;
    /**
     * Starts at 1. Each submitOrder branch that sends or forwards a request sets it to 2 first.
     */
    int payVersion = 1;
    /**
     * Starts true to match the ticked icon set in hideEWalletViews. The pay button and the wallet
     * confirm button both refuse to proceed while it is false.
     */
    private boolean agreedToTerms = true;
    @ViewInject(R.id.iv_user_services)
    private ImageView userServicesIcon;
    /**
     * Starts from the "couponId" extra and is replaced by "cashcouponno" when the picker returns a
     * positive price. It is reset to "" when the picker result clears the coupon, and it is sent
     * as cashcouponinfo_id in every payment request except the wallet one.
     */
    private String cashCouponId = "";//传给服务器的cashCouponno
    public int orderId;
    /**
     * Tracks whether the wallet panel is open. Only setEWalletMode changes it, and it keeps the
     * flag in step with the radio's checked state.
     */
    private boolean eWalletSelected = false;
    @ViewInject(R.id.rb_pay_wx)
    private RadioButton wxPayRadio;
    //优惠券总个数
    int cashCouponCount = 0;
    /**
     * Set from the picker's "mPosition" result. It is passed back as mPosition only when the
     * picker is reopened from the used-coupon row.
     */
    private int couponPosition;
    @ViewInject(R.id.iv_right)
    private ImageView rightArrowIcon;
    private AlertDialog dialog;
    @ViewInject(R.id.ll_webview)
    private LinearLayout webviewLayout;
    @ViewInject(R.id.ll_order_pay)
    private LinearLayout orderPayLayout;
    //优惠券面值
    int couponFaceValue = 0;

    // 商品类别
    public int productType;
	IWXAPI wxApi;

    Handler payHandler = new AliPayHandler(this);
    @ViewInject(R.id.rb_zhaoshang_native)
    RadioButton zhaoshangRadio;
    @ViewInject(R.id.rb_pufa_native)
    RadioButton pufaRadio;
    @ViewInject(R.id.lines_pufa)
    HorizontalLineView pufaLine;
    @ViewInject(R.id.lines_zhaoshang)
    HorizontalLineView zhaoshangLine;
    @ViewInject(R.id.lines_zhifubao)
    HorizontalLineView alipayLine;
    @ViewInject(R.id.tv_num_coupon)
    private TextView couponNumText;
    @ViewInject(R.id.rl_no_coupon)
    RelativeLayout noCouponLayout;
    @ViewInject(R.id.ll_used_coupon)
    LinearLayout usedCouponLayout;
    /**
     * Becomes true only after the picker returns a positive price. While couponFaceValue is 0, it
     * is what lets the used-coupon row reopen the picker.
     */
    private boolean hasSelectedCoupon = false;
    @ViewInject(R.id.tv_coupon_price)
    TextView couponPriceText;
    private Handler resultHandler = new OrderPayHandler(this);
    private String couponName;
    /**
     * Starts empty and is sent as verifycode in the Zhaoshang request.
     */
    private String verifyCode = "";
    /**
     * seqNo, movieId and num come from string extras and are forwarded unchanged to the coupon
     * picker as seqNo, filmNo and num.
     */
    private String seqNo;
    private String movieId;
    private String num;

    /**
     * Holds the most recently created page until its onDestroy runs. getInstance returns null when
     * no page has been created or after the destroy.
     */
    private static OrderPayActivity instance;
    public static OrderPayActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The static handle is set before any view work, so getInstance already returns this page
        // while the page is still being built.
        instance = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_order_pay);
        // Fills every @ViewInject field. All the helper calls below read those fields, so this
        // call must run before them.
        com.lidroid.xutils.ViewUtils.inject(this);
        hideEWalletViews();
        initWebView();
        loadIntentData();
        initListeners();
    }

    /**
     * 不管有无余额均隐藏余额支付
     */
    private void hideEWalletViews() {
        // The wallet views always start hidden. They become visible only through
        // setEWalletMode(1).
        eWalletAccountMoneyText.setVisibility(View.GONE);
        eWalletPayMoneyText.setVisibility(View.GONE);
        eWalletPwdEdit.setVisibility(View.GONE);
        eWalletOkButton.setVisibility(View.GONE);
        // The starting icon matches agreedToTerms being true. Later toggles switch between the two
        // pay icons instead.
        userServicesIcon.setBackgroundResource(R.drawable.safe_selected);
    }

    /**
     * 初始化用户使用条款的WebView
     */
    private void initWebView() {
        // Loads the bundled terms page once. Its close button is wired here rather than in
        // initListeners.
        WebView webview = (WebView) findViewById(R.id.wv);
        WebSettings settings = webview.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webview.loadUrl("file:///android_asset/service.html");
        findViewById(R.id.webview_cancle).setOnClickListener(this);
    }

    /**
     * 解析意图数据并填充视图
     */
    private void loadIntentData() {
        ((TextView) findViewById(R.id.titleText)).setText("订单支付");
        Intent mIntent = getIntent();
        // Missing extras fall back to these defaults: order id 0, price 0, quantity 1, action 0,
        // product id and play id -1, coupon count 0, parvalue 0.
        orderId = mIntent.getIntExtra("OrderID", 0);
        Log.i("chanzhao", orderId + "OrderPayActivity===");
        orderPrice = mIntent.getFloatExtra("orderPrice", 0f);
        orderNums = mIntent.getIntExtra("OrderNums", 1);
        actionType = mIntent.getIntExtra("action", 0);
//       商品类别, 0, 永乐商品; 1电影票
        productType = mIntent.getIntExtra("FilmOrYongLe", 0);
        String paymentType = mIntent.getStringExtra("paymentType");
        productId = mIntent.getIntExtra("product_id", -1);
        productPlayId = mIntent.getIntExtra("productPlayId", -1);
        productPlayInfo = mIntent.getStringExtra("productPalyIndfo");
//		优惠券总个数
        cashCouponCount = mIntent.getIntExtra("cashcouponNum", 0);
        //		优惠券信息
        cashCouponId = mIntent.getStringExtra("couponId");
        couponFaceValue = mIntent.getIntExtra("parvalue", 0);
        seqNo = mIntent.getStringExtra("seqNo");
        movieId = mIntent.getStringExtra("movieId");
        num = mIntent.getStringExtra("num");
        // With a pre-applied coupon the row only displays the deduction, for example parvalue 10
        // shows "已减免  ￥10". The row is made non-clickable and the arrow is hidden, and the price
        // text below keeps the undiscounted orderPrice.
        if (couponFaceValue != 0) {
//	    		 减免的钱数
            usedCouponLayout.setVisibility(View.VISIBLE);
            usedCouponLayout.setClickable(false);
            usedCouponLayout.setFocusable(false);
            couponPriceText.setText("已减免  ￥" + couponFaceValue);
            noCouponLayout.setVisibility(View.GONE);
            rightArrowIcon.setVisibility(View.GONE);
        } else {
            rightArrowIcon.setVisibility(View.VISIBLE);
            usedCouponLayout.setVisibility(View.GONE);
            noCouponLayout.setVisibility(View.VISIBLE);
            // A count of 0 hides the availability label, and 3 shows "（3张可用）".
            if (cashCouponCount == 0) {
                couponNumText.setVisibility(View.GONE);
            } else {
                couponNumText.setText("（" + cashCouponCount + "张可用）");
            }
        }
        // The float is turned into a string before formatting, so StringUtils.formatPrice decides
        // how many decimals appear.
        String orderPriceStr = StringUtils.formatPrice(orderPrice + "");
        orderPriceText.setText("￥" + orderPriceStr);
	     // Registers the app with the WeChat SDK. The WeChat option is hidden when the WeChat app
	     // is not installed, even if paymentType lists it.
	     wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		 wxApi.registerApp("YOUR_WECHAT_APP_ID");
		 if (!wxApi.isWXAppInstalled()) {
			wxPayRadio.setVisibility(View.GONE);
		}
//        如果是电影票就不显示浦发支付
        if (productType == 1) {
            pufaRadio.setVisibility(View.GONE);
            pufaLine.setVisibility(View.GONE);
        }
        // When a coupon id and a nonzero parvalue both arrive, the applied-coupon display is set
        // again and the price is reset to the undiscounted amount.
        if (!TextUtils.isEmpty(cashCouponId)) {
            boolean canDecreased = couponFaceValue != 0;
            if (canDecreased) {
                rightArrowIcon.setVisibility(View.GONE);
                noCouponLayout.setVisibility(View.GONE);
                usedCouponLayout.setVisibility(View.VISIBLE);
                couponPriceText.setText("已减免  ￥" + couponFaceValue);
                String orderPriceStr1 = StringUtils.formatPrice(orderPrice + "");
                orderPriceText.setText("￥" + orderPriceStr1);
            }
        }
        // This runs last because it only ever hides views, which lets it override what the steps
        // above made visible, such as the no-coupon row.
        applyPayMethodVisibility(paymentType);
    }

    /**
     * 控制底部支付方式的显示或隐藏
     */
    private void applyPayMethodVisibility(String paymentType) {
        // A null or empty paymentType leaves every method visible. Otherwise each digit missing
        // from the string hides its option, tested by substring. For example "146" keeps Alipay,
        // WeChat and Pufa but hides the wallet, the coupon entry and Zhaoshang. Options hidden
        // earlier, such as WeChat with no app installed or Pufa for films, stay hidden even when
        // their digit is present.
        if (!TextUtils.isEmpty(paymentType)) {
            if (!paymentType.contains("1")) {
                nativePayRadio.setVisibility(View.GONE);
                alipayLine.setVisibility(View.GONE);
            }
            if (!paymentType.contains("4")) {
                wxPayRadio.setVisibility(View.GONE);
            }
            if (!paymentType.contains("5")) {
                eWalletRadio.setVisibility(View.GONE);
                eWalletAccountMoneyText.setVisibility(View.GONE);
            }
            if (!paymentType.contains("3")) {
                noCouponLayout.setVisibility(View.GONE);
            }
            if (!paymentType.contains("6")) {
                pufaRadio.setVisibility(View.GONE);
                pufaLine.setVisibility(View.GONE);
            }
            if (!paymentType.contains("8")) {
                zhaoshangRadio.setVisibility(View.GONE);
                zhaoshangLine.setVisibility(View.GONE);
            }
        }
    }

    private void initListeners() {
        eWalletRadio.setOnClickListener(this);
        eWalletOkButton.setOnClickListener(this);
        findViewById(R.id.titleLeft).setOnClickListener(this);
        findViewById(R.id.submit_order).setOnClickListener(this);
        noCouponLayout.setOnClickListener(this);
        usedCouponLayout.setOnClickListener(this);
        findViewById(R.id.ll_user_services).setOnClickListener(this);
        userServicesIcon.setOnClickListener(this);
        // An OrderPayAuthListener built with this page is handed to setChoiceListener.
        setChoiceListener(new OrderPayAuthListener(this));
    }

    @Override
    public void onClick(View v) {
        // While DialogUtils.isFastClick returns true, every click on this page is dropped.
        if (DialogUtils.isFastClick(this)) return;
        switch (v.getId()) {
            case R.id.titleLeft:
                // With actionType 1 the order list is opened on the tab given by productType. In
                // every case the page then finishes.
                if (actionType == 1) {
                    Intent intent = new Intent(getApplicationContext(),
                            OrderListActivity.class);
                    intent.putExtra("index", productType);
                    startActivity(intent);
                }
                finish();
                break;
            // 用户使用条款
            case R.id.ll_user_services:
                // The terms page slides in over the payment content. It is closed by
                // webview_cancle or by the back key in onKeyDown.
                webviewLayout.setVisibility(View.VISIBLE);
                webviewLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_in));
                orderPayLayout.setVisibility(View.GONE);
                break;
            // 同意支付协议
            case R.id.iv_user_services:
                // Each tap flips the agreement flag and swaps the icon to match.
                if (agreedToTerms) {
                    // 用户使用条款   的勾掉
                    agreedToTerms = false;
                    userServicesIcon.setBackgroundResource(R.drawable.icon_pay_weixuanzhong);
                } else {
                    agreedToTerms = true;
                    userServicesIcon.setBackgroundResource(R.drawable.icon_pay_xuanzhong);
                }
                break;
            // 关闭用户使用条款
            case R.id.webview_cancle:
                webviewLayout.setVisibility(View.GONE);
                webviewLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_out));
                orderPayLayout.setVisibility(View.VISIBLE);
                break;
            // 电影票优惠券
            case R.id.ll_used_coupon:
                // When a coupon was pre-applied this row does nothing. Otherwise it reopens the
                // picker only after a coupon has been chosen here, passing the last position back.
                if (couponFaceValue == 0 && hasSelectedCoupon) {
                    MobclickAgent.onEvent(this, "movie-order-pay-ticket");
                    Intent intent = new Intent(this, BDFilmCouponActivity.class);
                    intent.putExtra("filmNo", movieId);
                    intent.putExtra("num", num);
                    intent.putExtra("seqNo", seqNo);
                    intent.putExtra("mPosition", couponPosition);
                    intent.putExtra("orderID", orderId);
                    startActivityForResult(intent, 1);
                }
                break;
            // 电影票优惠券
            case R.id.rl_no_coupon:
                // The no-coupon row always opens the picker, without a position. Request code 1 is
                // handled in onActivityResult.
                Intent intent = new Intent(this, BDFilmCouponActivity.class);
                intent.putExtra("filmNo", movieId);
                intent.putExtra("num", num);
                intent.putExtra("seqNo", seqNo);
                intent.putExtra("orderID", orderId);
                startActivityForResult(intent, 1);
                break;
            // 支付
            case R.id.submit_order:
                MobclickAgent.onEvent(this, "ordermoney");
                // The terms check runs before the network check, and either failure returns before
                // submitOrder is called.
                if (!agreedToTerms) {
                    ToastUtil.show("请勾选下方同意服务协议");
                    return;
                } else if (!NetworkUtil.isNetworkConnected(this)) {
                    ToastUtil.show(R.string.checknetwork);
                    return;
                }
                submitOrder();
                break;
            case R.id.tv_e_wallet_ok:
                String pwd = eWalletPwdEdit.getText().toString();
                // The wallet confirm button checks the terms box and a non-empty password before
                // sending. It does not check the network.
                if (!agreedToTerms) {
                    ToastUtil.show("请勾选下方同意服务协议");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.show("请输入支付密码！");
                    return;
                } else {
                    payByEWallet(pwd);
                }
                break;
            case R.id.tv_dialog_ok:
                dialog.dismiss();
                break;
            case R.id.rb_e_wallet_pay:
                // The radio works as a toggle. A tap while the panel is open closes it, and a tap
                // while it is closed only sends the account query; the panel is not opened here.
                if (eWalletSelected) {
                    setEWalletMode(0);
                } else {
                    loadEWalletAccount();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Mode 0 hides the wallet panel and shows the pay-way list, and mode 1 does the opposite and
     * clears the password field. Any other mode changes nothing.
     */
    void setEWalletMode(int mode) {
        switch (mode) {
            case 0:
                eWalletAccountMoneyText.setVisibility(View.GONE);
                eWalletPayMoneyText.setVisibility(View.GONE);
                eWalletPwdEdit.setVisibility(View.GONE);
                eWalletOkButton.setVisibility(View.GONE);
                payWayLayout.setVisibility(View.VISIBLE);
                eWalletSelected = false;
                eWalletRadio.setChecked(false);
                break;
            case 1:
                eWalletAccountMoneyText.setVisibility(View.VISIBLE);
                eWalletPayMoneyText.setVisibility(View.VISIBLE);
                eWalletPwdEdit.setVisibility(View.VISIBLE);
                eWalletOkButton.setVisibility(View.VISIBLE);
                payWayLayout.setVisibility(View.GONE);
                eWalletPwdEdit.setText("");
                eWalletSelected = true;
                eWalletRadio.setChecked(true);
                break;
            default:
                break;
        }
    }

    final void submitOrder() {
        // Returns -1 when no button is checked, which falls through to the default toast.
        int paymentWay = payGroup.getCheckedRadioButtonId();
        switch (paymentWay) {
            case R.id.rb_pay_native:
                MobclickAgent.onEvent(this, "alipaysdk");
                // Both fields are set before the request method runs, because the request methods
                // read them as they build the parameters.
                payMethod = 1;
                payVersion = 2;
                if (productType == 1) {
                    submitFilmNativePay();
                } else {
                    submitNativePay();
                }
                break;
            case R.id.rb_pay_wx:
                payMethod = 4;
                payVersion = 2;
                if (productType == 1) {
                    submitFilmWxPay();
                } else {
                    submitWxPay();
                }
                break;
            case R.id.rb_pufa_native://浦发支付
                payVersion = 2;
                payMethod = 6;
                // The price is taken from the text on screen with "￥" removed, so it includes any
                // deduction shown. For example "￥40.00" becomes "40.00".
                String orderPrice = orderPriceText.getText().toString().replace("￥", "").trim();
                Intent intent = new Intent(this, PuFaNotSignedActivity.class);
                intent.putExtra("cashcouponId", cashCouponId);
                intent.putExtra("payMethod", payMethod);
                intent.putExtra("payVersion", payVersion);
                intent.putExtra("orderId", orderId);
                intent.putExtra("prouctId", productId);
                // The order id is sent under both "orderId" and "orderID".
                intent.putExtra("orderID", orderId);
                intent.putExtra("price", orderPrice);
                startActivity(intent);
                break;
            case R.id.rb_zhaoshang_native:
                payVersion = 2;
                payMethod = 8;
                submitZhaoshangPay();
                break;
            case R.id.rb_bdpay_native:
                break;
            default:// 如果用户没有选择任何支付方式
                ToastUtil.show(R.string.text_select_payway);
                return;
        }
    }

    //招商银行支付
    public void submitZhaoshangPay() {
        // Posts the same fields as submitNativePay to the same URL and adds verifycode.
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("order_id", orderId + "");
        params.addBodyParameter("cashcouponinfo_id", cashCouponId);
        params.addBodyParameter("pay_method", payMethod + "");
        params.addBodyParameter("version", payVersion + "");
        params.addBodyParameter("verifycode", verifyCode + "");
        HttpManager.postWithDialog(this, ApiUrls.paymentPayUrl, params, new OrderPayZhaoShangCallback(this));
    }

    @Override
    public void onBackPressed() {
        // The framework's back handling runs first. With actionType 1 the order id is zeroed
        // before returnToOrderList, so the list receives orderID 0.
        super.onBackPressed();
        if (actionType == 1) {
            orderId = 0;
            returnToOrderList();
        }
        finish();
    }

    /**
     * 返回订单列表页
     */
    public void returnToOrderList() {
        // Starts a fresh order list, finishes this page, and also finishes any live list and
        // detail pages so that only the new list remains. The null checks cover the case where
        // those pages are not open.
        Intent intent = new Intent(getApplicationContext(),
                OrderListActivity.class);
        intent.putExtra("index", productType);
        intent.putExtra("orderID", orderId);
        startActivity(intent);
        finish();
        if (OrderListActivity.getInstance() != null) {
            OrderListActivity.getInstance().finish();
        }
        if (OrderDetailActivity.getInstance() != null) {
            OrderDetailActivity.getInstance().finish();
        }
    }

    /**
     * Non-film requests use snake_case keys, send the version and post to paymentPayUrl. The film
     * variants use orderId and payMethod, omit the version and post to moviePayUrl.
     */
    private void submitNativePay() {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("order_id", orderId + "");
        params.addBodyParameter("cashcouponinfo_id", cashCouponId);
        params.addBodyParameter("pay_method", payMethod + "");
        params.addBodyParameter("version", payVersion + "");
        HttpManager.postWithDialog(this, ApiUrls.paymentPayUrl, params, new OrderSignListener(this));
    }

    private void submitFilmNativePay() {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("orderId", orderId + "");
        params.addBodyParameter("payMethod", payMethod + "");
        params.addBodyParameter("cashcouponinfo_id", cashCouponId + "");
        HttpManager.postWithDialog(this, ApiUrls.moviePayUrl, params, new OrderSignSimpleListener(this));
    }

    private void submitWxPay() {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("order_id", orderId + "");
        params.addBodyParameter("cashcouponinfo_id", cashCouponId);
        params.addBodyParameter("pay_method", payMethod + "");
        params.addBodyParameter("version", payVersion + "");
        HttpManager.postWithDialog(this, ApiUrls.paymentPayUrl, params, new WxPayListener(this));
    }

    /**
     * 电影微信支付
     */
    private void submitFilmWxPay() {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("orderId", orderId + "");
        params.addBodyParameter("payMethod", payMethod + "");
        params.addBodyParameter("cashcouponinfo_id", cashCouponId + "");
        HttpManager.postWithDialog(this, ApiUrls.moviePayUrl, params, new WxPaySimpleListener(this));
    }

    /**
     * 调用支付宝支付
     */
    public void payWithOrderInfo(String orderInfo) {
        // Each call starts a new thread, so the Alipay work runs off the UI thread.
        Runnable payRunnable = new AliPayRunnable(this, orderInfo);
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    final void logOrderInfo(String orderInfo) {
        System.out.println("orderInfo" + orderInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled result or one without data leaves the coupon state untouched.
        if (data == null || resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode == 23) {
            String result = data.getStringExtra("token");
            if (!TextUtils.isEmpty(result)) {
            }
        }
        if (requestCode == 1) {
            // A positive price applies the coupon. For example orderPrice 50 with price 10 shows
            // "已减免  ￥10" and a formatted 40. With price 60 the difference is not above 0, so the
            // text becomes "￥0".
            int couponPrice = data.getIntExtra("price", 0);
            if (couponPrice > 0) {
                couponPosition = data.getIntExtra("mPosition", -1);
                noCouponLayout.setVisibility(View.GONE);
                usedCouponLayout.setVisibility(View.VISIBLE);
                couponPriceText.setText("已减免  ￥" + couponPrice);
                String orderPriceStr1 = StringUtils.formatPrice((orderPrice - couponPrice) + "");
                orderPriceText.setText("￥" + ((orderPrice - couponPrice > 0.00f) ? orderPriceStr1 : 0 + ""));
                cashCouponId = data.getStringExtra("cashcouponno");
                couponName = data.getStringExtra("cashcouponName");
                hasSelectedCoupon = true;
            } else if (TextUtils.isEmpty(cashCouponId) || SelectCouponFragment.mPosition == -1) {
                cashCouponId = "";
                usedCouponLayout.setVisibility(View.GONE);
                noCouponLayout.setVisibility(View.VISIBLE);
                if (cashCouponCount == 0) {
                    couponNumText.setVisibility(View.GONE);
                } else {
                    couponNumText.setText("（" + cashCouponCount + "张可用）");
                }
                String orderPriceStr = StringUtils.formatPrice(orderPrice + "");
                orderPriceText.setText("￥" + orderPriceStr);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the terms page first, then an open wallet panel, and only then runs
        // onBackPressed. Only the terms case returns true.
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (webviewLayout.getVisibility() == View.VISIBLE) {
                    orderPayLayout.setVisibility(View.VISIBLE);
                    webviewLayout.setVisibility(View.GONE);
                    webviewLayout.setAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_bottom_out));
                    flag = true;
                } else if (eWalletOkButton.getVisibility() == View.VISIBLE) {
                    setEWalletMode(0);
                } else {
                    onBackPressed();
                }
                break;
            default:
                break;
        }
        return flag;
    }

    private void loadEWalletAccount() {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        // Asks for page 1 with one item. The reply goes to OrderPayWalletCallback.
        params.addQueryStringParameter("currentNo", "1");
        params.addQueryStringParameter("pageSize", "1");
        HttpManager.getWithDialog(this, ApiUrls.walletPaymentUrl, params, new OrderPayWalletCallback(this));
    }

    private void payByEWallet(String pwd) {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        // Only the password and the order id are sent; no coupon id or pay method goes with the
        // wallet request.
        params.addBodyParameter("ewalletPassword", pwd);
        params.addBodyParameter("orderId", orderId + "");
        HttpManager.postWithDialog(this, ApiUrls.ewalletPayUrl, params, new OrderPayBalanceCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here pairs with the page end in onPause, using the same page name.
        MobclickAgent.onPageStart( "com.caltevex.ticketapp.OrderPayActivity" ); //统计页面
        MobclickAgent.onResume(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.OrderPayActivity");

    }

    @Override
    protected void onDestroy() {
        // The static handle is cleared before super.onDestroy, so getInstance returns null from
        // this point on.
        instance = null;
        super.onDestroy();
    }
}
