/*
 * Sends HTTP requests through one shared xUtils HttpUtils client with a 60-second timeout and
 * routes the replies to an HttpCallback via HttpResponseHandler. The public post and get variants
 * all funnel into request, which checks connectivity, attaches the session cookie and sets the
 * cache expiry to 0. It then appends the platform, the base64-encoded app version and the login
 * token, as body fields for POST or as query parameters for GET. The dialog variants show a
 * progress dialog held in a static field, which HttpResponseHandler dismisses when the reply
 * arrives. The class also saves the JSESSIONID cookie into the login preferences and posts order
 * parameters to a customer-label endpoint.
 */
package com.caltevex.ticketapp.net;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.config.ApiUrls;
import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.model.OrderParams;
import com.caltevex.ticketapp.util.Base64Encoder;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.DialogUtils;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 网络请求管理类
 */
public class HttpManager {

    private static final String TAG = "HttpManager";
    // HttpClient对象
    private static HttpUtils httpClient = new HttpUtils(60 * 1000);

    /**
     * Shared with HttpResponseHandler, which dismisses it; only one dialog is tracked at a time,
     * so a new dialog request first dismisses any dialog still showing.
     */
    static Dialog progressDialog = null;

    /**
     * 发送一个HTTP POST请求
     */
    public static HttpHandler<String> post(String requestUrl, RequestParams params, HttpCallback listener) {
        // requestType 1 makes request put the common fields in the body; 2 puts them in the URL.
        return request(HttpMethod.POST, requestUrl, params, listener, 1);
    }

    /**
     * 发送一个HTTP GET 请求
     */
    public static HttpHandler<String> get(String requestUrl, RequestParams params, HttpCallback listener) {
        return request(HttpMethod.GET, requestUrl, params, listener, 2);
    }

    /**
     * 发送一个HTTP Post 请求到服务端，并显示加载框
     */
    public static HttpHandler<String> postWithDialog(Context context, String requestUrl, RequestParams params,
                                             HttpCallback listener) {
        return requestWithDialog(context, HttpMethod.POST, requestUrl, params, listener, 1);
    }

    /**
     * 发送一个HTTP Get 请求到服务端，并显示加载框
     */
    public static HttpHandler<String> getWithDialog(Context context, String requestUrl, RequestParams params,
                                            HttpCallback listener) {
        return requestWithDialog(context, HttpMethod.GET, requestUrl, params, listener, 2);
    }

    private static HttpHandler<String> requestWithDialog(Context context, HttpMethod method,
                                                 String url, RequestParams params, HttpCallback listener, int requestType) {
        // Dismissing a still-showing dialog first keeps it from being left on screen once the
        // static field points at the new one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = DialogUtils.createProgressDialog(context);
        progressDialog.show();
        HttpHandler<String> handler = request(method, url, params, listener, requestType);
        // A null handler means request found no network and already ran the failure path, so no
        // response will arrive to dismiss the dialog.
        if (handler == null) {
            progressDialog.dismiss();
        }
        return handler;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getVersionName(Context context) {
        // Starts empty, so a missing package yields an empty version string rather than null.
        String versionName = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是当前应用的包名，0表示不需要额外的标志
            PackageInfo packInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            // versionName comes from the manifest and is null when the manifest declares none.
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 未找到时返回空字符串
        }
        return versionName;
    }

