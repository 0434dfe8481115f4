/*
 * Sends HTTP requests through the xUtils 3 x.http() API and routes the replies to an
 * XUtilsCallback via XUtilsResponseHandler. The get and post variants take a parameter map and
 * funnel into request, which checks connectivity and builds RequestParams with the platform, the
 * base64-encoded version and the token. It then copies the map entries by type and sets the cookie
 * header, a zero cache age and a 60-second connect timeout. Finally it sets a TLS context that
 * trusts one certificate loaded from the app's assets. The dialog variants show a progress dialog
 * held in a static field, which XUtilsResponseHandler dismisses.
 */
package com.caltevex.ticketapp.net;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.caltevex.ticketapp.R;
import com.caltevex.ticketapp.YongLeApplication;
import com.caltevex.ticketapp.config.LogUtils;
import com.caltevex.ticketapp.config.UserSession;
import com.caltevex.ticketapp.model.ApiError;
import com.caltevex.ticketapp.util.Base64Encoder;
import com.caltevex.ticketapp.util.NetworkUtil;
import com.caltevex.ticketapp.util.ToastUtil;
import com.caltevex.ticketapp.widget.DialogUtils;

import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.xutils.common.Callback.Cancelable;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

/**
 * 网络请求管理类
 */
public class HttpXUtilsManager {

    /**
     * Shared with XUtilsResponseHandler, which dismisses it when a reply, an error or a
     * cancellation arrives.
     */
    static Dialog progressDialog = null;


