/*
 * Process-wide application object that sets up shared libraries, keeps the latest device location
 * and wraps three preference files for key-value storage. onCreate publishes the static instance
 * and configures the image loader and its two option sets. It opens the preference files and only
 * then starts location, because the location listener reads and writes those files.
 * LocationReceiver stores the first fix that has an address, fills any registered views, uploads
 * city and district once and stops the client; the view setters restart it for a fresh fix.
 * Getters fall back to fixed defaults when no fix or stored value exists.
 */
package com.caltevex.ticketapp;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.umeng.analytics.AnalyticsConfig;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.net.HttpManager;
import com.caltevex.ticketapp.util.ChannelUtil;

import java.io.File;

public class YongLeApplication extends Application {

    /**
     * Set from getApplicationContext in onCreate, while instance is set from this.
     */
    private static YongLeApplication appInstance;
    private Typeface typeface;
    /**
     * photoDir and cacheDir are built in onCreate and stay null until then.
     */
    public static String photoDir;
    public static String cacheDir;
    private Typeface digitTypeface;

    public static YongLeApplication instance;
    public File imageCacheDir;
    private TextView locationTextView;
    private TextView addressTextView;
    private ImageView loadingIcon;
    /**
     * hostPrefs and hostIpPrefs open the same "host_ip" file, so values written through putHostInt
     * and putHostString are what getApiHost and getStaticHost read back.
     */
    private SharedPreferences hostPrefs;//主机地址 SP
    private SharedPreferences hostIpPrefs;//主机IP SP

    public static YongLeApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Library setup runs first, and instance is published before anything that might call
        // getInstance.
        org.xutils.x.Ext.init(this);
        org.xutils.x.Ext.setDebug(false);
        instance = this;
        SDKInitializer.initialize(this);

        AnalyticsConfig.setChannel(ChannelUtil.getChannel(this, "ticketo"));

