/*
 * Shows a bundled HTML seat map in a WebView and turns the seats the user picks into an order.
 * onCreate reads product, password and limit extras, then initWebView loads seatArea.html with
 * those values in its query string and exposes JsBridge to the page as ylpwMobile. When the page
 * reports a selection, openOrderPage does one of three things: in isQZ mode it posts the selection
 * straight to the order API, otherwise it opens the ID-card screen (request 101) or the order
 * screen (request 102). canSubmit and ClickGuard together stop one selection from being handled
 * twice, and onActivityResult reopens the gate.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.ApiVersion;
import com.caltevex.ticketapp.model.ProductDetail;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.ClickGuard;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.LoginHelper;

/**
 * 选择座位
 */
public class SelectSeatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static handle returned by getInstance; onDestroy clears it without checking which instance
     * is being destroyed.
     */
    private static SelectSeatActivity instance;

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.titleLeft)
    private TextView backButton;

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.titleText)
    private TextView titleView;

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.webview)
    private WebView webView;

    String productId = "";
    private int insured;
    private int buyType;
    private String maskPasswordId;
    private String maskId;
    private String maskPasswordInfos;
    private String trueNameBuyMessage;
    private String onlineSeatUrl;
    /**
     * 0 means the caller sent no limit; initWebView replaces it with 6 before the page loads.
     */
    private int maxSeatCount = 0;

    RelativeLayout loadingLayout;
    TextView errorView;

    private boolean trueBuy;
    private ProductDetail productDetail;

    boolean isQZ;
    String orderId;
    String seatResult;
    int maxTickets;
    float qzPrice;

    /**
     * Set false when an order screen or submit starts. Only a RESULT_OK or RESULT_CANCELED from
     * request 101 or 102 sets it back, which blocks repeat taps from the page.
     */
    boolean canSubmit = true;
    BaseActivity.OnLoginChoiceListener choiceListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_select_seat);
        com.lidroid.xutils.ViewUtils.inject(this);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        errorView = (TextView) findViewById(R.id.nodata);
        errorView.setText("加载失败 请点击重试");
        errorView.setOnClickListener(this);
        findViewById(R.id.title).setVisibility(View.GONE);
        Intent intent = getIntent();

        // The key is spelled ProuctId; openOrderPage later parses this value as an int.
        productId = intent.getStringExtra("ProuctId");
        insured = intent.getIntExtra("Insured", 0);
        buyType = intent.getIntExtra("buyType", 1);
        maskPasswordId = intent.getStringExtra("maskpasswordid");
        trueNameBuyMessage = intent.getStringExtra("TrueNameBuyMessage");
        onlineSeatUrl = intent.getStringExtra("onlineSeatUrl");
        maskId = intent.getStringExtra("maskid");
        maskPasswordInfos = intent.getStringExtra("maskPasswordInfos");
        maxSeatCount = intent.getIntExtra("maxseatcount", 0);
        trueBuy = intent.getBooleanExtra("truebuy", false);
        // Precondition: the intent must carry extras, because getExtras() is used here without a
        // null check.
        productDetail = (ProductDetail) intent.getExtras().getSerializable(
                "Tproducts");
        isQZ = getIntent().getBooleanExtra("isQZ", false);
        orderId = getIntent().getStringExtra("orderId");
        maxTickets = getIntent().getIntExtra("maxTickets", 0);
        qzPrice = getIntent().getFloatExtra("qzPrice", 0f);
        initWebView();
        setChoiceListener(new SelectSeatDialogCallback(this));
    }

    public static SelectSeatActivity getInstance() {
        return instance;
    }

    @Override
    protected void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        backButton.setOnClickListener(this);
        titleView.setText(R.string.text_subject_event);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // Methods of JsBridge marked @JavascriptInterface become callable from the page as
        // ylpwMobile.<method name>.
        webView.addJavascriptInterface(new JsBridge(), "ylpwMobile");

        webSettings.setSupportZoom(true);

        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new SeatWebViewClient(this));

        // Worked example: a caller that sends no maxseatcount gets maxseatNum=6 in the page URL.
        if (maxSeatCount == 0) {
            maxSeatCount = 6;
        }
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        loadSeatPage();
    }

    private void loadSeatPage() {
        loadingLayout.setVisibility(View.VISIBLE);
        // Values are concatenated without encoding. With qzPrice 35.0f, maxTickets 4 and isQZ
        // true, the URL ends in &qzPrice=35.0&maxTickets=4&isQZ=true&orderId= followed by orderId,
        // or by the text null if that extra was missing.
        if (isQZ) {
            webView.loadUrl("file:///android_asset/ylnewseat/online/seatArea.html?pid="
                    + productId
                    + "&onlineSeatUrl="
                    + onlineSeatUrl
                    + "&maxseatNum="
                    + maxSeatCount
                    + "&qzPrice="
                    + qzPrice
                    + "&maxTickets="
                    + maxTickets
                    + "&isQZ=" + isQZ + "&orderId=" + orderId);
        } else {
            webView.loadUrl("file:///android_asset/ylnewseat/online/seatArea.html?pid="
                    + productId + "&onlineSeatUrl=" + onlineSeatUrl + "&maxseatNum=" + maxSeatCount);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.SelectSeatActivity");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("com.caltevex.ticketapp.SelectSeatActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.titleLeft:
                finish();
                break;
            // Hides the error text and reloads the current page with the same query string.
            case R.id.nodata:
                errorView.setVisibility(View.GONE);
                webView.reload();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back steps through the page's own history first. Only when there is none does
                // the case fall through to default, so the superclass handles the key.
                if (webView.canGoBack()) {
                    webView.goBack();
                    break;
                }
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requests 101 and 102 ending with OK or CANCELED reopen submission; any other result
        // code leaves canSubmit false.
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
            switch (requestCode) {
                case 101:
                    canSubmit = true;
                    break;
                case 102:
                    canSubmit = true;
                    break;
            }
        }
    }

    @Override
    public void showLoginDialog() {
        // Login is delegated to LoginHelper with a timeout callback bound to this activity.
        LoginHelper.login(this, new SelectSeatLoginTimeOutCallback(this));
    }

    /**
     * 提交选座数据到后台
     * 
     * @param orderId
     * @param json
     */
    public void submitSeats(Context ctx, String orderId, String json) {
        // Posts the selection JSON as results and the order id as params to createOrderUrl;
        // XfxqResultCallback receives both this activity and ctx.
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("results", json);
        params.addBodyParameter("params", orderId);
        HttpManager
                .post(ApiUrls.createOrderUrl, params,
                        new XfxqResultCallback(this, ctx));
    }

    /**
     * 根据选座结果提交选座数据或打开下单页面
     * 
     * @param json
     */
    private void openOrderPage(String json) {
        // The QZ path keeps the JSON in seatResult and posts it directly; no child screen is
        // started.
        if (isQZ) {
            seatResult = json;
            submitSeats(this, orderId, seatResult);
        } else {
            ApiVersion.VersionType version = ApiVersion.VersionType.NEWVERSION;
            // trueBuy picks the ID-card screen (request 101), otherwise the order screen opens
            // (request 102). Both receive the seat JSON as onlineseat_results and productDetail
            // under Tproducts.
            if (trueBuy) {
                Intent intent = new Intent(this, IdCardActivity.class);
                intent.putExtra("Insured", insured);
                intent.putExtra("OrderNums", 0);
                // Integer.valueOf throws NumberFormatException unless productId is a decimal
                // integer string.
                intent.putExtra("ProuctId", Integer.valueOf(productId));
                intent.putExtra("ProuctPlayId", 0);
                intent.putExtra("productName", "");
                intent.putExtra("buyType", buyType);
                intent.putExtra("maskpasswordid", maskPasswordId);
                intent.putExtra("maskid", maskId);
                intent.putExtra("maskPasswordInfos", maskPasswordInfos);
                intent.putExtra("onlineseat_results", json);
                intent.putExtra("enum_version", version);

                Bundle bundle = new Bundle();
                bundle.putSerializable("Tproducts", productDetail);
                intent.putExtras(bundle);
                startActivityForResult(intent, 101);
            } else {
                Intent intent = new Intent(this, SubmitOrderNewActivity.class);
                intent.putExtra("Insured", insured);
                intent.putExtra("ProuctId", Integer.valueOf(productId));
                intent.putExtra("onlineseat_results", json);
                intent.putExtra("enum_version", version);
                intent.putExtra("buyType", buyType);
                intent.putExtra("maskpasswordid", maskPasswordId);
                intent.putExtra("maskid", maskId);
                intent.putExtra("maskPasswordInfos", maskPasswordInfos);

                // Requires productDetail and its product to be non-null. ShiMing is only added when a
                // real-name message exists.
                if (productDetail.getProduct().getTrueNameBuyMessage() != null) {
                    intent.putExtra("ShiMing", true);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("Tproducts", productDetail);
                intent.putExtras(bundle);
                startActivityForResult(intent, 102);
            }
        }
    }

    /**
     * The WebView calls these methods on its own background thread, not on the UI thread.
     */
    private class JsBridge {
        @JavascriptInterface
        public void onlineSeatBack(String str) {
            finish();
        }

        @JavascriptInterface
        public void onlineSeatOrderInfo(String orderInfo) {
            // Calls are ignored while AlertUtils reports busy. canSubmit lets only the first tap
            // through until a child screen returns OK or is cancelled.
            if (!ClickGuard.isFastDoubleClick()) {
                if (canSubmit) {
                    canSubmit = false;
                    openOrderPage(orderInfo);
                    // The analytics event is sent only when a selection gets past both gates.
                    MobclickAgent.onEvent(SelectSeatActivity.this,
                            "xuanzuo_jiesuan");
                }
            }
        }

        @JavascriptInterface
        public void alert(String msg) {
            if (!ClickGuard.isFastDoubleClick()) {
                // Messages containing "[]" are dropped. Others are shown in a dialog, subject to
                // the same ClickGuard check as order taps.
                if (!msg.contains("[]")) {
                    DialogUtils.showAlertDialog(SelectSeatActivity.this,
                            msg, getString(R.string.text_button_sure));
                }
            }
        }
    }

}
