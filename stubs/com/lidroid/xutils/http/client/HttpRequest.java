// Replacement for xUtils 2's HttpRequest, written from its callers (HttpMethod GET and POST): the
// Apache request that HttpUtils sends.
package com.lidroid.xutils.http.client;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;

import java.net.URI;

public class HttpRequest extends HttpEntityEnclosingRequestBase {

    public enum HttpMethod {
        GET, POST
    }

    private final HttpMethod method;

    public HttpRequest(HttpMethod method, String url) {
        this.method = method;
        setURI(URI.create(url));
    }

    @Override
    public String getMethod() {
        return method.name();
    }
}
