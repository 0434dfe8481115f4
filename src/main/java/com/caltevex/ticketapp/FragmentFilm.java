/*
 * Shows one film list tab: films for the cached city are requested page by page, and the type
 * argument chooses which list the server returns. onViewCreated reads the Type argument, wires the
 * list, fills it from a cached JSON array stored under "film_" plus the type, and starts a page-1
 * load. update, called through the Observable mechanism, empties that cache and the adapter and
 * reloads from page 1 when online. The flags isRefreshing and isLoadingMore, together with pageNo,
 * tell the offline branch of loadData whether to roll back a page. They are package-private, so
 * the callback built with this can reach them.
 */
package com.caltevex.ticketapp;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.http.RequestParams;
import com.caltevex.ticketapp.adapter.FilmListAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.FilmDetail;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;
import com.caltevex.ticketapp.widget.PullToRefreshListView;
import com.caltevex.ticketapp.wrapper.HeaderWrapperAdapter;

import java.util.Observable;

public class FragmentFilm extends FragmentProductBase implements PullRefreshAndLoadMoreListView.LoadMoreListener, PullToRefreshListView.RefreshListener {
    PullRefreshAndLoadMoreListView listView;//列表
    FilmListAdapter adapter;
    int type; //电影列表类型，0与其他值请求不同的type
    RelativeLayout loadingLayout; //正在加载！
    TextView noDataView;//暂时无数据
    YongLeApplication app;
    
    View footView;
    /**
     * Set when cached films were shown; it keeps the loading view and the offline empty view
     * hidden.
     */
    boolean hasCache = false;
    boolean isRefreshing = false;
    boolean isLoadingMore = false;
    int pageNo = 1;
    private int pageSize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //底部加载过度
        footView = inflater.inflate(R.layout.list_foot_view, null);
        return inflater.inflate(R.layout.film_list_base,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        app = (YongLeApplication)getActivity().getApplication();
        //电影列表类型
        type = getArguments().getInt("Type");
        listView = (PullRefreshAndLoadMoreListView) view.findViewById(R.id.lv);
        //加载中布局
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loading);
        //无数据提示
        noDataView = (TextView) view.findViewById(R.id.nodata);
        //无数据监听事件
        noDataView.setOnClickListener(new FilmListEmptyClickListener(this));

        //列表适配器
        adapter = new FilmListAdapter(getActivity(),true, type);
        //添加头部封装
        HeaderWrapperAdapter headerAdapter = new HeaderWrapperAdapter(adapter);
        headerAdapter.setListView(listView);
        //设置适配器
        listView.setAdapter(headerAdapter);
        //监听刷新时执行
        listView.setOnRefreshListener(this);
        //加载更多数据时执行监听
        listView.setOnLoadMoreListener(this);
        //电影列表点击事件
        listView.setOnItemClickListener(new FilmItemClickListener(this));

        //缓存的数据
        String cached = app.getCachedString("film_" + type);
        if (!TextUtils.isEmpty(cached)) {//如果不为空
            hasCache = true;
            FilmDetail[] films = JSON.parseObject(cached,FilmDetail[].class);
            adapter.addItems(films);
        }
        //刷新中
        isRefreshing = true;
        pageNo = 1;
        //加载数据
        loadData();
    }

    //当Observable对象调用notifyObservers()时，回调此方法
    @Override
    public void update(Observable observable, Object data) {
        // Ignored while the fragment is not attached, since the network check needs getActivity.
        if (isAdded()) {//是否已添加到Activity
            if (NetworkUtil.isNetworkConnected(getActivity())) {
                //清除缓存
                hasCache = false;
                // Unlike onRefresh, a notified reload discards the cache and the current rows
                // before requesting page 1.
                app.putCachedString("film_" + type,"");
                if (adapter != null)
                    adapter.clear();
                isRefreshing = true;
                pageNo = 1;
                //移除底部加载过度
                listView.removeFooterView(footView);
                //监听加载更多数据
                listView.setOnLoadMoreListener(this);
                //加载数据
                loadData();
            } else {
                ToastUtil.show(R.string.checknetwork);
            }
        }
    }

    //加载数据！！！！
    final void loadData() {
        //是否可用网络！
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            //request请求
            requestFilms();
        } else {
            // Only a pure load-more is rolled back: after onLoadMore moves pageNo from 2 to 3,
            // going offline restores 2; during a refresh pageNo stays at 1.
            if (isLoadingMore && !isRefreshing) {
                pageNo = pageNo - 1;
            }
            //刷新false
            isRefreshing = false;
            //加载更多false
            isLoadingMore = false;
            ToastUtil.show(R.string.checknetwork);
            //刷新完成
            listView.onRefreshComplete();
            //加载完成
            listView.onLoadComplete();
            //是否得到缓存
            //得到是false的时候才显示数据为空图片文字
            if (!hasCache) {
                noDataView.setVisibility(View.VISIBLE);
            }
        }
    }

    //请求网络数据！！
    private void requestFilms() {
        //如果没有缓存，就正在获取数据中。。。。。
        if (!hasCache) {
            // Unlike the order list, only hasCache is checked here, so a load-more without cache
            // also shows the loading view.
            loadingLayout.setVisibility(View.VISIBLE);
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("pageSize",""+pageSize);
        params.addBodyParameter("pageNo",""+pageNo);
        // The cached city id is sent as a string with every page request.
        params.addBodyParameter("cityId",""+app.getCachedStringOrEmpty("cityId"));
        // Type 0 sends "0" and any other value sends "2", e.g. type 1 requests "2".
        if(type == 0) {
            params.addBodyParameter("type","0");
        }else{
            params.addBodyParameter("type","2");
        }
        
        HttpManager.post(ApiUrls.movieChannelHomeUrl, params,
                new FilmListCallback(this));
    }

    @Override
    public void onLoadMore() {
        // The page moves up before the request; loadData moves it back down if the device is
        // offline.
        pageNo = pageNo + 1;
        isLoadingMore = true;
        listView.removeFooterView(footView);
        loadData();
    }

    @Override
    public void onRefresh() {
        listView.removeFooterView(footView);
        listView.setOnLoadMoreListener(this);
        // Marks a refresh so an offline failure keeps pageNo at 1 instead of rolling it back.
        isRefreshing = true;
        pageNo = 1;
        loadData();
    }
}