    /**
     * Overwritten by each loadSslContext call; request uses the returned value, not this field.
     */
    private static SSLContext sslContext = null;


    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static String getVersionName(Context context) {
        // Empty by default, so a missing package gives an empty version, which is then
        // base64-encoded as it is.
        String versionName = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            // getPackageName()是当前应用的包名，0表示不需要额外的标志
            PackageInfo packInfo = packageManager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 未找到时返回空字符串
        }
        return versionName;
    }


    /**
     * 发送一个HTTP GET 请求
     */
    public static Cancelable get(String requestUrl, Map<String, Object> params, XUtilsCallback listener) {
        // requestType 2 puts the common fields in the URL and the map entries in the query string.
        return request(HttpMethod.GET, requestUrl, params, listener, 2);
    }


    /**
     * 发送一个HTTP POST请求
     */
    public static Cancelable post(String requestUrl, Map<String, Object> params, XUtilsCallback listener) {
        // requestType 1 puts the common fields and the map entries in the form body, which also
        // allows files.
        return request(HttpMethod.POST, requestUrl, params, listener, 1);
    }

    /**
     * 发送一个HTTP Get 请求到服务端，并显示加载框
     */
    public static Cancelable getWithDialog(Context context, String requestUrl, Map<String, Object> params,
                                    XUtilsCallback listener) {
        return requestWithDialog(context, HttpMethod.GET, requestUrl, params, listener, 2);

    }

    /**
     * 发送一个HTTP Post 请求到服务端，并显示加载框
     */
    public static Cancelable postWithDialog(Context context, String requestUrl, Map<String, Object> params,
                                     XUtilsCallback listener) {
        return requestWithDialog(context, HttpMethod.POST, requestUrl, params, listener, 1);
    }

    private static Cancelable requestWithDialog(Context context, HttpMethod method,
                                         String url, Map<String, Object> params, XUtilsCallback listener, int requestType) {
        // The dialog is shown only when online, because offline the request returns at once and
        // nothing would dismiss it.
        if (NetworkUtil.isNetworkConnected(YongLeApplication.getInstance())) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = DialogUtils.createProgressDialog(context);
            progressDialog.show();
        }
        return request(method, url, params, listener, requestType);
    }

    /**
     * 发送一个HTTP请求到服务端
     */
    private static Cancelable request(HttpMethod method, String requestUrl, Map<String, Object> params,
                               XUtilsCallback listener, int requestType) {
        // Offline, the listener gets onFinish before onFailure, a toast is shown and null is
        // returned, so callers must handle a null Cancelable.
        if (!NetworkUtil.isNetworkConnected(YongLeApplication.getInstance())) {
            listener.onFinish();
            ApiError error = new ApiError();
            listener.onFailure(error, "网络连接失败，请重试");
            ToastUtil.showResource(R.string.checknetwork);
            return null;
        }

        RequestParams paramsRequest = null;
        if (requestType == 1) {
            paramsRequest = new RequestParams(requestUrl);
            paramsRequest.addBodyParameter("access_phone_type", "android");
            paramsRequest.addBodyParameter("app_version", Base64Encoder.encodeToString(getVersionName(YongLeApplication.getInstance())));
            paramsRequest.addBodyParameter("token", YongLeApplication.getAppInstance().getLoginString("user_token"));
            if (params != null) {
                // Each value is looked up again by its key; Strings and Integers are sent as text,
                // Files as multipart parts, and other types such as Long, or null values, are
                // skipped.
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    Object objectValue = params.get(entry.getKey());
                    if (objectValue instanceof String) {
                        String value = String.valueOf(objectValue);
                        paramsRequest.addBodyParameter(entry.getKey(), value);

                    } else if (objectValue instanceof Integer) {
                        String value = String.valueOf(objectValue);
                        paramsRequest.addBodyParameter(entry.getKey(), value);
                    } else if (objectValue instanceof File) {
                        paramsRequest.addBodyParameter(entry.getKey(), objectValue, "multipart/form-data");
                    }
                }
            }
        } else {
            // For GET, the common fields are appended to the URL text and the map entries are
            // added as query parameters after them.
            paramsRequest = new RequestParams(appendCommonParams(requestUrl));

            if (params != null) {
                // Only String and Integer values are copied here; File and all other values are
                // skipped for GET.
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    Object objectValue = params.get(entry.getKey());
                    if (objectValue instanceof String) {
                        String value = String.valueOf(objectValue);
                        paramsRequest.addQueryStringParameter(entry.getKey(), value);

                    } else if (objectValue instanceof Integer) {
                        String value = String.valueOf(objectValue);
                        paramsRequest.addQueryStringParameter(entry.getKey(), value);
                    }
                }
            }
        }

        paramsRequest.addHeader("Cookie", UserSession.getCookie());
        // A cache age of 0 keeps xUtils from reusing a stored reply.
        paramsRequest.setCacheMaxAge(0L);
        // 设置超时时间
        paramsRequest.setConnectTimeout(60 * 1000);
        //设置ssl证书
        SSLContext sslContext1 = loadSslContext(YongLeApplication.getInstance());
        // If the certificate cannot be loaded, the request is not sent and no listener method is
        // called, so the caller only sees a null return.
        if (null == sslContext1) {
            return null;
        }
        paramsRequest.setSslSocketFactory(sslContext1.getSocketFactory());

        // The handler wraps the listener, so the server's result code is checked before onSuccess.
        return org.xutils.x.http().request(method, paramsRequest, new XUtilsResponseHandler(listener));

    }

    public static String appendCommonParams(String requestUrl) {
        if (requestUrl.indexOf("?") > 1) {
            requestUrl += "&access_phone_type=android&app_version=" + Base64Encoder.encodeToString(getVersionName(YongLeApplication.getInstance())) + "&token=" + YongLeApplication.getAppInstance().getLoginString("user_token");
        } else {
            requestUrl += "?access_phone_type=android&app_version=" + Base64Encoder.encodeToString(getVersionName(YongLeApplication.getInstance())) + "&token=" + YongLeApplication.getAppInstance().getLoginString("user_token");
        }
        return requestUrl;
    }

    /**
     * Builds a TLS context from one X.509 certificate in the assets. The certificate goes into an
     * empty key store of the default type, a trust manager factory is initialised from that store,
     * and the context uses its trust managers, so only servers whose chain leads to that
     * certificate pass. Any exception is printed and null is returned.
     */
    private static SSLContext loadSslContext(Context context) {
        try {
            //给KeyStore填充证书
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            InputStream cerInputStream = context.getAssets().open("1__.228.cn_bundle.crt");
            // 证书工厂根据证书文件的流生成证书 cert
            Certificate cer;
            try {
                cer = cf.generateCertificate(cerInputStream);
                LogUtils.debug("HttpXUtils3Manager", cer.getPublicKey().toString());
            } finally {
                // Closed in finally, so the asset stream is released even when parsing fails.
                cerInputStream.close();
            }

            // 指定KeyStore 的证书类型
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty store, so the asset certificate becomes its only
            // entry.
            keyStore.load(null, null);
            // 将 证书 放入 keyStore中
            keyStore.setCertificateEntry("trust", cer);
            // 用 我们之前的 keyStore 实例初始化 TrustManagerFactory
            // 这样 tmf 就会 信任 keyStore中的 证书
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            // 创建一个 类型为TLS 的SSLContext实例
            sslContext = SSLContext.getInstance("TLS");
            // 用TrustManagerFactory 类型的 tfm 初始化SSLContext
            sslContext.init(null, tmf.getTrustManagers(), new SecureRandom());
            return sslContext;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
