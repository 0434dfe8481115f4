/*
 * Hosts the five-tab home screen and a full-screen cached splash ad laid over it. Tab buttons
 * switch fragments in one container through the pager adapter, keyed by each button's view id. A
 * server config fetched at start can replace tab icons and titles during a time window. The ad
 * fades in, then slides up and is released after a touch, an upward swipe or the skip button; the
 * helper listener, handler and task classes in this package read and change its package-private
 * fields. Back first closes what the product or film fragment reports as shown, then the loading
 * overlay, and exits the app only on a second press within two seconds.
 */
package com.caltevex.ticketapp.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lidroid.xutils.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.caltevex.ticketapp.AccountMergeActivity;
import com.caltevex.ticketapp.ActivityStack;
import com.caltevex.ticketapp.FragmentFilmList;
import com.caltevex.ticketapp.FragmentHomeTwo;
import com.caltevex.ticketapp.FragmentProductList;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.film.BDFilmFragmentHome;
import com.caltevex.ticketapp.model.DynamicAppIcon;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.DateUtil;
import com.caltevex.ticketapp.widget.DialogUtils;
import com.caltevex.ticketapp.util.EggOverlay;
import com.caltevex.ticketapp.util.ScreenUtil;
import com.caltevex.ticketapp.widget.MyRadioButton;