    /**
     * 发送一个HTTP请求到服务端
     */
    private static HttpHandler<String> request(HttpMethod method, String requestUrl, RequestParams params,
                                       HttpCallback listener, int requestType) {
        LogUtils.debug(TAG, requestUrl);
        // With no network, the listener gets onFinish2 before onFailure2, the opposite of the
        // order HttpResponseHandler uses, and the caller receives null instead of a handler.
        if (!NetworkUtil.isNetworkConnected(YongLeApplication.getInstance())) {
            listener.onFinish2();
            ApiError error = new ApiError();
            listener.onFailure2(error, "网络连接失败，请重试");
            ToastUtil.showResource(R.string.checknetwork);
            return null;
        }

        if (params == null) {
            // A fresh params object lets callers pass null and still get the cookie header and the
            // common fields.
            params = new RequestParams();
        }

        // The stored session cookie is sent on every request, so the server sees the logged-in
        // session.
        params.addHeader("Cookie", UserSession.getCookie());
        // An expiry of 0 keeps the shared client from serving a cached reply for a repeated GET
        // URL.
        httpClient.configCurrentHttpCacheExpiry(0L);
        if (requestType == 1) {
            params.addBodyParameter("access_phone_type", "android");
            params.addBodyParameter("app_version", Base64Encoder.encodeToString(getVersionName(YongLeApplication.getInstance())));
            params.addBodyParameter("token", YongLeApplication.getAppInstance().getLoginString("user_token"));
        } else {
            // A question mark past index 1 means the URL already has a query, so the fields join
            // with an ampersand; otherwise (no question mark, or one at index 0 or 1) a question
            // mark is appended first. For example, list?id=3 becomes
            // list?id=3&access_phone_type=android&app_version=...&token=....
            if (requestUrl.indexOf("?") > 1) {
                requestUrl += "&access_phone_type=android&app_version=" + Base64Encoder.encodeToString(getVersionName(YongLeApplication.getInstance())) + "&token=" + YongLeApplication.getAppInstance().getLoginString("user_token");
            } else {
                requestUrl += "?access_phone_type=android&app_version=" + Base64Encoder.encodeToString(getVersionName(YongLeApplication.getInstance())) + "&token=" + YongLeApplication.getAppInstance().getLoginString("user_token");
            }
        }


        // The response handler wraps the listener, so the server's result code is checked before
        // onSuccess is called.
        return httpClient.send(method, requestUrl, params, new HttpResponseHandler(listener));
    }

    /**
     * 获取cookie
     */
    public static String getSessionCookie() {
        // Stays null when no JSESSIONID cookie is found, and the caller then receives null.
        String cookieString = null;
        // 获取Cookie存储对象
        CookieStore cookieStore = ((DefaultHttpClient) httpClient.getHttpClient()).getCookieStore();
        // 查询参数以及获取cookie
        List<Cookie> cookies = cookieStore.getCookies();
        LogUtils.debug(TAG, "cookie count: " + cookies.size());
        for (Cookie c : cookies) {
            // Only the JSESSIONID cookie is kept, rebuilt into a header-style string; for example,
            // value abc, path / and domain d give JSESSIONID=abc;Path=/;Domain=d;HttpOnly.
            if (c.getName().equals("JSESSIONID")) {
                SharedPreferences.Editor editor = YongLeApplication.getInstance().loginPrefs.edit();
                cookieString = "JSESSIONID={JSESSIONID};Path={Path};Domain={Domain};HttpOnly";
                cookieString = cookieString.replace("{JSESSIONID}",
                        c.getValue()).replace("{Path}", c.getPath())
                        .replace("{Domain}", c.getDomain());
                editor.putString("cookie_value", cookieString);
                // commit writes synchronously, so the stored cookie is in place when this method
                // returns; if several cookies match, the last one wins.
                editor.commit();
            }
        }

        return cookieString;
    }

    /**
     * Copies each order field into a form body, turning numbers and booleans into strings with
     * String.valueOf, and posts them without a dialog; EmptyHttpCallback handles the reply.
     */
    public static void postOrderInfo(OrderParams op) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("customersId", String.valueOf(op.getCustomersId()));
        params.addBodyParameter("driverToken", String.valueOf(op.getDriverToken()));
        params.addBodyParameter("locationCityName", op.getLocationCityName());
        params.addBodyParameter("selectCityId", String.valueOf(op.getSelectCityId()));
        params.addBodyParameter("sendType", String.valueOf(op.getSendType()));
        params.addBodyParameter("addressDetail", op.getAddressDetail());
        params.addBodyParameter("lastSelectCityId", String.valueOf(op.getLastSelectCityId()));
        params.addBodyParameter("loginType", String.valueOf(op.getLoginType()));
        params.addBodyParameter("ordersId", String.valueOf(op.getOrdersId()));
        params.addBodyParameter("ordersIdForPay", String.valueOf(op.getOrdersIdForPay()));
        params.addBodyParameter("payType", String.valueOf(op.getPayType()));
        params.addBodyParameter("isSuccess", String.valueOf(op.isSuccess()));
        params.addBodyParameter("ordersIdForPayEnd", String.valueOf(op.getOrdersIdForPayEnd()));
        params.addBodyParameter("payTypeForPayEnd", String.valueOf(op.getPayTypeForPayEnd()));
        params.addBodyParameter("enterCity", op.getEnterCity());
        params.addBodyParameter("enterPhone", op.getEnterPhone());
        params.addBodyParameter("enterStarName", op.getEnterStarName());
        params.addBodyParameter("enterUserName", op.getEnterUserName());
        HttpManager.post(ApiUrls.addCustomerLabelUrl, params, new EmptyHttpCallback());
    }


}
