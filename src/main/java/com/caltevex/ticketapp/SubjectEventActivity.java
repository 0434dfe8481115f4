/*
 * Shows a web page given by the intent's "url" extra in a WebView and lets the user share it.
 * onCreate reads the url, a type string and up to four serializable link objects from the intent,
 * then initViews sets up the WebView with its client classes and takes the share title, text, link
 * and image from the first non-null link object. It also starts loading the share image, with a
 * listener that receives this activity. handleUrl, which nothing in this class calls, sends a URL
 * to the product page, the search page or the WebView itself. The back key walks the WebView
 * history before closing the screen.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.constants.RegexPatterns;
import com.caltevex.ticketapp.model.Highlight;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.ShareDialog2;

import java.util.regex.Matcher;

/**
 * 专题活动
 */
public class SubjectEventActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.titleLeft)
    private TextView leftBackView;// 返回
    @ViewInject(R.id.titleText)
    private TextView titleView;// 标题
    @ViewInject(R.id.webview)
    WebView webView;
    @ViewInject(R.id.nodata)
    private TextView noDataView;
    @ViewInject(R.id.fl_fail)
    FrameLayout failLayout;

    @ViewInject(R.id.img_back)
    private ImageView backView;
    @ViewInject(R.id.img_back02)
    private ImageView backView2;

    @ViewInject(R.id.heavy_web_share)
    private ImageView shareView;    // 分享

    // 分享相关
    private String shareTitle = "星光售票";
    /**
     * Default share text and link; each is kept unless the chosen link object supplies its own
     * value.
     */
    private String shareText = "精彩活动专题，尽在多彩星光。带上TA， 去看，去听，去玩儿";
    private String shareUrl = "http://www.ticketsite.com.example/";

    /**
     * Must be present in the intent: initViews loads it and, when no link object was passed, calls
     * contains on it. reloadPage reloads this same address.
     */
    private String url;     // 专题地址
    /**
     * Only compared with "caidan" in onClick, where it switches the share dialog to a fixed
     * message and link.
     */
    private String type;

    /**
     * Of these four link objects, only the first non-null one in this order is read for share
     * data.
     */
    com.caltevex.ticketapp.model.LinkInfo heavyRecommend;
    com.caltevex.ticketapp.model.LinkInfo subjectEvent;
    private com.caltevex.ticketapp.model.LinkInfo advertise;
    private Highlight highlight;

    private Intent productIntent;

    private Intent searchIntent;

    private ShareDialog2 shareDialog;

    /**
     * Starts as the launcher icon decoded in onCreate and is the image handed to the share dialog.
     */
    Bitmap shareBitmap;       // bitmap对象

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window resizes for the soft keyboard, and the keyboard stays hidden when the screen
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_subject_event);

        // Fills every @ViewInject field. It must run after setContentView and before initViews,
        // which uses those fields.
        ViewUtils.inject(this);

        // Decoded before initViews starts the remote image load, so the share dialog has an image
        // even when no share image path is given.
        shareBitmap= BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);     // 缺省的分享图片

        url=getIntent().getStringExtra("url");
        type = getIntent().getStringExtra("type");

        heavyRecommend=(com.caltevex.ticketapp.model.LinkInfo)getIntent().getSerializableExtra("heavyRecommend");
        subjectEvent=(com.caltevex.ticketapp.model.LinkInfo)getIntent().getSerializableExtra("subjectevent");
        advertise=(com.caltevex.ticketapp.model.LinkInfo)getIntent().getSerializableExtra("advertise");     // 广告
        highlight=(Highlight)getIntent().getSerializableExtra("linkList");
        initViews();

        // Written on every creation; nothing in this class resets it.
        YongLeApplication.getInstance().putCachedBoolean("SubjectActivity", true);//设置从SubjectEventActivity进入Product页
    }

    @SuppressLint({"SetJavaScriptEnabled", "InlinedApi"})
    private void initViews() {
        leftBackView.setOnClickListener(this);
        noDataView.setOnClickListener(this);
        titleView.setText(R.string.text_subject_event);

        // 关闭按钮
        backView.setOnClickListener(this);
        backView2.setOnClickListener(this);

        shareView.setOnClickListener(this);

        // Both intents are built once and reused by handleUrl. Each putExtra overwrites the
        // previous value under the same key.
        productIntent = new Intent(this, ProductActivity.class);

        searchIntent = new Intent(this, SearchLikeActivity.class);

        // Looked up by id because it has no @ViewInject annotation.
        progressBar = (ProgressBar) findViewById(R.id.pb);

        // 设置WebView
        WebSettings settings = webView.getSettings(); // 获取WebSettings实例
        settings.setJavaScriptEnabled(true);   // 使能JavaScript
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setDefaultTextEncodingName("utf-8");

        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);

        settings.setDomStorageEnabled(true);        // 开启 DOM storage API 功能
        settings.setPluginState(WebSettings.PluginState.ON);
        webView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setWebViewClient(new SubjectEventWebViewClient(this));
        webView.setWebChromeClient(new SubjectEventChromeClient(this));
        // The page starts loading before the share fields are worked out; those fields do not
        // affect the page.
        webView.loadUrl(url);     // 加载请求

        /******************************************** 分享相关 *****************************************************************************/
        String shareImgUrl = "";     // 分享图片地址

        // Share data comes from the first of heavyRecommend, subjectEvent, advertise and highlight
        // that is non-null. The later ones are ignored even when present.
        if (heavyRecommend != null) {
            // Only this branch falls back to the remark when the name is null. If both are null,
            // the default title stays.
            if (heavyRecommend.getName() != null){
                shareTitle= heavyRecommend.getName();
            }else if (heavyRecommend.getRemark() != null){
                shareTitle=heavyRecommend.getRemark();
            }
            // A plain null check, so an empty text here replaces the default. The other branches
            // use isEmpty, which keeps the default for "".
            if (heavyRecommend.getText() != null){
                shareText=heavyRecommend.getText();
            }
            // Without a share URL the share icon is hidden, though title and text are still set.
            if (heavyRecommend.getShareUrl() != null) {
                shareUrl = heavyRecommend.getShareUrl();
            }
            else {
                shareView.setVisibility(View.GONE);
            }

            // A path relative to the CDN base; it is joined to ApiUrls.cdnBaseUrl when the image
            // is loaded.
            shareImgUrl=heavyRecommend.getImg_url();
        }else
        if (subjectEvent != null) {

            if (subjectEvent.getName() != null)
                shareTitle = subjectEvent.getName();
            if (!TextUtils.isEmpty(subjectEvent.getText()))
                shareText = subjectEvent.getText();
            if (subjectEvent.getShareUrl() != null)
                shareUrl = subjectEvent.getShareUrl();
            else {
                shareView.setVisibility(View.GONE);
            }
            shareImgUrl = subjectEvent.getImg_url();
        } else
        if (advertise != null){     // 广告

            if (advertise.getName() != null){
                shareTitle=advertise.getName();
            }

            if (!TextUtils.isEmpty(advertise.getText())){
                shareText=advertise.getText();
            }

            if (advertise.getShareUrl() != null){
                shareUrl=advertise.getShareUrl();
            }
            else
                shareView.setVisibility(View.GONE);

            shareImgUrl=advertise.getImg_url();
        } else
        if (highlight != null){

            if (highlight.getName() != null){
                shareTitle=highlight.getName();
            }

            if (!TextUtils.isEmpty(highlight.getText())){
                shareText=highlight.getText();
            }

            if (highlight.getShareUrl() != null){
                shareUrl=highlight.getShareUrl();
            }
            else
                shareView.setVisibility(View.GONE);

            // Highlight gives its image through getPicurl rather than getImg_url.
            shareImgUrl=highlight.getPicurl();
        }

        /**
         * 加载分享图片
         */
        if (!TextUtils.isEmpty(shareImgUrl)) {
            // Plain string concatenation with no separator added: a path "x/y.jpg" becomes
            // cdnBaseUrl + "x/y.jpg". The load is skipped when the path is null or empty.
            imageLoader.loadImage(ApiUrls.cdnBaseUrl + shareImgUrl, new SubjectEventImageListener(this));
        }

        // 分享图标显示
        if (heavyRecommend == null && subjectEvent == null && advertise == null && highlight == null) {
            // With no link object, the icon is shown only when the page address contains a fixed
            // host fragment. In that case the share uses the default title, text and link.
            if (url.contains("ticketsite.example")){
                shareView.setVisibility(View.VISIBLE);
            } else {
                shareView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 跳转处理
     **/
    final void handleUrl(WebView view, String _url) throws Exception {
        // Checked before the keyword test, so a URL holding both "ticket-" and "keyword=" opens
        // the product page. Group 1 of the product id pattern becomes the "product_id" extra.
        if (_url.contains("ticket-")) {
            Matcher matcher = RegexPatterns.productIdPattern.matcher(_url);
            matcher.find();
            productIntent.putExtra("product_id", matcher.group(1));
            startActivity(productIntent);
        } else if (_url.contains("keyword=")) {// 跳转搜索页面
            int start = _url.indexOf("keyword=");
            // Takes everything after the first "keyword=" up to the end, without decoding. For
            // example "…?keyword=abc&p=2" gives "abc&p=2".
            String search_key = _url.substring(start + "keyword=".length(), _url.length());
            searchIntent.putExtra("search_key", search_key);
            startActivity(searchIntent);
        } else {
            // Any other URL is loaded in the same WebView, which adds it to the history that
            // onKeyDown walks back through.
            view.loadUrl(_url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics session and page that onResume began, in the reverse order of
        // onResume.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.SubjectEventActivity"); // 统计页面结束
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("com.caltevex.ticketapp.SubjectEventActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeated taps on every button handled below.
        if (DialogUtils.isFastClick(this))
            return;
        switch (v.getId()) {
            case R.id.heavy_web_share:// 分享
                MobclickAgent.onEvent(this, "huodongxiangqing_fenxiang");
                // Created on the first share tap and reused; its data is set again on each tap, so
                // it reflects the current share fields.
                if (shareDialog == null) {

                    shareDialog = new ShareDialog2(this, R.style.ListDialog);
                }

                if (shareDialog != null) {
                    // The "caidan" type builds one string around shareTitle, uses it as both title
                    // and text, and sends mode 3 with a fixed link. Every other case sends mode 1
                    // with the collected fields.
                    if (type != null && "caidan".equals(type)) {
                        String title = "我才不会告诉你们在星光售票APP里搜索【" + shareTitle + "】就能发现彩蛋!";
                        shareDialog.setMultiShareData(title, shareBitmap, title, 3, "http://m.ticketsite.example/zhuanti/app/index.html");
                    } else {
                        shareDialog.setShareData(shareTitle, shareBitmap, shareText, 1, shareUrl);
                    }
                    shareDialog.showWithGravity(Gravity.BOTTOM);
                }
                break;
            case R.id.img_back:
                // This close button destroys the WebView before finishing, while titleLeft and
                // img_back02 only finish.
                try {
                    if (webView != null) {
                        webView.destroy();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
                break;
            case R.id.titleLeft:// 返回
                finish();
                break;
            case R.id.nodata:// 重新加载
                noDataView.setVisibility(View.GONE);
                // Reloads the starting url, not the page the user had reached.
                reloadPage();
                break;
            case R.id.img_back02:
                finish();
                break;
            default:
                break;
        }
    }

    private void reloadPage() {
        // Offline, the views are left as they are and the no-data view is shown again, so tapping
        // it retries.
        if (NetworkUtil.isNetworkAvailable(this)) {
            webView.setVisibility(View.VISIBLE);
            failLayout.setVisibility(View.GONE);
            webView.loadUrl(url);
        } else {
            ToastUtil.showResource(R.string.checknetwork);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重写父类方法 处理返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With history, it goes back one page and consumes the key. Without history, it
            // destroys the WebView, finishes, and still passes the key to the superclass.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                try {
                    if (webView != null) {
                        webView.destroy();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