        cacheDir = this.getCacheDir().getAbsolutePath() + "/Cache/";
        photoDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ticketo/photo";
        // Created before initLocationClient, which configures and starts it.
        locationClient = new LocationClient(getApplicationContext());
        imageCacheDir = com.nostra13.universalimageloader.utils.StorageUtils.getCacheDirectory(getApplicationContext());
        com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).build();
        // One loader thread and an unlimited disk cache whose file names are the MD5 of the image
        // URI. The default options cache every request in memory and on disk unless a call passes
        // its own options.
        com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(getApplicationContext()).threadPoolSize(1).defaultDisplayImageOptions(options)
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(imageCacheDir))
                .diskCacheFileCount(500).writeDebugLogs().build();
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(config);
        // The preference files are opened before initLocationClient because the listener it
        // registers writes loginPrefs and reads helpPrefs.
        loginPrefs = getSharedPreferences("user_login_info", Context.MODE_PRIVATE);
        helpPrefs = getSharedPreferences("user_login_info2", Context.MODE_PRIVATE);
        cachePrefs = getSharedPreferences("cache_info", Context.MODE_PRIVATE);
        hostPrefs = getSharedPreferences("host_ip", Context.MODE_PRIVATE);

        /*主机*/
        hostIpPrefs = getSharedPreferences("host_ip", Context.MODE_PRIVATE);
        initLocationClient();

        appInstance = (YongLeApplication) getApplicationContext();
        // Both fonts are loaded once from assets and shared through the getters.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/typeface.ttf");
        digitTypeface = Typeface.createFromAsset(getAssets(), "fonts/DS-DIGIB.TTF");
        // The two option sets differ only in the placeholder shown while loading, for an empty URI
        // and on failure; both cache in memory and on disk.
        productImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_product_default_bg)
                .showImageForEmptyUri(R.drawable.img_product_default_bg)
                .showImageOnFail(R.drawable.img_product_default_bg)
                .cacheInMemory(true).cacheOnDisk(true).build();
        homeImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_home_default_bg)
                .showImageForEmptyUri(R.drawable.img_home_default_bg)
                .showImageOnFail(R.drawable.img_home_default_bg)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Posts the city and district names as form fields; CityLoadCallback handles the reply.
     */
    private void uploadLocation(String city, String area) {
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("cityName", city);
        params.addBodyParameter("districtName", area);
        HttpManager.post(ApiUrls.cityInfoByNameUrl, params, new CityLoadCallback(this));
    }

    public static YongLeApplication getAppInstance() {
        return appInstance;
    }

    public Typeface getTypeface() {
        return this.typeface;
    }

    public Typeface getDigitTypeface() {
        return this.digitTypeface;
    }

    LocationClient locationClient;
    public SharedPreferences loginPrefs;
    public SharedPreferences helpPrefs;

    /**
     * Battery-saving mode, Baidu's bd09ll latitude/longitude coordinates, a request every 5000 ms
     * and address lookup. The lookup matters because the listener ignores fixes without an
     * address.
     */
    private void initLocationClient() {
        final LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        helpPrefs.getBoolean("Help", false);
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    public LocationReceiver locationListener = new LocationReceiver();
    /**
     * Makes sure the city upload is sent at most once per process, even though the client is
     * restarted later.
     */
    private boolean locationUploadPending = true;

    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && location.hasAddr()) {
                YongLeApplication.this.location = location;
                //update UI if necessary
                if (locationTextView != null) {
                    if (YongLeApplication.this.location != null) {
                        locationTextView.setText(YongLeApplication.this.location.getCity());
                        longitude = YongLeApplication.this.location.getLongitude();
                        latitude = YongLeApplication.this.location.getLatitude();
                        // Coordinates are saved as text, so 116.4 becomes "116.4". They are saved
                        // only while a location view is registered.
                        loginPrefs.edit().putString("Lng", longitude + "").commit();
                        loginPrefs.edit().putString("Lat", latitude + "").commit();
                    }
                }
                if (addressTextView != null) {
                    addressTextView.setText(getFullAddress());
                    // The address view and loading icon are one-shot: they are cleared after the
                    // first fix, so later fixes leave them alone.
                    addressTextView = null;
                }
                if (loadingIcon != null) {
                    loadingIcon.clearAnimation();
                    loadingIcon = null;
                }
                // While the "Help" flag is true the upload is skipped and the pending flag stays
                // set, so a later fix can still send it.
                if (!helpPrefs.getBoolean("Help", false)) {
                    if (locationUploadPending) {
                        locationUploadPending = false;
                        uploadLocation(getCityOrDefault(), getDistrictOrDefault());
                    }
                }
                if (locationClient != null) {
                    // Stopping after the first usable fix means each start() call yields about one
                    // stored update.
                    locationClient.stop();
                }
            }
        }
    }

    public String getCity() {
        return location != null ? location.getCity() : "";
    }

    /**
     * The OrDefault getters return fixed city and district names when no fix has arrived; the
     * plain getters return an empty string.
     */
    public String getCityOrDefault() {
        return location != null ? location.getCity() : "全国";
    }


    public String getDistrictOrDefault() {
        return location != null ? location.getDistrict() : "东城区";
    }

    public String getDistrict() {
        return location != null ? location.getDistrict() : "";
    }

    public BDLocation location;
    /**
     * Last coordinates written by the listener. They stay 0 until a fix arrives while a location
     * view is registered, and the coordinate getters fall back to them only when location is null.
     */
    double longitude = 0;
    double latitude = 0;

    public double getLongitude() {
        return location != null ? location.getLongitude() : longitude;
    }

    public double getLatitude() {
        return location != null ? location.getLatitude() : latitude;
    }

    public String getFullAddress() {
        // The parts are joined with no separator; without a fix the result is an empty string.
        return location != null ? location.getCity() + location.getDistrict() + location.getStreet() + location.getStreetNumber() : "";
    }

    public com.nostra13.universalimageloader.core.DisplayImageOptions homeImageOptions;
    public com.nostra13.universalimageloader.core.DisplayImageOptions productImageOptions;

    public void stopLocation() {
        if (locationClient != null) {
            // After this the listener no longer receives fixes, even if a setter calls start()
            // again.
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
    }

    /**
     * Registering a view restarts the client so that the next usable fix fills the view.
     */
    public void setLocationTextView(TextView textView) {
        this.locationTextView = textView;
        if (locationClient != null) {
            locationClient.start();
        }
    }

    public void startLocation() {
        if (locationClient != null) {
            locationClient.start();
        }
    }

    public void setAddressViews(TextView address, ImageView loadingIcon) {
        this.addressTextView = address;
        this.loadingIcon = loadingIcon;
        if (locationClient != null) {
            locationClient.start();
        }
    }

    public File getImageCacheDir() {
        return imageCacheDir;
    }

    public SharedPreferences cachePrefs;

    /**
     * Missing keys give an empty string here. getCachedInt returns -1, getCachedIntOrZero returns
     * 0 and getCachedBoolean returns false.
     */
    public String getCachedString(String key) {
        return cachePrefs.getString(key, "");
    }

    public String getCachedStringOrNationwide(String key) {
        return cachePrefs.getString(key, "全国");
    }

    public String getCachedStringOrBeijing(String key) {
        return cachePrefs.getString(key, "北京");
    }

    // 获取Host 如果为空则返回 API接口
    public String getApiHost(String key) {
        // Returns the host stored under the key, or a built-in API host when none is saved.
        return hostPrefs.getString(key, "api.ticketo.example");
    }

    // 获取Host 如果为空则返回 静态API接口
    public String getStaticHost(String key) {
        return hostPrefs.getString(key, "static.ticketo.example");
    }

    // 如果没有这个Key则返回空字符串
    public String getCachedStringOrEmpty(String key) {
        return cachePrefs.getString(key, "");
    }

    public int getCachedInt(String key) {
        return cachePrefs.getInt(key, -1);
    }

    // 获取主机记录的值
    public int getHostInt(String key) {
        return hostIpPrefs.getInt(key, -1);
    }

    // 没有返回 0
    public int getCachedIntOrZero(String key) {
        return cachePrefs.getInt(key, 0);
    }

    /**
     * commit writes synchronously on the calling thread before returning, and so do the other put
     * methods.
     */
    public void putCachedString(String key, String val) {
        SharedPreferences.Editor editor = cachePrefs.edit();
        editor.putString(key, val).commit();
    }

    public void putCachedBoolean(String key, boolean val) {
        SharedPreferences.Editor editor = cachePrefs.edit();
        editor.putBoolean(key, val);
        editor.commit();

    }

    public boolean getCachedBoolean(String key) {
        return cachePrefs.getBoolean(key, false);
    }

    public void putCachedInt(String key, int val) {
        SharedPreferences.Editor editor = cachePrefs.edit();
        editor.putInt(key, val).commit();
    }

    // 记录主机Host 保存整数值
    public void putHostInt(String key, int val) {
        SharedPreferences.Editor editor = hostIpPrefs.edit();
        editor.putInt(key, val).commit();
    }

    // 记录主机Host 保存字符串值
    public void putHostString(String key, String val) {
        SharedPreferences.Editor editor = hostIpPrefs.edit();
        editor.putString(key, val).commit();
    }

    // 得到用户Id
    public int getUserCustomId() {
        // Returns 0 when no user id is stored.
        return loginPrefs.getInt("user_customID", 0);
    }

    public String getLoginString(String key) {
        return loginPrefs.getString(key, "");
    }

    // 得到用户密钥
    public String getCryptographBase64() {
        return loginPrefs.getString("user_cryptograph_base64", "");
    }
}
