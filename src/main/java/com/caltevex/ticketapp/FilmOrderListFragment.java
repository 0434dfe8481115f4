/*
 * Lists film orders in a pull-to-refresh list that also pages on scroll, showing a cached JSON
 * copy first and then asking the server for a page. onViewCreated looks up the views, fills the
 * adapter from the cache, calls loadData and only then registers the refresh, load-more and item
 * listeners. loadData either posts pageNo and pageSize or, when offline, stops the list
 * indicators, undoes a pending load-more page step and may show the empty view. The paging fields
 * pageNo, isLoadingMore and hasCache are package-private, so the callback and listener objects
 * built with this in the same package can reach them.
 */
package com.caltevex.ticketapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.adapter.FilmOrderAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.FilmOrderSummary;
import com.caltevex.ticketapp.net.HttpXUtilsManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;
import com.caltevex.ticketapp.widget.PullToRefreshListView;
import com.caltevex.ticketapp.wrapper.HeaderWrapperAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 电影订单
 */
public class FilmOrderListFragment extends FragmentLoginBase implements PullRefreshAndLoadMoreListView.LoadMoreListener, PullToRefreshListView.RefreshListener {
    PullRefreshAndLoadMoreListView listView;

    RelativeLayout loadingLayout;

    RelativeLayout noDataLayout;

    LinearLayout noOrderLayout;

    View footView;

    FilmOrderAdapter adapter;

    public final static int RESULT_FILM_ORDER_DETAIL = 2;

    boolean hasCache = false;
    boolean isLoadingMore = false;

    int pageNo = 1;
    private int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent so it can be added and removed as a list footer; onLoadMore and
        // onRefresh remove it before each request.
        footView = inflater.inflate(R.layout.list_foot_view, null);
        return inflater.inflate(R.layout.fragment_film_order_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
        initData();
        bindListeners();
    }

    private void initViews(View view) {
        listView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.lv_film_order);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loading);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.nodata);
        noOrderLayout = (LinearLayout) view.findViewById(R.id.no_order);
    }

    private void initData() {
        adapter = new FilmOrderAdapter(getActivity());
        HeaderWrapperAdapter headerAdapter = new HeaderWrapperAdapter(adapter);
        headerAdapter.setListView(listView);
        listView.setAdapter(headerAdapter);

        // A non-empty cached string is parsed as an array of order summaries and shown at once;
        // hasCache then keeps the loading view hidden and stops the empty view from showing when
        // offline.
        String cached = YongLeApplication.getInstance().getCachedString("film_order_list");
        if (!TextUtils.isEmpty(cached)) {
            hasCache = true;
            FilmOrderSummary[] orders = JSON.parseObject(cached, FilmOrderSummary[].class);
            adapter.addOrders(orders);
        }
        loadData();
    }

    private void bindListeners() {
        noDataLayout.setOnClickListener(new OrderListEmptyClickListener(this));
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnItemClickListener(new OrderItemClickListener(this));
    }

    final void loadData() {
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            // The loading view is shown only on a blank screen: no cache and no rows in the
            // adapter.
            if (!hasCache && adapter.getCount() <= 0) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
            requestOrders();
        } else {
            listView.onRefreshComplete();
            // A failed load-more is undone so the next attempt asks for the same page, e.g. pageNo
            // 3 goes back to 2; the pageNo > 1 check keeps it at 1 or more.
            if (isLoadingMore && pageNo > 1) {
                pageNo -= 1;
                isLoadingMore = false;
            }
            listView.onLoadComplete();
            ToastUtil.show(R.string.checknetwork);
            if (!hasCache) {
                noDataLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void requestOrders() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        HttpXUtilsManager.post(ApiUrls.movieShowOrderListUrl, params, new OrderListCallback(this));
    }

    @Override
    public void onLoadMore() {
        // The page number moves up before the request; loadData moves it back down if the device
        // is offline.
        pageNo += 1;
        isLoadingMore = true;
        listView.removeFooterView(footView);
        loadData();
    }

    @Override
    public void onRefresh() {
        // Paging restarts at page 1 with the footer removed and this registered again as the
        // load-more listener.
        listView.removeFooterView(footView);
        listView.setOnLoadMoreListener(this);
        pageNo = 1;
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with result RESULT_FILM_ORDER_DETAIL is handled: the cached list is
        // emptied and page 1 is fetched again, while the adapter itself is not cleared here.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case RESULT_FILM_ORDER_DETAIL:
                        YongLeApplication.getInstance().putCachedString("film_order_list", "");
                        hasCache = false;
                        pageNo = 1;
                        loadData();
                        break;
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking, started here and ended in onPause under the same class name.
        MobclickAgent.onPageStart(getClass().getName());
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
