/*
 * Shows the user's palace ticket orders in a pull-to-refresh list that loads ten orders per page.
 * On view creation it wires the views and fills the list from a cached JSON array of orders, if
 * one exists. It then requests the current page and registers the listeners. Refresh goes back to
 * page one and load-more moves to the next page. These, the no-data retry tap and a matching
 * activity result all call loadOrders, whose response goes to PalaceOrderListListener. The orders
 * list is the same instance the adapter holds, so changing it and notifying the adapter changes
 * what the list shows.
 */
package com.caltevex.ticketapp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.adapter.OrderListAdapter2;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.OrderListItem;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;
import com.caltevex.ticketapp.widget.PullToRefreshListView;
import com.caltevex.ticketapp.widget.ShareDialog2;
import com.caltevex.ticketapp.wrapper.HeaderWrapperAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表页面
 */
public class PalaceOrderListFragment extends FragmentLoginBase implements View.OnClickListener,
        PullRefreshAndLoadMoreListView.LoadMoreListener, PullToRefreshListView.RefreshListener {
    // 故宫缓存
    public static final String PALACE_CACHE = "palace_activities_Cache_value";

    RelativeLayout loadingLayout;
    RelativeLayout noDataLayout;
    LinearLayout noOrderLayout;
    TextView notDataText;

    PullRefreshAndLoadMoreListView orderListView;
    OrderListAdapter2 orderAdapter;

    View footView;
    YongLeApplication app;
    Context context;

    /**
     * Page to request. Refresh resets it to 1, and load-more increases it before the request is
     * sent.
     */
    int pageNo = 1;// 页码
    private int pageSize = 10;// 个数
    /**
     * loadSucceeded gates the visibility callback in setUserVisibleHint. hasCache decides whether
     * loadOrders shows the full-screen loading layout.
     */
    boolean loadSucceeded = false;
    boolean hasCache = false;

    /**
     * Shared by reference with orderAdapter, so appending here and calling notifyDataSetChanged
     * updates the rows.
     */
    private List<OrderListItem> orders = new ArrayList<OrderListItem>();

    private boolean isRefreshing;
    private boolean isLoadingMore;

    private TextView titleBackView;
    private ShareDialog2 shareDialog;

    private String shareTitle = "去故宫，用星票";
    private String shareContent = "不想淹没在故宫售票处的人海里？用星票" + "APP购票轻松又便捷！小伙伴们都在用，就差你了。";
    private Bitmap shareBitmap;
    private String shareUrl = "http://m.tickets.example/zhuanti/gugong/index.html";
    /**
     * Set by the host through setVisibleCallback. isUserVisible mirrors the last visibility hint
     * and chooses the flag that is passed to loadOrders.
     */
    private VisibleCallback visibleCallback;
    private boolean isUserVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_palace_orderlist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        app = (YongLeApplication) getActivity().getApplication();

        initViews(view);
        loadCache();
        bindListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The callback fires only when the page becomes visible and no load has been marked
        // succeeded, for example on a swipe to this page before data has arrived.
        if (isVisibleToUser) {
            isUserVisible = true;
            if (visibleCallback != null && !loadSucceeded) {
                visibleCallback.onUserVisible();
            }
        } else {
            isUserVisible = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initViews(View view) {
        // Decoded once here and reused by every share dialog opened from this fragment.
        shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_palace_share);
        footView = getActivity().getLayoutInflater().inflate(R.layout.list_foot_view, null);

        titleBackView = (TextView) view.findViewById(R.id.tv_palace_title_back);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rLayout_loading);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.nodata);
        noOrderLayout = (LinearLayout) view.findViewById(R.id.no_order);
        notDataText = (TextView) view.findViewById(R.id.txtNotData);
        orderListView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.lv_palace_order);
        orderAdapter = new OrderListAdapter2(context, orders);
        // The list view gets a header-wrapping adapter around orderAdapter, so its adapter is the
        // wrapper and not orderAdapter itself.
        HeaderWrapperAdapter headerWrapperAdapter = new HeaderWrapperAdapter(orderAdapter);
        headerWrapperAdapter.setListView(orderListView);
        orderListView.setAdapter(headerWrapperAdapter);
    }

    private void loadCache() {
        // The cache holds a JSON array of OrderListItem. An empty or missing string skips parsing
        // and leaves hasCache false.
        String string = app.getCachedString(PALACE_CACHE);
        if (!TextUtils.isEmpty(string)) {
            hasCache = true;
            OrderListItem[] ols = JSON.parseObject(string, OrderListItem[].class);

            // Cached items are appended, so anything already in orders stays ahead of them.
            for (int i = 0; i < ols.length; i++) {
                orders.add(ols[i]);
            }
            orderAdapter.setData(orders);
            orderAdapter.notifyDataSetChanged();
        }
        // A network load runs whether or not a cache was found. The current visibility picks flag
        // 1 or 0 for the listener.
        if (isUserVisible) {
            loadOrders(1);
        } else {
            loadOrders(0);
        }
    }

    /**
     * 加载订单
     */
    private void loadOrders(int flag) {
        // When cached rows are on screen, the blocking loading layout stays hidden so the cache
        // remains visible during the request.
        if (!hasCache) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
        noOrderLayout.setVisibility(View.GONE);
        orderListView.onLoadComplete();

        RequestParams params = new RequestParams();
        // Example: after two load-more calls pageNo is 3, so the query sends page_no=3 and
        // page_size=10.
        params.addQueryStringParameter("page_no", pageNo + "");
        params.addQueryStringParameter("page_size", pageSize + "");
        // The reply goes to PalaceOrderListListener, which holds this fragment and the flag. The
        // flag is 1 when the page is visible or the user acted, and 0 for a hidden page.
        HttpManager.get(ApiUrls.imperialPalaceUserOrdersListUrl, params, new PalaceOrderListListener(this, flag));
    }

    /**
     * 弹框提示
     *
     * @param suggestiveMSG 提示内容
     */
    protected void showMessageDialog(String suggestiveMSG) {
        OrderListActivity context = (OrderListActivity) this.context;
        if (context != null) {
            // show() comes before setContentView and the size change. AlertDialog builds its own
            // window content when first shown, and that would otherwise replace the custom layout.
            AlertDialog mDialog = new AlertDialog.Builder(this.context).create();
            mDialog.setCancelable(false); // 设置点击屏幕Dialog不消失
            mDialog.show();
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            // The size is fixed in pixels, so the dialog keeps the same pixel size on every screen
            // density.
            params.width = 650;
            params.height = 280;
            mDialog.getWindow().setAttributes(params);

            mDialog.setContentView(R.layout.dialog_palace_close);
            TextView view = (TextView) mDialog.findViewById(R.id.tv_tip);
            view.setText(suggestiveMSG);
            TextView ok = (TextView) mDialog.findViewById(R.id.tv_ok);
            // The OK listener receives the dialog so it can dismiss it. Because the dialog is not
            // cancelable, back and outside taps do not close it.
            ok.setOnClickListener(new DialogDismissClickListener(this, mDialog));
        }
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, so page N+1 is requested while orders already
        // holds page N.
        pageNo++;
        isLoadingMore = true;
        orderListView.removeFooterView(footView);
        loadOrders(1);
    }

    @Override
    public void onRefresh() {
        loadingLayout.setVisibility(View.GONE);
        pageNo = 1;
        isRefreshing = true;
        orderListView.removeFooterView(footView);
        // Refresh registers this fragment for load-more again, so paging works from page 1 after a
        // refresh.
        orderListView.setOnLoadMoreListener(this);
        loadOrders(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_palace_title_back:
                MobclickAgent.onEvent(context, "gugong_back");
                getActivity().finish();
                break;
            case R.id.nodata:
                // The retry only sends a request when a network is connected. Otherwise the
                // no-data layout stays visible and a toast explains why.
                if (NetworkUtil.isNetworkConnected(getActivity())) {
                    loadOrders(1);
                } else {
                    ToastUtil.show(R.string.network_not_connected);
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.img_palace_introduce_share:
                MobclickAgent.onEvent(context, "gugong_share");
                // The share dialog is created once and reused, and its share data is set again on
                // every tap.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog2(context, R.style.ListDialog);
                }
                if (shareDialog != null) {
                    shareDialog.setShareData(shareTitle, shareBitmap, shareContent, 1, shareUrl);
                    shareDialog.showWithGravity(Gravity.BOTTOM);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The onPageStart/onPageEnd calls bracket onResume/onPause so that Umeng counts this
        // page's time under this name.
        MobclickAgent.onPageStart("com.caltevex.ticketapp.palace.PalaceOrderListActivity");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.palace.PalaceOrderListActivity");
    }

    /**
     * @Title: bindListeners
     * @Description: 绑定监听
     */
    private void bindListeners() {
        orderListView.setOnRefreshListener(this);
        orderListView.setOnLoadMoreListener(this);
        noDataLayout.setOnClickListener(this);
        titleBackView.setOnClickListener(this);
        // Item clicks go to a separate listener that holds this fragment.
        orderListView.setOnItemClickListener(new PalaceOrderItemClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with result code 2 reloads, using the same visibility flag rule as
        // loadCache.
        switch (requestCode) {
            case 1:
                if (resultCode == 2) {
                    if (isUserVisible) {
                        loadOrders(1);
                    } else {
                        loadOrders(0);
                    }
                }
                break;
        }
    }

    public void setVisibleCallback(VisibleCallback callback) {
        visibleCallback = callback;
    }

    /**
     * Lets the host react when this page becomes visible before any load has succeeded.
     */
    interface VisibleCallback {
        void onUserVisible();
    }
}
