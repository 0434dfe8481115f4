// Replacement for xUtils 3's RequestParams, written from its caller (net/HttpXUtilsManager): the url,
// the parameters (kept in the xUtils 2 replacement's RequestParams, which builds the body), headers,
// SSLSocketFactory, connect timeout and cache max age.
package org.xutils.http;

import java.io.File;

import javax.net.ssl.SSLSocketFactory;

public class RequestParams {

    private final String uri;
    private final com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
    private SSLSocketFactory sslSocketFactory;
    private int connectTimeout = 15 * 1000;
    /** Kept as set; no response cache is held here. */
    private long cacheMaxAge;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void addBodyParameter(String name, String value) {
        params.addBodyParameter(name, value);
    }

    /** value is a File (a file part) or anything else (sent as its text). */
    public void addBodyParameter(String name, Object value, String contentType) {
        if (value instanceof File) {
            params.addBodyParameter(name, (File) value, contentType);
        } else {
            params.addBodyParameter(name, String.valueOf(value));
        }
    }

    public void addQueryStringParameter(String name, String value) {
        params.addQueryStringParameter(name, value);
    }

    public void addHeader(String name, String value) {
        params.addHeader(name, value);
    }

    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public void setConnectTimeout(int connectTimeout) {
        if (connectTimeout > 0) this.connectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setCacheMaxAge(long cacheMaxAge) {
        this.cacheMaxAge = cacheMaxAge;
    }

    public long getCacheMaxAge() {
        return cacheMaxAge;
    }

    public com.lidroid.xutils.http.RequestParams getParams() {
        return params;
    }
}
