// Replacement for xUtils 2's HttpUtils, written from its callers (net/HttpManager, config/AppUpdater,
// config/UpdateManager): sends requests through one Apache DefaultHttpClient per instance, so its
// cookie store keeps the session, off the main thread; callbacks run on the main thread.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.HttpTask;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpUtils {

    private static final int DEFAULT_TIMEOUT = 15 * 1000;

    private final DefaultHttpClient httpClient;
    /** Kept as set; no response cache is held here, so every request reaches the server. */
    private long currentHttpCacheExpiry = 60 * 1000;

    public HttpUtils() {
        this(DEFAULT_TIMEOUT);
    }

    public HttpUtils(int connTimeout) {
        httpClient = HttpTask.newClient(connTimeout, connTimeout, null);
    }

    public HttpClient getHttpClient() {
        return httpClient;
    }

    public HttpUtils configCurrentHttpCacheExpiry(long currRequestExpiry) {
        this.currentHttpCacheExpiry = currRequestExpiry;
        return this;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, null, callBack);
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                   RequestCallBack<T> callBack) {
        HttpRequest request = new HttpRequest(method, params != null ? params.appendQueryString(url, method == HttpRequest.HttpMethod.GET) : url);
        if (params != null) {
            for (NameValuePair header : params.getHeaders()) {
                request.addHeader(header.getName(), header.getValue());
            }
            HttpEntity entity = params.getEntity();
            if (entity != null && method == HttpRequest.HttpMethod.POST) request.setEntity(entity);
        }
        HttpHandler<T> handler = new HttpHandler<T>(httpClient, request, callBack);
        handler.send();
        return handler;
    }
}