/**
 * MainActivity of App
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The five bottom tabs, left to right; showDynamicSign maps navigation entry i to the i-th
     * tab, and the TabIcon targets set their icons through these fields.
     */
    MyRadioButton recommendTab;
    MyRadioButton categoryTab;
    MyRadioButton filmTab;
    MyRadioButton activityTab;
    MyRadioButton myTab;

    private View lineView;
    private FrameLayout fragmentContainer;
    /**
     * Page index for the category screen; goToProduct stores it here and passes it to
     * fragmentProductList.setCurrenItem.
     */
    public int mCurrentItem = 0;
    /**
     * Switches fragments in fragmentContainer through instantiateItem, setPrimaryItem and
     * finishUpdate, without a ViewPager.
     */
    private FragmentPagerAdapter pagerAdapter;

    /**
     * These fragment references are null until assigned, and goToProduct and onKeyDown check for
     * null before using them.
     */
    public BDFilmFragmentHome bdFilmFragmentHome;
    public FragmentFilmList fragmentfilmList;
    public FragmentHomeTwo fragmentHome;
    public FragmentProductList fragmentProductList;

    public CompoundButton currentButtonView;
    /**
     * Time in ms of the last Back press that showed the exit toast. It is 0 until then, so the
     * first press always shows the toast.
     */
    private long lastBackPressTime;

    /**
     * Holds the most recently created MainActivity, set in onCreate; it is null before the first
     * onCreate.
     */
    private static MainActivity instance;
    public static MainActivity getInstance() {
        return instance;
    }

    /** 引用YongLeApplication */
    private YongLeApplication app;
    private RelativeLayout loadingLayout;
    /**
     * Tracks loadingLayout's visibility through showLoading and dismissLoading; onKeyDown reads it
     * so Back closes the overlay before anything else.
     */
    public boolean isShowLoading;

    /** 广告区域 */
    RelativeLayout adLayout;
    /** 保存图片 */
    ImageView saveImageButton;
    /** 跳过 */
    TextView skipButton;
    /** 广告图片 */
    ImageView adSplashImage;
    /** 广告移动动画 */
    TranslateAnimation translateAnimation;
    /** 透明度动画 */
    private AlphaAnimation alphaAnimation;
    /** 广告图片Bitmap */
    private Bitmap adBitmap;
    private final int initialMode = 1;
    /** 广告定时器 */
    Handler handler = new AdAnimationHandler(this);

    /** 广告是否已滑动消除 */
    boolean adSwipeDismissed = false;

    /**
     * The adapter is built in the constructor, so it exists before onCreate makes its first
     * instantiateItem call.
     */
    public MainActivity() {
        super();
        pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance is set first, so getInstance returns this activity even while the rest of
        // onCreate is still running.
        instance = this;
        // Registering here lets the exit path in onKeyDown finish this activity through
        // ActivityStack.finishAll.
        ActivityStack.getInstance().addActivity(this);
        setContentView(R.layout.fragment_activity_main);
        lineView = findViewById(R.id.view_linea);

        recommendTab = (MyRadioButton) findViewById(R.id.radio_button0);
        categoryTab = (MyRadioButton) findViewById(R.id.radio_button1);
        filmTab = (MyRadioButton) findViewById(R.id.radio_button2);
        activityTab = (MyRadioButton) findViewById(R.id.radio_button3);
        myTab = (MyRadioButton) findViewById(R.id.radio_button4);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);

        fragmentContainer = (FrameLayout) findViewById(R.id.container);

        skipButton = (TextView) findViewById(R.id.tvPass);
        skipButton.setOnClickListener(this);
        // Both listener kinds are attached before the performClick below, because that click
        // depends on onCheckedChanged to show the first fragment.
        recommendTab.setOnCheckedChangeListener(this);
        categoryTab.setOnCheckedChangeListener(this);
        filmTab.setOnCheckedChangeListener(this);
        activityTab.setOnCheckedChangeListener(this);
        myTab.setOnCheckedChangeListener(this);

        recommendTab.setOnClickListener(this);
        categoryTab.setOnClickListener(this);
        filmTab.setOnClickListener(this);
        activityTab.setOnClickListener(this);
        myTab.setOnClickListener(this);

        recommendTab.performClick();

        // The category fragment is instantiated and committed first; the recommend fragment is
        // then instantiated again and made primary last, so both end up added to the container.
        Fragment fragment1 = (Fragment) pagerAdapter
                .instantiateItem(fragmentContainer, categoryTab.getId());
        pagerAdapter.setPrimaryItem(fragmentContainer, 1, fragment1);
        pagerAdapter.finishUpdate(fragmentContainer);

        MobclickAgent.onEvent(this, "shouye");
        Fragment fragment = (Fragment) pagerAdapter
                .instantiateItem(fragmentContainer, recommendTab.getId());
        pagerAdapter.setPrimaryItem(fragmentContainer, 0, fragment);
        pagerAdapter.finishUpdate(fragmentContainer);
        // app must be assigned before initAdView, which reads the cached ad flag and file name
        // through it.
        app = (YongLeApplication) getApplication();
        app.startLocation();

        findViewById(R.id.image_save).setOnClickListener(this);
        // initTabs sets the default icons and titles before requestHomeConfig, whose reply may
        // overwrite them.
        initTabs();
        initAdView();
        requestHomeConfig();

        // For a stored non-zero user id, an isVerify of "0" or "2" opens AccountMergeActivity with
        // that value as an int extra. An empty or other value opens nothing.
        SharedPreferences userLoginInfoPref = getSharedPreferences("user_login_info", MODE_PRIVATE);
        int user_customID = userLoginInfoPref.getInt("user_customID", 0);
        if (user_customID != 0) {
            String isVerify = userLoginInfoPref.getString("isVerify", "");
            if (!isVerify.equals("")) {
                if (isVerify.equals(String.valueOf(0))) {
                    Intent intent = new Intent(MainActivity.this,
                            AccountMergeActivity.class);
                    intent.putExtra("isVerify", 0);
                    startActivity(intent);
                } else if (isVerify.equals(String.valueOf(2))) {
                    Intent intent = new Intent(MainActivity.this,
                            AccountMergeActivity.class);
                    intent.putExtra("isVerify", 2);
                    startActivity(intent);
                }
            }

        }

        // Posting on filmTab runs DelayedAdRunnable on the UI thread 5000 ms after creation.
        filmTab.postDelayed(new DelayedAdRunnable(this), 5000);
    }

    /**
     * Gives each of the five tabs its default selector icon as a 22 dp square above the label,
     * with 4 dp padding. setCompoundDrawables needs the bounds set beforehand.
     */
    private void initTabs() {
        {
            Drawable tabIcon = getResources().getDrawable(R.drawable.home_tab01_selecter);
            tabIcon.setBounds(0, 0, ScreenUtil.dip2px(this, 22f),
                    ScreenUtil.dip2px(this, 22f));
            recommendTab.setCompoundDrawables(null, tabIcon, null, null);
            recommendTab.setText("推荐");
            recommendTab.setCompoundDrawablePadding(ScreenUtil.dip2px(this, 4f));
        }

        {
            Drawable tabIcon = getResources().getDrawable(R.drawable.home_tab02_selecter);
            tabIcon.setBounds(0, 0, ScreenUtil.dip2px(this, 22f),
                    ScreenUtil.dip2px(this, 22f));
            categoryTab.setCompoundDrawables(null, tabIcon, null, null);
            categoryTab.setText("分类");
            categoryTab.setCompoundDrawablePadding(ScreenUtil.dip2px(this, 4f));
        }

        {
            Drawable tabIcon = getResources().getDrawable(R.drawable.home_tab03_selecter);
            tabIcon.setBounds(0, 0, ScreenUtil.dip2px(this, 22f),
                    ScreenUtil.dip2px(this, 22f));
            filmTab.setCompoundDrawables(null, tabIcon, null, null);
            filmTab.setText("电影");
            filmTab.setCompoundDrawablePadding(ScreenUtil.dip2px(this, 4f));
        }

        {
            Drawable tabIcon = getResources().getDrawable(R.drawable.home_tab04_selecter);
            tabIcon.setBounds(0, 0, ScreenUtil.dip2px(this, 22f),
                    ScreenUtil.dip2px(this, 22f));
            activityTab.setCompoundDrawables(null, tabIcon, null, null);
            activityTab.setText("活动");
            activityTab.setCompoundDrawablePadding(ScreenUtil.dip2px(this, 4f));
        }

        {
            Drawable tabIcon = getResources().getDrawable(R.drawable.home_tab05_selecter);
            tabIcon.setBounds(0, 0, ScreenUtil.dip2px(this, 22f),
                    ScreenUtil.dip2px(this, 22f));
            myTab.setCompoundDrawables(null, tabIcon, null, null);
            myTab.setText("我的");
            myTab.setCompoundDrawablePadding(ScreenUtil.dip2px(this, 4f));
        }
    }

    /**
     * Posts type=1 to the icon config URL; HomeConfigCallback hands any data to showDynamicSign.
     */
    private void requestHomeConfig() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", "1");
        HttpManager.post(ApiUrls.iconAppIconsUrl, params, new HomeConfigCallback(this));
    }

    /**
     * Applies the server tab config only when the navigation array is non-empty, its first entry
     * has both times, the current time is inside that entry's window and there are at most five
     * entries. Otherwise every tab keeps its current look.
     */
    protected void showDynamicSign(DynamicAppIcon dynamicAppIcon) {
        if (dynamicAppIcon.getAppIconsNavigation() == null || dynamicAppIcon.getAppIconsNavigation().length == 0) {
            return;
        }

        // Only the first entry's time window is checked, and it governs every tab.
        if (dynamicAppIcon.getAppIconsNavigation()[0] == null
                || dynamicAppIcon.getAppIconsNavigation()[0].getBeginTime() == null
                || dynamicAppIcon.getAppIconsNavigation()[0].getEndTime() == null) {
            return;
        }
        // The window is half-open: with begin 1000 and end 2000, the config applies at now 1000
        // but not at now 2000.
        long beginTime = DateUtil.parseTime(dynamicAppIcon.getAppIconsNavigation()[0].getBeginTime());
        long endTime = DateUtil.parseTime(dynamicAppIcon.getAppIconsNavigation()[0].getEndTime());
        long nowtime = System.currentTimeMillis();
        //开始时间<=当前时间<结束时间
        if (beginTime <= nowtime && nowtime < endTime) {
            // A longer array is ignored rather than truncated; e.g. six entries leave all five
            // tabs unchanged.
            if (dynamicAppIcon.getAppIconsNavigation().length <= 5) {
                for (int i = 0, length = dynamicAppIcon.getAppIconsNavigation().length; i < length; i++) {
                    switch (i) {
                        case 0:
                            // The icon URL is the CDN base plus the entry's path. The bitmap
                            // arrives later through TabIcon0Target, while the title is set at
                            // once.
                            Glide.with(this)
                                    .load(ApiUrls.cdnBaseUrl + dynamicAppIcon.getAppIconsNavigation()[0].getIconHttpUrl())
                                    .asBitmap().into(new TabIcon0Target(this));
                            recommendTab.setText(dynamicAppIcon.getAppIconsNavigation()[0].getIconTitle().toString());
                            break;
                        case 1:
                            Glide.with(this)
                                    .load(ApiUrls.cdnBaseUrl + dynamicAppIcon.getAppIconsNavigation()[1].getIconHttpUrl())
                                    .asBitmap().into(new TabIcon1Target(this));
                            categoryTab.setText(dynamicAppIcon.getAppIconsNavigation()[1].getIconTitle().toString());

                            break;
                        case 2:
                            Glide.with(this)
                                    .load(ApiUrls.cdnBaseUrl + dynamicAppIcon.getAppIconsNavigation()[2].getIconHttpUrl())
                                    .asBitmap().into(new TabIcon2Target(this));
                            filmTab.setText(dynamicAppIcon.getAppIconsNavigation()[2].getIconTitle().toString());

                            break;
                        case 3:
                            Glide.with(this)
                                    .load(ApiUrls.cdnBaseUrl + dynamicAppIcon.getAppIconsNavigation()[3].getIconHttpUrl())
                                    .asBitmap().into(new TabIcon3Target(this));
                            activityTab.setText(dynamicAppIcon.getAppIconsNavigation()[3].getIconTitle().toString());

                            break;
                        case 4:
                            Glide.with(this)
                                    .load(ApiUrls.cdnBaseUrl + dynamicAppIcon.getAppIconsNavigation()[4].getIconHttpUrl())
                                    .asBitmap().into(new TabIcon4Target(this));
                            myTab.setText(dynamicAppIcon.getAppIconsNavigation()[4].getIconTitle().toString());

                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * 切换到分类页并设置当前项
     */
    public void goToProduct(int page) {
        // The page is stored before switching, so it is kept even when fragmentProductList is null
        // and setCurrenItem is skipped.
        mCurrentItem = page;
        categoryTab.performClick();
        if (fragmentProductList != null) {
            fragmentProductList.setCurrenItem(mCurrentItem);
        }
    }

    /**
     * 切换到电影页
     */
    public void goToFilmList() {
        // The film fragment is committed before performClick, so it shows even when filmTab is
        // already checked and onCheckedChanged does not fire.
        Fragment fragment = (Fragment) pagerAdapter
                .instantiateItem(fragmentContainer, filmTab.getId());
        pagerAdapter.setPrimaryItem(fragmentContainer, 2, fragment);
        pagerAdapter.finishUpdate(fragmentContainer);
        filmTab.performClick();
    }

    /**
     * 切换到我的页面
     */
    public void goToFragmentMy() {
        // Same steps as goToFilmList, for the my tab at position 4.
        Fragment fragment = (Fragment) pagerAdapter
                .instantiateItem(fragmentContainer, myTab.getId());
        pagerAdapter.setPrimaryItem(fragmentContainer, 4, fragment);
        pagerAdapter.finishUpdate(fragmentContainer);
        myTab.performClick();
    }

    // ----------------------- Activity step ---------------------//
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EggOverlay.hideOverlay(this);
        MobclickAgent.onPause(this);
    }

    // ----------------------- Other Overrides ---------------------//
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a check switches the fragment; an uncheck is ignored. The fragment is looked up by
        // the checked button's view id.
        if (isChecked) {
            Fragment fragment = (Fragment) pagerAdapter.instantiateItem(
                    fragmentContainer, buttonView.getId());
            pagerAdapter.setPrimaryItem(fragmentContainer, 0, fragment);
            pagerAdapter.finishUpdate(fragmentContainer);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checks run in a fixed order: open fragment panels first, then the loading overlay, then
        // the double-press exit. Each earlier step consumes the press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed while either fragment returns true from its hide-if-shown check; this check
            // comes before the loading overlay and the exit logic.
            if ((fragmentProductList != null && fragmentProductList.hideFilterMenuIfShown()) || (bdFilmFragmentHome != null && bdFilmFragmentHome.hideCinemaBgIfShown())) {
                return true;
            } else if (isShowLoading) {
                dismissLoading();
                return true;
            } else {
                // A press more than 2000 ms after the last toast shows the toast again and records
                // the time. E.g. presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms
                // only show the toast twice.
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    Toast.makeText(this.getApplicationContext(), "再按一次退出程序",
                            Toast.LENGTH_SHORT).show();
                    lastBackPressTime = System.currentTimeMillis();
                    return true;
                } else {
                    // The exit ends the analytics session, finishes every activity in
                    // ActivityStack, then ends the process.
                    MobclickAgent.onKillProcess(this);
                    ActivityStack.finishAll();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    android.os.Process.killProcess(android.os.Process.myTid());
                    android.os.Process.killProcess(android.os.Process.myUid());
                    System.exit(0);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("deprecation")
    private void initAdView() {
        adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        adSplashImage = (ImageView) findViewById(R.id.ad_splash);
        saveImageButton = (ImageView) findViewById(R.id.image_save);
        saveImageButton.setOnClickListener(this);

        // The ad is shown only when the cached flag is true and the file at cacheDir plus the
        // cached name exists. Otherwise the layout is hidden and both animations stay null, which
        // AdAnimationHandler and clearAd allow for.
        boolean cache_is_display = app.getCachedBoolean("cache_is_display");
        String imagePath = YongLeApplication.cacheDir
                + app.getCachedString("cache_display_name");
        if (cache_is_display && DialogUtils.fileExists(imagePath)) {
            adLayout.setVisibility(View.VISIBLE);
            // Moves the layout up by its own full height (toY of -1 relative to itself) over 1000
            // ms. Fill-after keeps it off screen until AdAnimationEndListener hides it.
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, -1f);
            translateAnimation.setDuration(1000);
            translateAnimation.setFillEnabled(true);
            translateAnimation.setFillAfter(true);
            translateAnimation.setAnimationListener(new AdAnimationEndListener(this));

            // Fades the ad image from half to full opacity over 1000 ms.
            alphaAnimation = new AlphaAnimation(0.5f,
                    1.0f);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setAnimationListener(new AlphaAnimationListener(this));

            // The decoded bitmap is kept in adBitmap so clearAd can recycle it once the ad is
            // gone.
            adBitmap = DialogUtils.decodeBitmap(imagePath);
            adSplashImage.setImageBitmap(adBitmap);
            adSplashImage.startAnimation(alphaAnimation);
            // The swipe listener is attached last, after the image and both animations exist,
            // because its first touch calls startAdAnimation.
            adSplashImage.setOnTouchListener(new AdSwipeTouchListener(this));
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The slide-out starts only while it has not started yet, so a touch down followed by a swipe
     * runs it once. Any running fade is cancelled and dropped, and a pending message 1 is removed
     * so the handler cannot start the slide again.
     */
    final void startAdAnimation() {
        if (translateAnimation == null || !translateAnimation.hasStarted()) {
            if (alphaAnimation != null && alphaAnimation.hasStarted()) {
                alphaAnimation.cancel();
                alphaAnimation = null;
            }
            handler.removeMessages(1);
            adLayout.startAnimation(translateAnimation);
        }
    }

    /**
     * Releases the ad in order: the pending message, both animations, the image's bitmap
     * reference, then the bitmap. Nulling the animations makes later handler messages and
     * startAdAnimation checks see them as gone. Clearing the ImageView before recycling keeps it
     * from drawing a recycled bitmap. Every step checks for null first, so the skip button and the
     * end listener can both call this.
     */
    final void clearAd() {
        handler.removeMessages(1);
        if (translateAnimation != null) {
            translateAnimation.cancel();
            translateAnimation = null;
        }
        if (alphaAnimation != null) {
            alphaAnimation.cancel();
            alphaAnimation = null;
        }

        if (adSplashImage != null) {
            adSplashImage.setImageBitmap(null);
        }
        if (adBitmap != null && !adBitmap.isRecycled()) {
            adBitmap.recycle();
            adBitmap = null;
        }
    }

    // ----------------------- root of other----------------------//
    @Override
    public void onClick(View v) {
        // Skip hides the ad layout at once without animating, then releases it through clearAd.
        switch (v.getId()) {
            case (R.id.tvPass):
                MobclickAgent.onEvent(this, "pass");
                adLayout.setVisibility(View.GONE);
                clearAd();
                break;

            // The path is rebuilt from the cached name the same way initAdView builds it.
            case R.id.image_save:
                saveImage(YongLeApplication.cacheDir
                        + app.getCachedString("cache_display_name"));

                break;
            default:
                break;

        }
    }

    /**
     * The save runs in SaveImageTask off the UI thread, and its result toast appears when it
     * completes.
     */
    private void saveImage(String imagePath) {
        new SaveImageTask(this, imagePath).execute();
    }

    public void showLoading() {
        // Acts only on a real change, so repeated calls keep isShowLoading matching the layout.
        if (loadingLayout.getVisibility() == View.GONE) {
            loadingLayout.setVisibility(View.VISIBLE);
            isShowLoading = true;
        }
    }

    public void dismissLoading() {
        // Back calls this through onKeyDown while isShowLoading is true.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
            isShowLoading = false;
        }
    }
}
