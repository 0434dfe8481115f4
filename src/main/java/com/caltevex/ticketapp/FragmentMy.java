/*
 * Builds the signed-in user's profile screen: a header for logged-in or logged-out state, a menu
 * list, up to three promotion icons, and buttons that open orders, coupons, favourites, settings
 * and login. When the view is created it binds every view, wires clicks to onClick and loads
 * promotions, from the network or, offline, from cached JSON. onResume and onActivityResult redraw
 * the user header from the "user_login_info" preferences, which saveUserInfo writes. onResume also
 * may start a one-shot background re-login that the shared "SubjectActivity" cache flag requests.
 * The promotion array filled by showLeitian is later indexed by onClick to route taps through
 * handleForwardAction.
 */
package com.caltevex.ticketapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.Transformation;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.fragment.MainActivity;
import com.caltevex.ticketapp.model.AppPopularize;
import com.caltevex.ticketapp.model.AppPopularizeList;
import com.caltevex.ticketapp.model.UserInfo;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.palace.PalaceActivity;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.StringUtils;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.CircleImageView;
import com.caltevex.ticketapp.widget.ListViewForScrollView;

/**
 * Fragment for the profile tab; it needs a MainActivity host because onViewCreated casts
 * getActivity() to it and the promotion and coupon routes call its navigation methods.
 */
@SuppressLint("ValidFragment")
public class FragmentMy extends FragmentBase implements View.OnClickListener {

	/**
	 * Host activity cached in onViewCreated; used by handleForwardAction and onActivityResult to
	 * switch the main screen's tabs.
	 */
	private MainActivity mainActivity;

    /** 请求注册 */
    public static final int REQUEST_CODE_REGIST = 0x02;
    /** 请求登录 */
    public static final int REQUEST_CODE_LOGIN = 0x01;
    /** 注册 */
    public static final int ACTION_REGIST = 0x01;
    /** 忘记密码 */
    public static final int ACTION_FORGET_PASSWORD = 0x03;

    /**
     * Default head resource count; maxIndex below is derived from it as 8 - 1 = 7.
     */
    private int defaultHeadRes = 8;
    private int maxIndex = defaultHeadRes - 1;

    /**
     * Created in onViewCreated for this fragment's activity.
     */
    private com.lidroid.xutils.BitmapUtils bitmapLoader;
    /**乐惠图缓存键*/
    public static final String LETIAN_CACHE = "wonderful_activities_letian";

    /**
     * Most recent fragment to reach onViewCreated; getInstance returns null until the first one
     * does.
     */
    private static FragmentMy instance;

    private LinearLayout loginBeforeLayout;
    private RelativeLayout userInfoLayout;

    private ImageView backgroundImage;
    private TextView backgroundText;

    private LinearLayout signLayout1, signLayout2, signLayout3;

    private LinearLayout signAllLayout;

    // 乐惠图的ImageView
    private CircleImageView signPic1, signPic2, signPic3;

    // 乐惠图对应的text
    private TextView signText1, signText2, signText3;

    // user info views
    private TextView nicknameText;
    private TextView integralText;
    private TextView phoneText;

    /**
     * Application object, read in onViewCreated, used for the cached promotion JSON.
     */
    YongLeApplication app;

    /**乐惠图数组*/
    private AppPopularize[] popularizeItems;

    /**
     * Returns the static instance set in onViewCreated, so callers see the last fragment whose
     * view was created.
     */
    public static FragmentMy getInstance() {
        return instance;
    }

