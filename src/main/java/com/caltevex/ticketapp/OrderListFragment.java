/*
 * Shows the user's orders in a pull-to-refresh, load-more list. When the view is created, the
 * adapter is first filled from the application's cached "order_list" JSON, and then page pageNo of
 * the user's orders is requested through HttpXUtilsManager, with OrderListCallback2 handling the
 * reply. Refresh resets pageNo to 1 and load-more increments it; when offline, a pending load-more
 * step is undone and the no-data view is shown. A nonzero orderId also triggers a cash coupon post
 * and a red envelope lookup, and the envelope panel's buttons share a WeChat webpage and report
 * the share state to the server.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.RequestParams;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.adapter.OrderListAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.OrderSummary;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.net.HttpXUtilsManager;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;
import com.caltevex.ticketapp.widget.PullToRefreshListView;
import com.caltevex.ticketapp.wrapper.HeaderWrapperAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的订单列表界面
 */
public class OrderListFragment extends FragmentLoginBase implements View.OnClickListener,
        PullRefreshAndLoadMoreListView.LoadMoreListener, PullToRefreshListView.RefreshListener {
    /**
     * Assigned in onCreate, so getInstance returns null until a fragment is created and the most
     * recently created one afterwards.
     */
    private static OrderListFragment instance;
    PullRefreshAndLoadMoreListView listView;
    RelativeLayout loadingView;
    RelativeLayout noDataView;
    RelativeLayout noOrderView;
    OrderListAdapter adapter;
    YongLeApplication app;
	 View footerView;
    /**
     * Becomes true once cached orders fill the adapter; while false, loadOrderList shows the
     * loading view if the list is empty. onActivityResult clears it after wiping the cache.
     */
    private boolean hasCachedOrders = false;
    /**
     * One-based page index sent as page_no; onLoadMore increments it before requesting, and
     * onRefresh resets it to 1.
     */
    int pageNo = 1;
    private int pageSize = 10;
    /**
     * Set by onLoadMore; this class clears it only in the offline branch of loadOrderList, where
     * it decides whether pageNo is rolled back.
     */
    boolean loadingMore = false;
    /**
     * Zero means no order was passed in; any other value makes onViewCreated request the coupon
     * and red envelope data for that order.
     */
    private int orderId = 0;
    // 红包弹出窗口
    private LinearLayout redEnvelopeLayout;
    private TextView envelopeAmountText;	// 数量显示
    /**
     * Sent as redEnveLopeId in both the state 1 report and the state 0 report to shareSuccessUrl.
     */
    int redEnvelopeId;	// 红包记录ID
    int redEnvelopeCount;	// 红包数量
    private Bitmap envelopeBitmap;
    private IWXAPI wxApi;
    private boolean shareSent = false;
    /**
     * Together with shareTitle and shareDescription, becomes the link, title and description of
     * the WeChat webpage message in shareToWeChat.
     */
    String shareUrl;
    String shareTitle;
    String shareDescription;

    public static OrderListFragment getInstance() {
        return instance;
    }

    /**
     * Passes orderId through the arguments Bundle rather than a field, so onCreate reads it back
     * from getArguments, defaulting to 0.
     */
    public static OrderListFragment getArgsInstance(int orderId){
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("orderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderId = bundle.getInt("orderId", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Inflated without a parent so it can be attached to the list later; onLoadMore and
    	// onRefresh remove it before loading.
    	footerView=inflater.inflate(R.layout.list_foot_view, null); 
        return inflater.inflate(R.layout.fragment_order_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initViews must find listView before initAdapter attaches the adapter, and
        // initAdapter assigns app, which the cache reads below and onActivityCreated use.
        initViews(view);
        initAdapter();
        if (orderId != 0) {
            loadOrderInfo();
            loadOrderDetail();
        }
        initListeners();
         String result = app.getCachedString("order_list");
         String timestamp = app.getCachedString("timestamp");
         // A null or empty cache string skips parsing, so hasCachedOrders stays false and the
         // loading view is shown; otherwise the parsed array is shown with the cached timestamp.
         if (!TextUtils.isEmpty(result)) {
             hasCachedOrders = true;
             OrderSummary[] orders =  JSON.parseObject(result, OrderSummary[].class);
             adapter.setItems(orders, timestamp);
         }

        if (!hasCachedOrders) {
            loadingView.setVisibility(View.VISIBLE);
        }
        // The network request is made even when cached rows are already displayed.
        loadOrderList();
        setLoginTimeOutListener(new LoginResultListener(this));
    }

    private void initViews(View view) {
        listView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.lv_order);
        loadingView = (RelativeLayout) view.findViewById(R.id.rl_loading);
        noDataView = (RelativeLayout) view.findViewById(R.id.nodata);
        noOrderView = (RelativeLayout) view.findViewById(R.id.no_order);
        redEnvelopeLayout = (LinearLayout) view.findViewById(R.id.lLayout_redenvlop_view);
        view.findViewById(R.id.btn_redenvelop_share_wxfriend).setOnClickListener(this);
        view.findViewById(R.id.btn_redenvelop_share_wxzone).setOnClickListener(this);
        view.findViewById(R.id.imgBtn_redenvelope_delete).setOnClickListener(this);
        envelopeAmountText = (TextView) view.findViewById(R.id.text_envelope_showamount);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onViewCreated, so app has already been assigned in
        // initAdapter here.
        wxApi = WXAPIFactory.createWXAPI(app, "WECHAT_APP_ID");
        wxApi.registerApp("WECHAT_APP_ID");
    }

    private void initAdapter() {
        app = YongLeApplication.getInstance();
        adapter = new OrderListAdapter(getActivity());
        final HeaderWrapperAdapter headerAdapter = new HeaderWrapperAdapter(adapter);
       // The wrapper is given the list view before it is set as the list's adapter.
       headerAdapter.setListView(listView);
        listView.setAdapter(headerAdapter);
    }

    private void initListeners() {
        noDataView.setOnClickListener(new RetryClickListener(this));
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new OrderItemClickListener2(this));
    }

    private void loadOrderDetail() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("ordersId", "" + orderId);
        HttpManager.get(ApiUrls.redPaperMessageUrl, params, new RedEnvelopeCallback(this));
    }

    protected void showRedEnvelop() {
        redEnvelopeLayout.setVisibility(View.VISIBLE);
        envelopeAmountText.setText("乐乐送您" + redEnvelopeCount + "个红包");
    }

    private void loadOrderInfo() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("orderId", "" + orderId);
        HttpManager.post(ApiUrls.returnCashcouponUrl, params, new CashCouponCallback(this));
    }

    final void loadOrderList() {
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            // The loading overlay appears only when nothing is shown yet, so a refresh or
            // load-more over existing rows keeps the rows visible.
            if (!hasCachedOrders && listView.getCount() <= 0) {
                loadingView.setVisibility(View.VISIBLE);
            }
    		Map<String, Object> params = new HashMap<String, Object>();
            // res_type is always 1; only page_no changes between requests.
            params.put("res_type", 1);
            params.put("page_no", pageNo);
            params.put("page_size", pageSize);
    		HttpXUtilsManager.get(ApiUrls.userOrdersUrl, params, new OrderListCallback2(this));
        } else {
            // Example: onLoadMore moved pageNo from 2 to 3, but the device is offline, so pageNo
            // goes back to 2 and the next load-more asks for page 3 again.
            if (loadingMore && pageNo > 1) {
                loadingMore = false;
                pageNo--;
            }
            // Both completion calls are made because the failed request may have come from either
            // a refresh or a load-more.
            listView.onRefreshComplete();
            listView.onLoadComplete();
            ToastUtil.show(R.string.checknetwork);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

	@Override
	public void onLoadMore() {
		 pageNo++;
		  loadingMore = true;
		  listView.removeFooterView(footerView);
		 loadOrderList();
	}

	@Override
	public void onRefresh() {
		  listView.removeFooterView(footerView);
		 // The load-more listener is registered again before paging restarts from 1.
		 listView.setOnLoadMoreListener(this);
		 pageNo = 1;
		 loadOrderList();
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Request code 1 returning result code 2 empties both cache entries and reloads
                // from page 1, so the loading view can show again if the list is empty.
                if (resultCode == 2) {
                    app.putCachedString("order_list", "");
                    app.putCachedString("timestamp", "");
                    hasCachedOrders = false;
                    pageNo = 1;
                    loadOrderList();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd(getClass().getName());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Scene 1 selects the timeline; scene 0 in the next case selects a single chat.
            case R.id.btn_redenvelop_share_wxzone: // 微信朋友圈
                shareToWeChat(1);
                break;
            case R.id.btn_redenvelop_share_wxfriend: // 微信好友
                shareToWeChat(0);
                break;
            case R.id.imgBtn_redenvelope_delete:    // 删除红包分享
                redEnvelopeLayout.setVisibility(View.GONE);
                break;

        }

    }

    /**
     * 微信分享红包
     */
    private void shareToWeChat(int scene){
        // Installation is checked on the wxApi made in onActivityCreated, while the message is
        // sent through a second instance created below.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show("抱歉 您没有安装微信客户端");
            return;
        }
        envelopeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_envelop_share);
        // The 80 by 100 thumbnail is converted to bytes for thumbData by
        // DialogUtils.bitmapToBytes.
        Bitmap thumb = scaleImg(envelopeBitmap, 80, 100);
        IWXAPI api = WXAPIFactory.createWXAPI(app, "WECHAT_APP_ID", true);
        api.registerApp("WECHAT_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;   // 设置链接
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareDescription;
        msg.thumbData = DialogUtils.bitmapToBytes(thumb, true);

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The transaction id is "webpage" followed by the current time in milliseconds.
        request.transaction = buildShareId("webpage");
        request.message = msg;
        if (scene == 0) { // 好友
            request.scene = SendMessageToWX.Req.WXSceneSession;
        }else { // 朋友圈  scene==1
            request.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // The share is reported to the server as successful (state 1) before WeChat answers.
        // cancelRedEnvelopeShare later reports state 0 only if a request was sent.
        markEnvelopeShared();   // 标记已分享
        api.sendReq(request);
        // This flag is never cleared. After one share, every later cancelRedEnvelopeShare call sends state 0.
        shareSent = true;   // 标记一次的分享至微信
        redEnvelopeLayout.setVisibility(View.GONE);
    }

    /**
     * 标记已分享
     */
    private void markEnvelopeShared() {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("redEnveLopeId", "" + redEnvelopeId);
        params.addQueryStringParameter("state", "1");
        HttpManager.get(ApiUrls.shareSuccessUrl, params, new OrderListToastCallback(this));
    }

    /**
     * wx返回分享失败
     */
    public void cancelRedEnvelopeShare(){
        // No request is sent until shareToWeChat has sent at least one message.
        if (shareSent) {
            RequestParams params = new RequestParams();
            params.addQueryStringParameter("redEnveLopeId", "" + redEnvelopeId);
            params.addQueryStringParameter("state", "0");
            HttpManager.get(ApiUrls.shareSuccessUrl, params, new OrderListMessageCallback(this));
        }
    }

    private String buildShareId(String type) {
        // With a null type the id is just the millisecond count; otherwise the type is used as a
        // prefix.
        return type == null ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * 缩放图片
     */
    protected Bitmap scaleImg(Bitmap bm, int newWidth, int newHeight) {

        // Each axis gets its own factor, so the aspect ratio can change. Example: a 160 by 200
        // source scaled to 80 by 100 gives factors 0.5 and 0.5, while a 200 by 200 source gives
        // 0.4 and 0.5.
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidht = ((float)newWidth)/width;
        float scaleHeight = ((float)newHeight)/height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidht, scaleHeight);
        // Scaling the whole source through the matrix with filtering on yields a new bitmap of the
        // requested size.
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }
}
