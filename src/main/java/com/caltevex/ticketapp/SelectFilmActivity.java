/*
 * Shows the cinemas that screen one film, passed in as filmNo and filmName, in a pull-to-refresh
 * list, and lets the user narrow that list with a two-level drop-down filter. onCreate wires the
 * views and builds the left menu and the sort-type menu. It then fires two POSTs at once: the
 * paged cinema list through loadCinemaList and the area list through requestAreaList, each
 * answered by a callback that receives this activity. Picking a sort type or an area in the right
 * menu resets pageNo to 1, sets reloadRequested and calls loadCinemaList again with the new
 * sortType or areaId. Package-private fields such as pageNo, reloadRequested, cinemaAdapter and
 * areaAdapter, plus the static instance, are the state that code outside this class in the package
 * can reach.
 */
package com.caltevex.ticketapp;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.adapter.CinemaListAdapter;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.model.AreaInfo;
import com.caltevex.ticketapp.model.CinemaInfo;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.widget.PullRefreshAndLoadMoreListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择影院
 */
public class SelectFilmActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Set in onCreate and handed out by getInstance; it points at the most recently created
     * instance until that instance is destroyed.
     */
    public static SelectFilmActivity instance;

    /**
     * Package-private, so other code in the package can attach it to cinemaList; inside this class
     * it is only ever removed.
     */
    View footerView;
    /**
     * Empty-result view; the nodata case in onClick hides it and reloads page 1 with the current
     * sortType and areaId.
     */
    TextView noDataView;
    /**
     * 电影编号
     */
    private String filmNo;

    /**
     * 显示的电影名称
     */
    private String filmName;

    /**
     * 显示后退按钮
     */
    @com.lidroid.xutils.view.annotation.ViewInject(R.id.titleLeft)
    private TextView backButton;

    /**
     * 标题View
     */
    @com.lidroid.xutils.view.annotation.ViewInject(R.id.titleText)
    private TextView titleView;

    /**
     * 右上角的文字，这里显示的是筛选的图片，用的是TextView显示的图标
     */
    @com.lidroid.xutils.view.annotation.ViewInject(R.id.titleRightTextView)
    TextView rightTitleView;

    /**
     * 当前位置的文字显示 view
     */
    @com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_select_film_cinema_location)
    private TextView locationText;

    /**
     * 重新定位的图片
     */
    @com.lidroid.xutils.view.annotation.ViewInject(R.id.tv_select_film_cinema_relocation)
    private ImageView relocateIcon;

    /**
     * 筛选框
     */
    @com.lidroid.xutils.view.annotation.ViewInject(R.id.ll_select_film_cinema_filter_view)
    private LinearLayout filterPanel;

    /**
     * 第一级菜单
     */
    @com.lidroid.xutils.view.annotation.ViewInject(R.id.lv_select_film_cinema_left_menu)
    private ListView leftMenuList;

    /**
     * 第二级菜单
     */
    @com.lidroid.xutils.view.annotation.ViewInject(R.id.lv_select_film_cinema_right_menu)
    private ListView rightMenuList;

    /**
     * Cinema list data item adapter
     */
    CinemaListAdapter cinemaAdapter;

    /**
     * 
     * 排序类型菜单的填充适配器（第一级菜单第一项对应）
     */
    private AreaMenuAdapter sortTypeAdapter;

    /**
     * 
     * 区域菜单的填充适配器（第一级菜单第二项对应）
     */
    AreaMenuAdapter areaAdapter;

    /**
     * 第一级菜单的填充适配器
     */
    private LeftMenuAdapter leftMenuAdapter;

    /**
     * 自定义可以刷新的列表控件
     */
    PullRefreshAndLoadMoreListView cinemaList;

    /**
     * 进度对话框
     */
    Dialog loadingDialog;

    /**
     * 全局的app application对象
     */
    private YongLeApplication app;

    /**
     * 筛选列表显示的时候遮罩的View，用来屏蔽列表touch事件，点击即可隐藏筛选列表
     */
    private View maskView;

    /**
     * 重新定位的动画
     */
    private Animation refreshAnimation;

    /**
     * 搜索地址区域的view，主要是为了对搜索区域添加单击事件
     */
    private RelativeLayout searchView;

    /**
     * 第一级菜单选中的项目索引
     */
    private int leftSelected = 0;

    /**
     * 排序类型菜单选中的项目索引
     */
    private int rightSelected = 0;

    /**
     * 区域菜单选中的项目索引
     */
    int areaIndex = 0;

    /**
     * 当前获取数据的页码
     */
    int pageNo = 1;

    /**
     * 每一页的大小
     */
    private int pageSize = 10;

    /**
     * 在第二级菜单中选择过项目后置为false
     */
    boolean menuChanged = true;

    /**
     * 排序的类型，排序菜单选中第一项时为1，否则为2
     */
    private int sortType = 1;

    /**
     * Area filter sent with every cinema request; empty until an area is picked in the right menu,
     * then the id of that AreaInfo row.
     */
    private String areaId = "";

    /**
     * 是否为重新加载列表的请求
     */
    boolean reloadRequested = false;

    boolean loadingMore = false;

    /**
     * 定位的城市名称，选择区域后清空
     */
    private String locationCityName;

    /**
     * 定位的区域名称，选择区域后清空
     */
    private String locationAreaName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        menuChanged = true;
        setContentView(R.layout.activity_select_film);
        com.lidroid.xutils.ViewUtils.inject(this);
        // Inflated once with no parent and reused. loadCinemaList removes it from the list before
        // every request.
        footerView = LayoutInflater.from(this).inflate(
                R.layout.list_foot_view, null);
        // Published before any request is sent, so getInstance already returns this activity by
        // the time an asynchronous reply could arrive.
        instance = this;
        // filmNo goes into both POSTs and filmName only into the intent for the next screen; each
        // is null if the caller left the extra out.
        filmNo = this.getIntent().getStringExtra("filmNo");
        filmName = this.getIntent().getStringExtra("filmName");
        noDataView = (TextView) findViewById(R.id.nodata);
        noDataView.setOnClickListener(this);
        app = (YongLeApplication) getApplication();

        searchView = (RelativeLayout) findViewById(R.id.search);
        searchView.setOnClickListener(this);
        maskView = this.findViewById(R.id.product_bg);
        maskView.setOnClickListener(this);

        cinemaList = (PullRefreshAndLoadMoreListView) this.findViewById(R.id.lv);
        cinemaList.setOnRefreshListener(new SelectFilmRefreshListener(this));
        cinemaList.setOnLoadMoreListener(new SelectFilmLoadMoreListener(this));

        // Order matters here: initViews attaches cinemaAdapter to cinemaList before any list reply
        // can arrive, and initMenus gives both menus adapters before a tap can reach onItemClick.
        initViews();
        bindListeners();

        initMenus();
        showLoadingDialog();

        // These assignments must happen before loadCinemaList, which calls equals on both names. A
        // null name would throw there instead of simply being left out.
        locationText.setText(app.getFullAddress());
        locationCityName = app.getCity();
        locationAreaName = app.getDistrictOrDefault();

        // The cinema request goes out first, then the area request; both are asynchronous, so
        // their replies may come back in either order.
        loadCinemaList();
        loadData();

    }

    /**
     * 
     * 显示加载进度对话框
     */
    private void showLoadingDialog() {
        // Each call builds a fresh dialog and overwrites loadingDialog, so only the most recent
        // one stays reachable through the field.
        loadingDialog = DialogUtils.createProgressDialog(this);
        loadingDialog.show();
    }

    /**
     * 
     * 初始化界面View控件元素
     */
    private void initViews() {
        // The filter button starts hidden; its icon is still set, as a right-hand compound
        // drawable on the TextView.
        rightTitleView.setVisibility(View.GONE);
        titleView.setText(R.string.text_selext_film);
        rightTitleView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.btn_screening_select, 0);

        cinemaAdapter = new CinemaListAdapter(this);
        cinemaList.setAdapter(cinemaAdapter);
    }

    /**
     * 
     * 给界面View绑定事件监听器
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
        rightTitleView.setOnClickListener(this);
        relocateIcon.setOnClickListener(this);
        cinemaList.setOnItemClickListener(this);
    }

    /**
     * 
     * 初始化第一级第二级菜单项目填充数据
     */
    private void initMenus() {
        Resources resources = this.getResources();
        // Only left positions 0 and 1 swap the right menu in onItemClick, so any further entries
        // in film_left_menu are only highlighted when tapped.
        String[] leftMenus = resources.getStringArray(R.array.film_left_menu);
        String[] types = resources.getStringArray(R.array.film_sort_type);

        // Only the sort-type adapter is built here. sortTypeAdapter holds the
        // film_sort_type entries, and it is the list shown first for left item 0.
        leftMenuAdapter = new LeftMenuAdapter(leftMenus, leftSelected);

        List<AreaInfo> sorts = new ArrayList<AreaInfo>();
        // Each sort label is wrapped in an AreaInfo so AreaMenuAdapter can show it, with its index
        // as the id text; for example, the second entry gets "1". Only the row position, not this
        // id, decides sortType.
        for (int i = 0; i < types.length; i++) {
            AreaInfo area = new AreaInfo();
            area.setAreaName(types[i]);
            area.setAreaId("" + i);
            sorts.add(area);
        }
        // rightSelected starts at 0, so the first sort type is highlighted, matching the initial
        // sortType of 1.
        sortTypeAdapter = new AreaMenuAdapter(sorts, rightSelected);

        leftMenuList.setAdapter(leftMenuAdapter);
        rightMenuList.setAdapter(sortTypeAdapter);

        // One listener serves both menus and the cinema list; onItemClick tells them apart by the
        // parent's id.
        leftMenuList.setOnItemClickListener(this);
        rightMenuList.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry path: pageNo goes back to 1 and the reload flag is set, so the request asks
            // for the first page with the current sortType and areaId.
            case R.id.nodata:
                showLoadingDialog();
                noDataView.setVisibility(View.GONE);
                pageNo = 1;
                reloadRequested = true;
                loadCinemaList();
                break;
            case R.id.titleLeft:
                onBackPressed();
                break;

            case R.id.titleRightTextView:
                // GONE and INVISIBLE both open the panel together with the mask, and VISIBLE
                // closes both. The mask is GONE while the panel is closed, so it catches touches
                // only while the filter is open.
                switch (filterPanel.getVisibility()) {
                    case View.GONE:
                    case View.INVISIBLE:
                        maskView.setVisibility(View.VISIBLE);
                        filterPanel.setVisibility(View.VISIBLE);
                        filterPanel.setAnimation(AnimationUtils.loadAnimation(
                                SelectFilmActivity.this,
                                R.anim.drop_down_list_in));
                        break;
                    case View.VISIBLE:
                        maskView.setVisibility(View.GONE);
                        filterPanel.setVisibility(View.INVISIBLE);
                        filterPanel.setAnimation(AnimationUtils.loadAnimation(
                                SelectFilmActivity.this,
                                R.anim.drop_down_list_out));
                        break;
                }
                break;
            // Tapping the mask closes the panel the same way a second tap on the filter button
            // does.
            case R.id.product_bg:
                maskView.setVisibility(View.GONE);
                filterPanel.setVisibility(View.INVISIBLE);
                filterPanel.setAnimation(AnimationUtils.loadAnimation(
                        SelectFilmActivity.this, R.anim.drop_down_list_out));
                break;
            case R.id.search:
                // Shows a placeholder, hands the text and icon views to the application object,
                // and starts the icon spinning for at most 4.5 seconds.
                locationText.setText("正在获取当前位置信息");
                app.setAddressViews(locationText, relocateIcon);
                startRefreshAnimation();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        switch (parent.getId()) {
            // Position 0 shows the sort types (sortTypeAdapter) and position 1 shows areaAdapter. Any
            // other position only moves the highlight.
            case R.id.lv_select_film_cinema_left_menu:
                switch (position) {
                    case 0:
                        rightMenuList.setAdapter(sortTypeAdapter);
                        break;
                    case 1:
                        rightMenuList.setAdapter(areaAdapter);
                        break;
                }
                leftSelected = position;
                leftMenuAdapter.setSelectedIndex(position);
                break;
            case R.id.lv_select_film_cinema_right_menu:
                // Cleared on any right-menu pick, including one made while leftSelected is neither
                // 0 nor 1.
                this.menuChanged = false;
                switch (leftSelected) {
                    case 0:
                        // Worked example: tapping row 0 gives sortType 1, and row 1 or any later
                        // row gives sortType 2. The list then reloads from page 1.
                        pageNo = 1;
                        rightSelected = position;
                        sortTypeAdapter.setSelectedIndex(position);
                        if (rightSelected == 0) {
                            sortType = 1;
                        } else {
                            sortType = 2;
                        }
                        showLoadingDialog();
                        reloadRequested = true;
                        cinemaList.onRefreshComplete();
                        cinemaList.onLoadComplete();
                        loadCinemaList();
                        break;
                    case 1:
                        // Emptying both names means loadCinemaList stops sending the located city
                        // and area once an area has been chosen.
                        locationCityName = "";
                        locationAreaName = "";
                        pageNo = 1;
                        areaIndex = position;
                        areaAdapter.setSelectedIndex(position);
                        // leftSelected is 1 here, and that value is set only together with
                        // swapping in areaAdapter, so the clicked row is an AreaInfo from
                        // areaAdapter.
                        areaId = ((AreaInfo) (rightMenuList
                                .getItemAtPosition(areaIndex))).getAreaId();
                        showLoadingDialog();
                        reloadRequested = true;
                        // Unlike the sort case, the cinemas already shown are dropped at once,
                        // before the new area's results arrive.
                        if (cinemaAdapter != null) {
                            cinemaAdapter.clear();
                        }
                        cinemaList.onRefreshComplete();
                        cinemaList.onLoadComplete();
                        loadCinemaList();
                   
                        break;
                }
                // Every right-menu pick closes the panel and mask, whatever leftSelected is.
                filterPanel.setVisibility(View.INVISIBLE);
                maskView.setVisibility(View.GONE);
                filterPanel.setAnimation(AnimationUtils.loadAnimation(
                        SelectFilmActivity.this, R.anim.drop_down_list_out));
                break;

            case R.id.lv:
                // The null check skips rows that carry no CinemaInfo.
                CinemaInfo cinema = (CinemaInfo) (cinemaList
                        .getItemAtPosition(position));
                if (cinema != null) {
                    Intent intent = new Intent(this,
                            SelectFilmNumberActivity.class);
                    // Only the area number, cinema number and film name are passed on; filmNo is
                    // not.
                    intent.putExtra("areaNo", cinema.getAreaNo());
                    intent.putExtra("cinemaNo", cinema.getCinemaNo());
                    intent.putExtra("filmName", filmName);
                    startActivity(intent);
                }
                break;
        }

    }

    /**
     * 加载影院列表数据，定位信息不为空时一并上传
     */
    void loadCinemaList() {
        // ListView.removeFooterView returns false and changes nothing when the footer isn't
        // attached, so this is harmless on the first request.
        cinemaList.removeFooterView(footerView);
        com.lidroid.xutils.http.RequestParams param = new com.lidroid.xutils.http.RequestParams();
        // Worked example for page one with the second sort type: sortType "2", pageNo "1",
        // pageSize "10", and cityId is whatever the application returns for the key cityId.
        param.addBodyParameter("cityId",
                "" + app.getCachedStringOrEmpty("cityId"));
        param.addBodyParameter("areaId", areaId);
        param.addBodyParameter("filmNo", filmNo);
        param.addBodyParameter("sortType", "" + sortType);
        param.addBodyParameter("pageNo", "" + pageNo);
        param.addBodyParameter("pageSize", "" + pageSize);

        // 定位城市和区域都不为空时才传入
        if (!locationCityName.equals("") && !locationAreaName.equals("")) {
            param.addBodyParameter("locationCityName", locationCityName);
            param.addBodyParameter("locationAreaName", locationAreaName);
        }
        requestCinemas(param);
    }

    /**
     * 加载数据，这里的加载内容包括看后台的获取的区域信息
     */
    private void loadData() {

        requestAreaList();

    }

    /**
     * 获取影院列表的网络请求
     * 
     * @param params
     */
    private void requestCinemas(com.lidroid.xutils.http.RequestParams params) {
        // The reply goes to FilmListCallback2, which is handed this activity.
        HttpManager.post(ApiUrls.movieCinemaListUrl, params,
                new FilmListCallback2(this));
    }

    /**
     * 
     * 请求地址区域的网络请求
     */
    private void requestAreaList() {
        com.lidroid.xutils.http.RequestParams param = new com.lidroid.xutils.http.RequestParams();
        param.addBodyParameter("cityId",
                "" + app.getCachedStringOrEmpty("cityId"));
        param.addBodyParameter("filmNo", filmNo);

        // Same cityId and filmNo as the cinema request, but with no paging or sort;
        // AreaListCallback handles the reply.
        HttpManager.post(ApiUrls.movieAreasByCityUrl, param,
                new AreaListCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With the panel open, Back only closes it and returns true. Otherwise the case
                // falls through to default and the superclass handles the key.
                if (filterPanel.getVisibility() == View.VISIBLE) {
                    filterPanel.setVisibility(View.INVISIBLE);
                    maskView.setVisibility(View.GONE);
                    filterPanel.setAnimation(AnimationUtils.loadAnimation(
                            SelectFilmActivity.this, R.anim.drop_down_list_out));
                    break;
                }
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }

    /**
     * 
     * 加载重新定位图标的动画，使用匀速插值器并限制动画时长后启动
     */
    private void startRefreshAnimation() {
        // Loaded afresh on every tap, replacing the previous animation object.
        refreshAnimation = AnimationUtils.loadAnimation(SelectFilmActivity.this,
                R.anim.select_film_refresh_item);
        LinearInterpolator interpolator = new LinearInterpolator();
        refreshAnimation.setInterpolator(interpolator);

        // restrictDuration caps the whole run, repeats included, at 4500 ms.
        refreshAnimation.restrictDuration(4500);
        relocateIcon.startAnimation(refreshAnimation);
    }

    /**
     * Returns null before any instance has been created and after the current one is destroyed.
     */
    public static SelectFilmActivity getInstance() {
        return instance;
    }

    /*
     * 第一级菜单的填充数据
     */
    private class LeftMenuAdapter extends BaseAdapter {
        /**
         * itemView and holder are scratch fields shared across getView calls, not per-row state;
         * each row's own holder is the one stored in its tag.
         */
        private String[] items;
        private View itemView;
        private FragmentProductList.ViewHolder holder;
        private int selectedIndex;

        public LeftMenuAdapter(String[] items, int selectedIndex) {
            this.items = items;
            this.selectedIndex = selectedIndex;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the index itself, not the label text.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Row recycling: a new row is inflated and its holder stored as the tag, while a
            // recycled row gets its holder back from the tag.
            if (convertView == null) {
                holder = new FragmentProductList.ViewHolder();
                itemView = View.inflate(SelectFilmActivity.this,
                        R.layout.product_setting_item01,
                        null);
                holder.linearLayout = (LinearLayout) itemView
                        .findViewById(R.id.ll_setting_bg);
                holder.titleText = (TextView) itemView
                        .findViewById(R.id.tv_produce_select01);
                holder.imageView = (ImageView) itemView
                        .findViewById(R.id.iv_produce_select01);
                itemView.setTag(holder);
            } else {
                itemView = convertView;
                holder = (FragmentProductList.ViewHolder) itemView.getTag();
            }

            holder.titleText.setText(items[position]); // 显示标题文字
            // Both branches set colors because a recycled row may still carry the highlight of
            // another position.
            if (selectedIndex == position) { /* 当前选中的项目，改变背景和字体颜色 */
                holder.linearLayout.setBackgroundColor(getResources().getColor(
                        R.color.city_header_bg01));
                holder.titleText
                        .setTextColor(getResources().getColor(R.color.new_title_bg));
            } else {
                holder.linearLayout.setBackgroundColor(getResources().getColor(
                        R.color.white));
                holder.titleText
                        .setTextColor(getResources().getColor(R.color.new_text_color03));
            }
            return itemView;
        }
    }

    /*
     * 第二级菜单适配器
     */
    class AreaMenuAdapter extends BaseAdapter {

        private List<AreaInfo> areas;
        private View itemView;
        private FragmentProductList.ViewHolder holder;
        private int selectedIndex;

        public AreaMenuAdapter(List<AreaInfo> areas, int selectedIndex) {
            this.areas = areas;
            this.selectedIndex = selectedIndex;
        }

        @Override
        public int getCount() {
            return areas.size();
        }

        @Override
        public Object getItem(int position) {

            // Returns the AreaInfo itself; onItemClick relies on this to cast the clicked row and
            // read its id.
            return areas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new FragmentProductList.ViewHolder();
                itemView = View.inflate(SelectFilmActivity.this,
                        R.layout.citiy_item,
                        null);
                holder.relativeLayout = (RelativeLayout) itemView
                        .findViewById(R.id.rl_city_item_bg);
                holder.titleText = (TextView) itemView
                        .findViewById(R.id.tv_city_item_name);
                holder.imageView = (ImageView) itemView
                        .findViewById(R.id.iv_city_item_selected);
                itemView.setTag(holder);
            } else {
                itemView = convertView;
                holder = (FragmentProductList.ViewHolder) itemView.getTag();
            }

            holder.titleText.setText(areas.get(position).getAreaName()); // 显示标题文字

            if (selectedIndex == position) { /* 当前选中的项目，改变背景和字体颜色 */
                holder.titleText
                        .setTextColor(getResources().getColor(R.color.new_title_bg));
                holder.relativeLayout.setBackgroundColor(getResources().getColor(
                        R.color.city_header_bg01));
                // The check mark is shown only on the selected row and set to GONE on all others,
                // so recycled rows lose it.
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                holder.titleText
                        .setTextColor(getResources().getColor(R.color.new_text_color03));
                holder.relativeLayout.setBackgroundColor(getResources().getColor(
                        R.color.white));
                holder.imageView.setVisibility(View.GONE);
            }
            return itemView;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start here and page end in onPause use the same name, so the analytics page time
        // covers the period this screen is in front.
        MobclickAgent.onPageStart("com.caltevex.ticketapp.SelectFilmActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd("com.caltevex.ticketapp.SelectFilmActivity");
    }

    @Override
    public void onDestroy() {
        // Cleared only if no newer instance has replaced it, so destroying an older copy leaves
        // the live one reachable through getInstance.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
