/*
 * Hosts a card payment page in a WebView. onCreate reads the pay URL, payment type and order id
 * from the intent, and sets up the title bar with back and unbind actions. configureWebView then
 * prepares the view before loadPayUrl clears cookies and loads the URL.
 */
package com.caltevex.ticketapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.widget.DialogHolder;
import com.caltevex.ticketapp.widget.MyFontTextView;

public class ZhaoShangPayActivity extends Activity {

    @com.lidroid.xutils.view.annotation.ViewInject(R.id.webview_pay)
    WebView payWebView;

    String payWhere;

    /**
     * payType and orderId stay -1 when the opener omits the extra.
     */
    private int payType = -1;
    private int orderId = -1;

    DialogHolder loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhao_shang_pay);

        Intent intent = getIntent();
        payWhere = intent.getStringExtra("pay_where");
        String url = intent.getStringExtra("doPayUrl");
        payType = intent.getIntExtra("type", -1);
        orderId = intent.getIntExtra("orderId", -1);

        TextView title = (TextView) this.findViewById(R.id.titleText);
        MyFontTextView titleRight = (MyFontTextView) findViewById(R.id.titleRightTextView);
        titleRight.setText("解除绑定");
        titleRight.setTextColor(this.getResources().getColor(R.color.zhaoshao_jiebang));
        this.findViewById(R.id.titleLeft).setOnClickListener(new PayBackClickListener(this));
        titleRight.setOnClickListener(new UnbindClickListener(this));

        title.setText("一卡通支付");

        configureWebView();
        loadPayUrl(url);
    }

    private MerchantBridge bridge;

    /**
     * Posts with no parameters; UnbindResultCallback handles the result.
     */
    public void unbindCard() {
        HttpManager.post(ApiUrls.paymentRelieveUrl, null, new UnbindResultCallback(this));
    }

    private void configureWebView() {
        // View injection happens here, so payWebView is null until configureWebView runs. onCreate
        // calls it before loadPayUrl.
        com.lidroid.xutils.ViewUtils.inject(this);

        WebSettings webSettings = payWebView.getSettings();
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(false);
        // JavaScript is enabled, and the bridge object below is exposed to page scripts under the
        // name "cmbMerchantBridge".
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        bridge = new MerchantBridge();
        payWebView.addJavascriptInterface(bridge, "cmbMerchantBridge");
        payWebView.setWebViewClient(new PayWebViewClient(this));
    }

    private void loadPayUrl(String url) {
        try {
            // All cookies are cleared before loading so no earlier session carries over. Any
            // exception here is swallowed and the URL still loads.
            CookieSyncManager.createInstance(getApplicationContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Exception exp) {
        }
        payWebView.loadUrl(url);
    }


    public class MerchantBridge {

        private String bridgeState = "0";

        /**
         * Bound to the thread that builds the bridge, which is the UI thread here, so anything
         * posted to it runs there.
         */
        private Handler handler = new Handler();
    }
}