    /**
     * Only inflates the layout; all lookups happen in onViewCreated, once the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    /**
     * Binds views and listeners and starts the promotion load; the order matters because
     * initUIAction uses menuListView and context-dependent resources set just before it.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainActivity = (MainActivity) getActivity();
        app = (YongLeApplication) getActivity().getApplication();
        instance = this;

        // Login and profile values live in "user_login_info"; changeUserInfo, autoLogin and
        // saveUserInfo all read or write this one store.
        userPrefs = getActivity().getSharedPreferences("user_login_info",
                Activity.MODE_PRIVATE);
        cachePrefs = getActivity().getSharedPreferences("cache_info",
                Activity.MODE_PRIVATE);
        // Must be assigned before initUIAction, which sets the adapter on this list.
        menuListView = (ListViewForScrollView) view.findViewById(R.id.lv_my);
        initUIAction();
        view.findViewById(R.id.iv_wdxjq).setOnClickListener(this);
        view.findViewById(R.id.iv_wdsc).setOnClickListener(this);
        view.findViewById(R.id.radio_button0).setOnClickListener(this);
        view.findViewById(R.id.radio_button1).setOnClickListener(this);
        view.findViewById(R.id.radio_button2).setOnClickListener(this);
        view.findViewById(R.id.ll_setting1).setOnClickListener(this);
        view.findViewById(R.id.rl_my_orders).setOnClickListener(this);
        view.findViewById(R.id.ll_user_info).setOnClickListener(this);
        loginBeforeLayout = (LinearLayout)view.findViewById(R.id.ll_login_before);
        loginBeforeLayout.setOnClickListener(this);
        userInfoLayout = (RelativeLayout) view.findViewById(R.id.ll_userinfo);
        // for signs
        signLayout1 = (LinearLayout) view.findViewById(R.id.sign_ll_1);
        signLayout2 = (LinearLayout) view.findViewById(R.id.sign_ll_2);
        signLayout3 = (LinearLayout) view.findViewById(R.id.sign_ll_3);

        signAllLayout = (LinearLayout) view.findViewById(R.id.sign_all_ll);

        signPic1 = (CircleImageView) view.findViewById(R.id.sign_1_pic);
        signPic2 = (CircleImageView) view.findViewById(R.id.sign_2_pic);
        signPic3 = (CircleImageView) view.findViewById(R.id.sign_3_pic);

        signText1 = (TextView) view.findViewById(R.id.sign_1_tv);
        signText2 = (TextView) view.findViewById(R.id.sign_2_tv);
        signText3 = (TextView) view.findViewById(R.id.sign_3_tv);

        // user info views
        nicknameText = (TextView) view.findViewById(R.id.tv_user_name);
        userIcon = (ImageView) view.findViewById(R.id.user_icon);
        userIcon.setOnClickListener(this);
        integralText = (TextView) view.findViewById(R.id.tv_user_email);
        phoneText = (TextView) view.findViewById(R.id.tv_user_phone);

        backgroundImage = (ImageView) view.findViewById(R.id.ivs_bg1);
        backgroundText = (TextView) view.findViewById(R.id.tvs_bg1);
        // Bitmap loader bound to the host activity.
        bitmapLoader = new com.lidroid.xutils.BitmapUtils(getActivity());
        // Runs last, after the sign layouts, pictures and texts are bound, because showLeitian
        // writes to them.
        loadPopularize();
    }


    /**
     * 加载乐惠图
     */
    private void loadPopularize() {
        // Online, the list is fetched; offline, the last cached JSON under LETIAN_CACHE is shown
        // instead.
        if (NetworkUtil.isNetworkConnected(getActivity())) {
            requestPopularize();
        } else {
            // An empty or absent cache skips showLeitian, so the promotion slots keep whatever
            // state the layout gave them.
            String json = app.getCachedString(LETIAN_CACHE);
            if (!TextUtils.isEmpty(json)) {
                AppPopularizeList list = com.alibaba.fastjson.JSON.parseObject(json, AppPopularizeList.class);
                showLeitian(list);
            }
        }
    }

    /**
     * 异步获取乐惠图
     */
    private void requestPopularize() {
        // Builds a GET to the icon advertisement endpoint with an "nc" query value and hands the
        // result to LeitianCallback, which receives this fragment.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("nc", "60");
        HttpManager.get(ApiUrls.iconAdvertisementUrl, params, new LeitianCallback(this));
    }

    /**
     * 获取数据后的处理
     *
     * @param result
     */
    protected void showLeitian(AppPopularizeList result) {
        // A null promotion array leaves the views and popularizeItems untouched; an empty array
        // hides the whole promotion strip.
        if (result.getAppPopularize() != null) {
            if (result.getAppPopularize().length == 0) {
                signAllLayout.setVisibility(View.GONE);
            } else {
                signAllLayout.setVisibility(View.VISIBLE);
            }
            popularizeItems = result.getAppPopularize();
            // Shows as many slots as there are items, from one to three; a count above three
            // matches no case, and no slot is hidden here, so slots shown earlier stay visible.
            switch (popularizeItems.length) {
                case 1:
                    signLayout1.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    signLayout1.setVisibility(View.VISIBLE);
                    signLayout2.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    signLayout1.setVisibility(View.VISIBLE);
                    signLayout2.setVisibility(View.VISIBLE);
                    signLayout3.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
            // Fills each slot by position: item 0 to slot 1, item 1 to slot 2, item 2 to slot 3;
            // items past index 2 fall through the default case.
            for (int i = 0; i < popularizeItems.length; i++) {
                AppPopularize item = popularizeItems[i];
                switch (i) {
                    case 0:
                        // The icon URL is appended to the CDN base, so the server value is a path
                        // relative to it; an empty URL leaves the previous picture in place.
                        if (!StringUtils.isEmpty(popularizeItems[i]
                                .getIconHttpUrl())) {
                            imageLoader.displayImage(ApiUrls.cdnBaseUrl
                                    + popularizeItems[i].getIconHttpUrl(), signPic1);
                        }
                        if (!StringUtils.isEmpty(popularizeItems[i]
                                .getIconTitle())) {
                            signText1.setText(item.getIconTitle().trim());

                        }
                        // The click listener is attached only to slots that received an item, so
                        // onClick reads popularizeItems at an index the array has.
                        signPic1.setOnClickListener(this);
                        break;
                    case 1:
                        if (!StringUtils.isEmpty(popularizeItems[i]
                                .getIconHttpUrl())) {
                            imageLoader.displayImage(ApiUrls.cdnBaseUrl
                                    + popularizeItems[i].getIconHttpUrl(), signPic2);
                        }
                        if (!StringUtils.isEmpty(popularizeItems[i]
                                .getIconTitle())) {
                            signText2.setText(item.getIconTitle().trim());

                        }
                        signPic2.setOnClickListener(this);
                        break;
                    case 2:
                        if (!StringUtils.isEmpty(popularizeItems[i]
                                .getIconHttpUrl())) {
                            imageLoader.displayImage(ApiUrls.cdnBaseUrl
                                    + popularizeItems[i].getIconHttpUrl(), signPic3);
                        }
                        if (!StringUtils.isEmpty(popularizeItems[i]
                                .getIconTitle())) {
                            signText3.setText(item.getIconTitle().trim());

                        }
                        signPic3.setOnClickListener(this);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    // 页面数据
    String[] menuTitles = null;

    boolean loaded = false;

    ListViewForScrollView menuListView;
    private MenuAdapter menuAdapter;
    private ImageView userIcon;
    Context context;

    private SharedPreferences userPrefs;
    private SharedPreferences cachePrefs;

    /**
     * Logged-out state is a custom id of 0: shows the login prompt, hides the user block and
     * blurred background, and resets the head icon to the default drawable.
     */
    private void updateLoginViews() {

        if ( YongLeApplication.getAppInstance().getUserCustomId() == 0) {
            loginBeforeLayout.setVisibility(View.VISIBLE);
            userInfoLayout.setVisibility(View.GONE);
            backgroundImage.setVisibility(View.GONE);
            backgroundText.setVisibility(View.GONE);
            userIcon.setBackgroundResource(R.drawable.icon_touxiang);
        } else {
            loginBeforeLayout.setVisibility(View.GONE);
            userInfoLayout.setVisibility(View.VISIBLE);
            backgroundImage.setVisibility(View.VISIBLE);
            backgroundText.setVisibility(View.VISIBLE);
        }
    }

    // 初始化页面动作
    public void initUIAction() {
        // Context is taken from the host activity here and reused by onClick to build intents and
        // by MenuAdapter to inflate rows.
        context = getActivity();

        // 初始化数据
        menuTitles = context.getResources().getStringArray(R.array.profile_menu);

        // 初始化listView适配器
        menuAdapter = new MenuAdapter();
        // The adapter reads menuTitles, so the title array must be loaded before this line.
        menuListView.setAdapter(menuAdapter);
        // 注册监听器
        menuListView.setOnItemClickListener(new MyItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // When DialogUtils reports a fast click, the tap is dropped before any routing.
        if (DialogUtils.isFastClick(getActivity())) {
            return;
        }
        // Order buttons open OrderListActivity with an "index" extra of 0, 1 or 2 selecting the
        // list; rl_my_orders sends no index. Each gated action fires only when checkLoggedIn
        // returns false, that is, when a user is signed in.
        switch (v.getId()) {
            case R.id.radio_button1:
                if (!checkLoggedIn()) {
                    MobclickAgent.onEvent(getActivity(), "wodedingdan_dianyingdingdan");
                    intent = new Intent(context, OrderListActivity.class);
                    intent.putExtra("index", 1);
                    startActivity(intent);
                }
                break;
            case R.id.radio_button2:
                if (!checkLoggedIn()) {
                    MobclickAgent.onEvent(getActivity(), "wodedingdan_gugongdingdan");
                    intent = new Intent(context, OrderListActivity.class);
                    intent.putExtra("index", 2);
                    startActivity(intent);
                }
                break;
            case R.id.radio_button0:
                if (!checkLoggedIn()) {
                    MobclickAgent.onEvent(getActivity(), "wodedingdan_yanchudingdan");
                    intent = new Intent(context, OrderListActivity.class);
                    intent.putExtra("index", 0);
                    startActivity(intent);
                }
                break;
            case R.id.rl_my_orders:
                if (!checkLoggedIn()) {
                    MobclickAgent.onEvent(getActivity(), "wode_wodedingdan");
                    intent = new Intent(context, OrderListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.sign_1_pic:
                // The promotion icons map to fixed array slots, matching the assignment in
                // showLeitian.
                if (popularizeItems[0] != null) {
                    handleForwardAction(popularizeItems[0].getForwardType(),
                            popularizeItems[0].getForwardValue(),
                            popularizeItems[0].getIconTitle());
                }
                break;
            case R.id.sign_2_pic:
                if (popularizeItems[1] != null) {
                    handleForwardAction(popularizeItems[1].getForwardType(),
                            popularizeItems[1].getForwardValue(),
                            popularizeItems[1].getIconTitle());
                }
                break;
            case R.id.sign_3_pic:
                if (popularizeItems[2] != null) {
                    handleForwardAction(popularizeItems[2].getForwardType(),
                            popularizeItems[2].getForwardValue(),
                            popularizeItems[2].getIconTitle());
                }
                break;
            case R.id.user_icon:
                MobclickAgent.onEvent(getActivity(), "wode_gerenzhongxin");
                intent = new Intent(context, UserCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_user_info:
                MobclickAgent.onEvent(getActivity(), "wode_gerenzhongxin");
                intent = new Intent(context, UserCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_setting1:
                MobclickAgent.onEvent(getActivity(), "wode_shezhi");
                intent = new Intent(context, SettingActivity.class);
                // Request code 3 is what onActivityResult treats as the settings screen returning.
                startActivityForResult(intent ,3);
                break;
            case R.id.iv_wdxjq:
                if (!checkLoggedIn()) {
                    MobclickAgent.onEvent(getActivity(), "wode_wodeliquan");
                    intent = new Intent(context, CouponActivity.class);
                    startActivityForResult(intent,4);
                }
                break;
            case R.id.iv_wdsc:
                if (!checkLoggedIn()) {
                    MobclickAgent.onEvent(getActivity(), "wode_wodeshoucang");
                    intent = new Intent(context, FavoriteListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_login_before:
                // Request code 1 equals REQUEST_CODE_LOGIN, so a successful login comes back
                // through onActivityResult and refreshes the header.
                startActivityForResult(new Intent(context, LoginActivity.class), 1);
                getActivity().overridePendingTransition(R.anim.activity_right_in,
                        R.anim.activity_right_out);
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when no user is signed in (custom id 0), after it has already started
     * LoginActivity with request code 1 and a slide-in animation; returns false when a user is
     * signed in, so callers proceed only on false.
     */
    private boolean checkLoggedIn() {
        if (YongLeApplication.getAppInstance().getUserCustomId() == 0) {
            startActivityForResult(new Intent(context, LoginActivity.class), 1);
            getActivity().overridePendingTransition(R.anim.activity_right_in,
                    R.anim.activity_right_out);
            return true;
        }

        return false;
    }

    /**
     * 乐惠图点击响应事件
     *
     * @param forwardType
     * @param forwardValue
     * @param title
     */
    private void handleForwardAction(int forwardType, String forwardValue,
                                     String title) {
        // Routes a promotion tap by forwardType: 1 switches to an in-app tab, 2 opens a product, 3
        // requests a themed icon page, 4 opens a web page; any other type does nothing.
        Intent intent = new Intent();
        switch (forwardType) {
            case 1:
                // For type 1 the value is read as a tab number, e.g. "7" opens the film list and
                // "12" falls to the default and calls goToProduct(12).
                int tab = Integer.parseInt(forwardValue);
                switch (tab) {
                    // Tab 4 is remapped to product tab 6.
                    case 4:
                        mainActivity.goToProduct(6);
                        break;
                    // Tab 6 does nothing.
                    case 6:
                        break;
                    case 7:
                        mainActivity.goToFilmList();
                        break;
                    case 5:
                        // Tab 5 needs a signed-in user: without one it opens login with request
                        // code 1; with one it opens CreditActivity only when the network is up,
                        // otherwise shows the check-network toast.
                        if (YongLeApplication.getAppInstance().getUserCustomId() == 0) {
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivityForResult(intent, 1);
                        } else {
                            if(NetworkUtil.isNetworkConnected(getActivity())) {
                            startActivity(CreditActivity.class);
                            getActivity().overridePendingTransition(
                                    R.anim.activity_bottom_in,
                                    R.anim.activity_bottom_out);
                            }else{
                                ToastUtil.show(R.string.checknetwork);
                            }

                        }
                        break;
                    case 8:
                        startActivity(new Intent(getActivity(),PalaceActivity.class));
                        break;
                    default:
                        mainActivity.goToProduct(tab);
                        break;
                }
                break;
            // The forward value is passed to ProductActivity unchanged as the "product_id" extra.
            case 2:
                intent.setClass(getActivity(), ProductActivity.class);
                intent.putExtra("product_id", forwardValue);
                startActivity(intent);
                break;
            case 3:
                // The forward value becomes the "url" query of a further request instead of being
                // opened directly.
                requestUrlAction(forwardValue);
                break;
            // The page title comes from the icon title, and showType is always "1" here.
            case 4:
                intent.setClass(getActivity(), AdvertisementActivity.class);
                intent.putExtra("URL", forwardValue);
                intent.putExtra("title", title);
                intent.putExtra("showType", "1");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 请求乐惠图信息
     *
     * @param url
     */
    private void requestUrlAction(String url) {
        // GET to the icon theme endpoint with the given url and an "nc" value;
        // HeavyRecommendCallback2 receives this fragment to handle the reply.
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("url", url);
        params.addQueryStringParameter("nc", "60");
        HttpManager.get(ApiUrls.iconThemeUrl, params, new HeavyRecommendCallback2(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the header on every resume, so changes made on other screens appear on return.
        changeUserInfo();
        // Runs after the header refresh; any re-login it starts finishes asynchronously.
        autoLogin();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 根据上面发送过去的请求吗来区别
        switch (resultCode) {
            // Only RESULT_OK is handled; cancelled or other results change nothing.
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_LOGIN:
                        changeUserInfo();
                        break;
                    // 设置页返回
                    case 3:
                        // Request code 3 is the settings screen.
                        changeUserInfo();
                        break;
                    // 礼券页返回
                    case 4:
                        // Request code 4 is the coupon screen, which may return a "cashType"
                        // extra; missing data counts as 0.
                        int cashType = 0;
                        if(data != null){
                            cashType = data.getIntExtra("cashType", 0);
                        }
                        // cashType 1 or 3 switches to product tab 0, 2 to the film list, anything
                        // else stays on this tab.
                        if(cashType == 1 || cashType == 3) {
                            mainActivity.goToProduct(0);
                        }else if(cashType == 2)
                            mainActivity.goToFilmList();
                        break;

                }

                break;

            default:
                break;
        }
    }

    /**
     * Row adapter for the menu list; it draws one row per entry of menuTitles and sets only the
     * title text.
     */
    class MenuAdapter extends BaseAdapter {

        /**
         * Holder and current row are kept in fields and overwritten on every getView call.
         */
        private ViewHolder holder;
        private View itemView;

        class ViewHolder {
            TextView textView;
            ImageView iconView;
            View lineView;
        }

        @Override
        public int getCount() {

            // menuTitles is set in initUIAction before this adapter is attached, so the count is
            // the length of the profile_menu array.
            return menuTitles.length;
        }

        @Override
        public Object getItem(int position) {

            // Item and id are both just the row position.
            return position;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh holder is made each call but replaced by the row's stored tag when a
            // recycled view is passed in.
            holder = new ViewHolder();

            // New rows are inflated and their child views cached in the holder via setTag, so
            // recycled rows skip findViewById.
            if (convertView == null) {
                itemView = View.inflate(context, R.layout.apple_list_item_1, null);
                holder.textView = (TextView) itemView.findViewById(R.id.txtMenu);
                holder.iconView = (ImageView) itemView.findViewById(R.id.iconMenu);
                holder.lineView = itemView.findViewById(R.id.line);
                itemView.setTag(holder);
            } else {
                itemView = convertView;
                holder = (ViewHolder) itemView.getTag();
            }

            // 给控件赋值
            holder.textView.setText(menuTitles[position]);

            return itemView;
        }

    }

    /**
     * Refreshes the header from stored preferences; safe to call repeatedly from onResume,
     * onActivityResult and saveUserInfo.
     */
    public void changeUserInfo() {
        updateLoginViews();
        // An empty stored nickname leaves the text view showing its previous value.
        String user_name = userPrefs.getString("user_nickname", "");
        if (!user_name.equals("")) {
            nicknameText.setText(user_name);
        }

        // Points default to 0, so a user with no stored value sees "0".
        int user_integral = userPrefs.getInt("user_integral", 0);

        integralText.setText(user_integral + "");

        // The head image also drives the blurred background, so both refresh together.
        loadHeadImage();

    }

    /**
     * Shared by the onClick branches; each branch replaces it before starting an activity.
     */
    private Intent intent;

    /**
     * Loads the stored head image into two views: the round icon through Universal Image Loader
     * and the header background through Glide with a blur.
     */
    public void loadHeadImage() {

        // 判断用户是否是使用第三方登录
        boolean fromOthers = userPrefs.getBoolean(
                "is_other_login", false);

        // 读取用户的登录头像地址
        String imgUrl = userPrefs.getString("user_headimg_url", "");

        // 头像地址不是完整url时拼接基础地址
        if (!imgUrl.contains("http")) {
            // A relative path such as "upload/a.jpg" becomes ApiUrls.baseUrl + "upload/a.jpg"; an
            // empty stored value becomes the base URL alone.
            imgUrl = ApiUrls.baseUrl + imgUrl;
        }

        // 设置加载
        com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_touxiang)
                .showImageForEmptyUri(R.drawable.icon_touxiang)
                .showImageOnFail(R.drawable.icon_touxiang)
                .cacheInMemory(true).cacheOnDisk(true)
                .build();

        // Loading, empty and failed loads all show the default head drawable; results are cached
        // in memory and on disk.
        imageLoader.displayImage(imgUrl,
                userIcon, options);
        // The same URL is blurred with radius 30 for the header background, with bg_banner_header
        // shown until it loads.
        com.bumptech.glide.Glide.with(getActivity()).load(imgUrl)
                .bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.BlurTransformation(getActivity(),30)})
                .placeholder(R.drawable.bg_banner_header)
                .into(backgroundImage);

    }

    /**
     * Re-logs in once when the "SubjectActivity" flag is set in the application's cache
     * preferences, using stored credentials.
     */
    private void autoLogin() {
        // The flag is cleared before any request is made, so one set flag yields at most one
        // attempt even when the preconditions below fail.
        Boolean needLogin = YongLeApplication.getAppInstance().cachePrefs.getBoolean("SubjectActivity", false);
        if (needLogin) {
            YongLeApplication.getAppInstance().putCachedBoolean("SubjectActivity", false);
            String userName = userPrefs.getString(
                    "user_name", "");
            String userPWD = userPrefs.getString(
                    "user_password", "");
            // Needs a stored user name, a stored password and a network connection; otherwise
            // nothing is sent.
            if (!userName.equals("") && !userPWD.equals("") && NetworkUtil.isNetworkConnected(getActivity())) {
                int type = userPrefs.getInt("login_Type", 0);
                // login_Type 0 means account login with user name and password; a positive type
                // means third-party login by union id; a negative type sends nothing.
                if (type == 0) {
                    RequestParams params = new RequestParams();
                    params.addBodyParameter("username", userPrefs.getString(
                            "user_name", ""));
                    params.addBodyParameter("password", userPrefs.getString(
                            "user_password", ""));
                    // CustomerCallback receives this fragment to handle the reply.
                    HttpManager.post(ApiUrls.reLoginUrl, params, new CustomerCallback(this));
                } else if(type > 0) {
                    // The device token defaults to an empty string and is sent as is.
                    String unionId = userPrefs.getString("user_unionId", "");
                    String deviceToken = userPrefs.getString("device_token","");
                    // Without a stored union id, third-party re-login is skipped.
                    if(!unionId.equals("")) {
                        RequestParams params = new RequestParams();
                        params.addBodyParameter("unionId", unionId);
                        params.addBodyParameter("type", "" + type);
                        params.addBodyParameter("deviceToken",deviceToken);
                        HttpManager.post(ApiUrls.autoThirdLoginUrl, params, new CustomerDataCallback(this));
                    }
                }
            }
        }
    }

    /**
     * Persists a logged-in user's profile to "user_login_info" and redraws the header; date must
     * be non-null, and only its part before the first space is stored as current_date.
     */
    final void saveUserInfo(UserInfo userInfo,String date) {
            // A null user or a customer id of 0 writes nothing, since 0 is the logged-out id that
            // updateLoginViews checks.
            if (userInfo != null && userInfo.getCustomerId() != 0) {
                SharedPreferences.Editor editor = userPrefs.edit();
                // 将获取到的数据判断后存到本地
                editor.putInt("user_customID",
                        userInfo.getCustomerId());
                editor.putString("user_cryptograph",
                        userInfo.getCryptograph());
                editor.putString("user_nickname",
                        userInfo.getNickName());
                editor.putString("user_email", userInfo.getEmail());
                editor.putInt("user_integral",
                        userInfo.getIntegral());
                editor.putString("user_birthday",
                        userInfo.getBirthday());
                editor.putString("user_card",
                        userInfo.getCard());
                editor.putString("user_headimg_url",
                        userInfo.getHeadimg());
                editor.putString("user_sex", userInfo.getSex());
                editor.putString("user_truename",
                        userInfo.getTruename());
                editor.putString("user_phone",
                        userInfo.getPhone());
                // system date
                editor.putString("current_date",
                        date.split(" ")[0]);
                editor.putString("user_unionId",
                        userInfo.getUnionId());
                // Sets the "Help" flag to true on every save.
                editor.putBoolean("Help",true);
                // commit writes synchronously, so changeUserInfo below reads the new values.
                editor.commit();

                changeUserInfo();

            }
    }


}
